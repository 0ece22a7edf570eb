/*
 * Maps two login keys to their activities. loadInto must run before kwFindValueByCmd, since the
 * map only exists after it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.login.activity.ChooseStoresActivity;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_login implements IRouteRoot, IKWCmdValue {
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        this.routes.put("cmd_choose_stores", ChooseStoresActivity.class);
        this.routes.put("login", LoginActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Matching is exact and case-sensitive, so "Login" returns null.
        return this.routes.get(cmd);
    }
}
