/*
 * Forwards each web-bridge call to the IH5Views given to attach, so callers can hold the presenter
 * instead of the view. Every method checks for a null view first. Before attach or after detach,
 * void calls do nothing and queries return fixed defaults: "" for getscribekillArrayStr and
 * getKwGps, 0 for getCheckInState, false for getKwDanMuStatus, and null for kwDiskConfigLocal,
 * getPushStatus and fetchIMGroupMemberInfo. Calling attach again replaces the earlier view.
 */
package com.quarinex.component.h5.mvp;

public class H5Presenter {

    /**
     * The only state. Null means no view is attached, and every method below falls to its default
     * branch.
     */
    private IH5Views views;

    public void attach(IH5Views views) {
        this.views = views;
    }

    /**
     * After this, every call takes the null branch until attach is called again.
     */
    public void detach() {
        views = null;
    }

    public void goBack() {
        if (views != null) {
            views.goBack();
        }
    }

    public void goBackDefault() {
        if (views != null) {
            views.goBackDefault();
        }
    }


    public void loadAgain() {
        if (views != null) {
            views.loadAgain();
        }
    }

    public void gofinish() {
        if (views != null) {
            views.gofinish();
        }

    }

    public void disableRefresh() {
        if (views != null) {
            views.disableRefresh();
        }
    }

    public void enableRefresh() {
        if (views != null) {
            views.enableRefresh();
        }

    }

    public void onJsAlert(String message) {
        if (views != null) {
            views.onJsAlert(message);
        }
    }

    public void subscribekill(String str1, String str2, String str3) {
        if (views != null) {
            views.subscribekill(str1, str2, str3);
        }

    }

    public void unsubscribekill(String str1, String str2, String str3) {
        if (views != null) {
            views.unsubscribekill(str1, str2, str3);
        }

    }

    /**
     * With no view this returns "" rather than null, unlike kwDiskConfigLocal.
     */
    public String getscribekillArrayStr(String ids) {
        if (views != null) {
            return views.getscribekillArrayStr(ids);
        }
        return "";
    }

    public int getCheckInState() {
        if (views != null) {
            return views.getCheckInState();
        }
        // A missing view reads as state 0, which callers cannot tell apart from a real 0.
        return 0;
    }

    public void setCheckInState(int state) {
        if (views != null) {
            views.setCheckInState(state);
        }
    }

    public void scanCartNumChanged(int cartNumTotal) {
        if (views != null) {
            views.scanCartNumChanged(cartNumTotal);
        }
    }

    public void saveImageWithBase64(String base64) {
        if (views != null) {
            views.saveImageWithBase64(base64);
        }
    }

    public void copyText(String orderSn) {
        if (views != null) {
            views.copyText(orderSn);
        }
    }

    /**
     * The names differ here: onMessageReceived forwards to the view's sendMessage.
     */
    public void onMessageReceived(String data) {
        if (views != null) {
            views.sendMessage(data);
        }
    }

    public void gotoAppSet() {
        if (views != null) {
            views.gotoAppSet();
        }
    }

    public void kwDiskConfigRemote(String configContent) {
        if (views != null) {
            views.kwDiskConfigRemote(configContent);
        }
    }

    public String kwDiskConfigLocal() {
        if (views != null) {
            return views.kwDiskConfigLocal();
        }
        return null;
    }

    /**
     * Forwards to the view's getgps, which is spelled in lower case.
     */
    public void getGps() {
        if (views != null) {
            views.getgps();
        }
    }

    public String getKwGps() {
        if (views != null) {
            return views.getKwGps();
        }
        return "";
    }

    public boolean getKwDanMuStatus() {
        if (views != null) {
            return views.getKwDanMuStatus();
        }
        return false;
    }

    public String getPushStatus() {
        if (views != null) {
            return views.getPushStatus();
        }
        return null;
    }

    public void enableScroll(int enable) {
        if (views != null) {
            views.enableScroll(enable);
        }
    }

    public String fetchIMGroupMemberInfo(String jsonData) {
        // The JSON text is passed through untouched, and the view's reply is returned as is.
        if (views != null) {
            return views.fetchIMGroupMemberInfo(jsonData);
        }
        return null;
    }
}
