/*
 * Contract the host app implements so components can reach app-level features. These cover login
 * state and login video assets, share switches and keys, location and city data, dialogs, and
 * navigation to home, city choice and store lists. An implementation is registered with
 * KWInternal.setAppProxy and read back through getAppProxy.
 */
package com.quarinex.component.internal;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public interface IAppProxy {
    void openSelectDialog(String title, int button, FragmentManager fm);

    void setLoginVideoUri(String uri);

    void setLoginVideoImageUri(String uri);

    void loginSuccess(int pageId, String view);

    void logout();

    void showWheelDialog(Activity activity, String mCurrentCityCode, String fromType, String toType);

    boolean getCartFlag();

    void setCartFlag(boolean cartFlag);

    String getVisitkey();

    String getDeviceId();

    String getShareKey();

    String getShareEarn();

    String getDefaultShareIcon();

    String getCashierConfig();

    int getShareDrawable();

    String getLastStore();

    boolean isShareServerOpen();

    String getLocation();

    String getCityCode();

    String getLoginVideoUri();

    String getLoginVideoUrl();

    String getLoginVideoImageUri();

    String getLoginVideoImageUrl();

    /**
     * Delivers the region id asynchronously, so callers subscribe to the RxJava Observable to
     * receive it.
     */
    Observable<String> getRegionId();

    IKidH5Ability getKidH5Ability();

    HashMap<String, String> getLocationRightNow();

    boolean isExposureEnable();

    String getCityName();

    AppThirdAccount getThirdAccount();

    String getSplashActivityName();

    void openCityChoose(Context context);

    void openHome(Context context);

    void openStoreList(Context context, String storeId, String storeName, boolean isBack);

    boolean kwGrayNewIM();

    /**
     * Takes a type code and a parameter map and returns a JSON string; the implementation defines
     * what type selects.
     */
    String parseParam2Json(int type, Map<String, String> params);

    boolean isMiniWechatShareOpen();

    boolean isMiniCodeShareOpen();

    boolean isAppOnBackground();
}
