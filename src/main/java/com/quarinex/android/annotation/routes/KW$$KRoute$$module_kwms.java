package com.quarinex.android.annotation.routes;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.wms.ui.activity.LoginActivity;
import com.quarinex.wms.ui.activity.WmsHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the wms routes. A lookup before loadInto throws NullPointerException because the map is
 * created there.
 */
public class KW$$KRoute$$module_kwms implements IRouteRoot, IKWCmdValue {
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        // "kwms_entry" opens the LoginActivity of the wms package, not the one in the login
        // module.
        this.routes.put("kwms_entry", LoginActivity.class);
        // "kwms_home" opens the WMS home, whose tiles are the functions the user's rights grant.
        this.routes.put("kwms_home", WmsHomeActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return this.routes.get(cmd);
    }
}
