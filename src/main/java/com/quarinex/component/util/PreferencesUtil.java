/*
 * Stores small app settings in the default SharedPreferences file through static getter and setter
 * pairs, one key per pair. Every method goes through getPreferences, which caches the
 * SharedPreferences object in a static field on first use. Writes use apply(), so later reads see
 * the value at once while the disk write happens in the background. All public methods are static
 * synchronized, so they share the class lock.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PreferencesUtil {

    /**
     * Cached from the first Context passed in; once it is set, later context arguments are not
     * read.
     */
    private static SharedPreferences preferences;


    /**
     * Every caller is static synchronized, so this null check and the assignment run under the
     * class lock.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    /**
     * 设置首页推送提示
     *
     * @param context
     * @param isHomePush
     */
    public static synchronized void setHomePushNotify(Context context, boolean isHomePush) {
        // The key strings are what is stored on disk; renaming one leaves earlier saved values
        // under the old key, where the new getter will not find them.
        getPreferences(context).edit().putBoolean("home_push_notify", isHomePush).apply();
    }

    /**
     * 获取首页推送提示
     *
     * @param context
     * @return
     */
    public static synchronized boolean getHomePushNotify(Context context) {
        // Returns false when the value was never set.
        return getPreferences(context).getBoolean("home_push_notify", false);
    }


    /**
     * 设置分类推送提示
     *
     * @param context
     * @param isOtherPush
     */
    public static synchronized void setOtherPushNotify(Context context, boolean isOtherPush) {
        getPreferences(context).edit().putBoolean("other_push_notify", isOtherPush).apply();
    }

    /**
     * 获取分类推送提示
     *
     * @param context
     * @return
     */
    public static synchronized boolean getOtherPushNotify(Context context) {
        return getPreferences(context).getBoolean("other_push_notify", false);
    }


    /**
     * 设置首页升级标志
     *
     * @param context
     * @param versionCode
     */
    public static synchronized void setHomeLastVersion(Context context, int versionCode) {
        getPreferences(context).edit().putInt("home_last_version", versionCode).apply();
    }

    /**
     * 获取首页升级标志
     *
     * @param context
     * @return
     */
    public static synchronized int getHomeLastVersion(Context context) {
        // -1 means no version has been stored yet.
        return getPreferences(context).getInt("home_last_version", -1);
    }


    /**
     * 设置其他升级标志
     *
     * @param context
     * @param versionCode
     */
    public static synchronized void setOtherLastVersion(Context context, int versionCode) {
        getPreferences(context).edit().putInt("other_last_version", versionCode).apply();
    }

    /**
     * 获取其他升级标志
     *
     * @param context
     * @return
     */
    public static synchronized int getOtherLastVersion(Context context) {
        return getPreferences(context).getInt("other_last_version", -1);
    }


    /**
     * 公司配置
     *
     * @param context
     * @param ccsCompanyNo
     */
    public static synchronized void setCcsConfig(Context context, String ccsCompanyNo) {
        getPreferences(context).edit().putString("ccs_config", ccsCompanyNo).apply();
    }

    /**
     * 获取公司配置
     *
     * @param context
     * @return
     */
    public static synchronized String getCcsConfig(Context context) {
        // Returns null when unset, while getPhoneNum and getOrderPath return an empty string
        // instead, so callers must check the matching case.
        return getPreferences(context).getString("ccs_config", null);
    }


    /**
     * 电话
     *
     * @param context
     * @param phoneNum
     */
    public static synchronized void setPhoneNum(Context context, String phoneNum) {
        getPreferences(context).edit().putString("phone_num", phoneNum).apply();
    }

    /**
     * 获取电话
     *
     * @param context
     * @return
     */
    public static synchronized String getPhoneNum(Context context) {
        return getPreferences(context).getString("phone_num", "");
    }


    /**
     * 设置订单接口地址
     *
     * @param context
     * @param domain
     */
    public static synchronized void setOrderPath(Context context, String domain) {
        getPreferences(context).edit().putString("order_path", domain).apply();
    }

    /**
     * 获取订单接口地址
     *
     * @param context
     * @return
     */
    public static synchronized String getOrderPath(Context context) {
        return getPreferences(context).getString("order_path", "");
    }

    /**
     * 隐藏促销标签条
     *
     * @param context
     * @param status
     */
    public static synchronized void setHidePromotionBar(Context context, boolean status) {
        getPreferences(context).edit().putBoolean("hide_promotion_bar", status).apply();
    }

    public static synchronized boolean isHidePromotionBar(Context context) {
        return getPreferences(context).getBoolean("hide_promotion_bar", false);
    }

    public static synchronized void setNoNetWorkViewStatus(Context context, boolean isLoadPage) {
        getPreferences(context).edit().putBoolean("key_no_network", isLoadPage).apply();
    }

    public static synchronized boolean getNoNetWorkViewStatus(Context context) {
        return getPreferences(context).getBoolean("key_no_network", false);
    }

    public static synchronized void setDanmuSwitch(Context context, boolean isOpen) {
        // Only the two danmu methods guard against a null context. The others pass it to
        // getPreferences, which reads it only while the cache is still empty.
        if (context == null) {
            return;
        }
        getPreferences(context).edit().putBoolean("key_danmu_switch", isOpen).apply();
    }

    public static synchronized boolean getDanmuSwitch(Context context) {
        if (context == null) {
            return false;
        }
        // Unlike the other flags, this one defaults to true.
        return getPreferences(context).getBoolean("key_danmu_switch", true);
    }

    public static synchronized String getQuariNexSearchSelf(Context context) {
        return getPreferences(context).getString("key_kids_want_search_title", null);
    }

    public static synchronized void setQuariNexSearchSelf(Context context, String title) {
        getPreferences(context).edit().putString("key_kids_want_search_title", title).apply();
    }

    public static synchronized String getQuariNexLabelTitle(Context context) {
        return getPreferences(context).getString("key_kids_want_label_title", null);
    }

    public static synchronized void setQuariNexLabelTitle(Context context, String title) {
        getPreferences(context).edit().putString("key_kids_want_label_title", title).apply();
    }

    public static synchronized String getQuariNexLabelImage(Context context) {
        return getPreferences(context).getString("key_kids_want_label_image", null);
    }

    public static synchronized void setQuariNexLabelImage(Context context, String url) {
        getPreferences(context).edit().putString("key_kids_want_label_image", url).apply();
    }

    public static synchronized Set<String> getQuariNexSkuList(Context context) {
        // The returned set belongs to SharedPreferences and should not be changed in place. Copy
        // it before editing, then store the copy through setQuariNexSkuList.
        return getPreferences(context).getStringSet("key_kids_want_sku_list", null);
    }

    public static synchronized void setQuariNexSkuList(Context context, Set<String> skuSet) {
        // Editor.putStringSet with a null set removes the key, after which getQuariNexSkuList
        // returns null.
        getPreferences(context).edit().putStringSet("key_kids_want_sku_list", skuSet).apply();
    }


    public static synchronized String getJoinWeChatLink(Context context) {
        return getPreferences(context).getString("key_join_wechat_link", null);
    }

    public static synchronized void setJoinWeChatLink(Context context, String url) {
        getPreferences(context).edit().putString("key_join_wechat_link", url).apply();
    }



}
