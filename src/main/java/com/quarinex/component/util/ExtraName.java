/*
 * Holds string key constants. As interface fields they are implicitly public static final, so
 * callers read them as ExtraName.NAME or by implementing the interface. Each value is its
 * constant's name in lower case, except STORE_CODE, and all values are distinct. Two constants
 * with the same value could not be told apart wherever these strings are compared, so a new key
 * needs a new value.
 */
package com.quarinex.component.util;

public interface ExtraName {
    String PHONE_NUM = "phone_num";
    String PHOTO_PATH_URL = "photo_path_url";
    String CUT_SCREEN_URL = "cut_screen_url";
    /**
     * The value has no underscore, unlike the constant's name, so a hand-typed "store_code" would
     * not match it.
     */
    String STORE_CODE = "storecode";
    String HIDE_PROMOTION_BAR = "hide_promotion_bar";
    String NEW_H5_WINDOW = "new_h5_window";
    String ORDER_PATH = "order_path";
    String FRAGMENT = "fragment";
    String HOME_LAST_VERSION = "home_last_version";
    String OTHER_LAST_VERSION = "other_last_version";
    String CCS_CONFIG = "ccs_config";
    String KEY_NEED_ENCRYPT = "key_need_encrypt";
    String KEY_NO_NETWORK = "key_no_network";

    String HOME_PUSH_NOTIFY = "home_push_notify";//首页广告小红点提醒是否需要
    String OTHER_PUSH_NOTIFY = "other_push_notify";//除首页意外的其他模块的广告小红点提醒是否需要

    String KEY_PAGE_POINT = "key_page_point";
    String KEY_BUSINESS_KEY = "key_business_key";
    String KEY_EVENT_ID = "key_event_id";
    String KEY_JOIN_WECHAT_LINK = "key_join_wechat_link";
    //来源
    String KEY_FROM = "key_from";
    //扩展字段
    String KEY_ROUTER_CMD = "key_router_cmd";
    //扩展字段2
    String KEY_ROUTER_LINK = "key_router_link";
    //是否开启弹幕
    String KEY_DANMU_SWITCH = "key_danmu_switch";
    //QuariNex 输入标签
    String KEY_KIDS_WANT_LABEL_TITLE = "key_kids_want_label_title";
    //QuariNex 标签图标
    String KEY_KIDS_WANT_LABEL_IMAGE = "key_kids_want_label_image";
    //QuariNex 搜索提示标签
    String KEY_KIDS_WANT_SEARCH_TITLE = "key_kids_want_search_title";
    String KEY_KIDS_WANT_SKU_LIST = "key_kids_want_sku_list";
    //推送app的appid
    String KEY_PUSH_APPALIAS = "key_push_appalias";
    //推送落地页展示的标题
    String KEY_PUSH_APPNAME = "key_push_appname";
    //推送app的Android ID，iosID，百度，信鸽等的deviceid
    String KEY_PUSH_DEVICEID = "key_push_deviceid";
    //推送响应类型
    String KEY_PUSH_CLICK = "key_push_click";
    //推送响应后的跳转地址
    String KEY_PUSH_INTENT = "key_push_intent";
    //推送消息的内容
    String KEY_PUSH_CONTENT = "key_push_content";
    //推送消息的图标url
    String KEY_PUSH_ICON = "key_push_icon";
    //推送app的uid和appid
    String KEY_PUSH_UID = "key_push_uid";

    /**
     * The value follows the same lower-case pattern as the other KEY_PUSH_ constants.
     */
    String KEY_PUSH_HTTPS="key_push_https";
    //推送是否debug环境
    String KEY_PUSH_DEBUG="key_push_debug";
}
