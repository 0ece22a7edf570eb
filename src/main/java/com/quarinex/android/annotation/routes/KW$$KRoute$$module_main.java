/*
 * Maps four keys of the main module to classes in a map built by loadInto. kwFindValueByCmd
 * returns null for an unknown key and throws NullPointerException if called before loadInto.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.main.guide.GuideActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.fragment.MainTestFragment;
import com.quarinex.main.main.fragment.MainTestFragment1;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_main implements IRouteRoot, IKWCmdValue {
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        this.routes.put("guide", GuideActivity.class);
        this.routes.put("main", MainActivity.class);
        // "test" and "test1" map to fragment classes rather than activities, so a class returned
        // here need not be an activity.
        this.routes.put("test", MainTestFragment.class);
        this.routes.put("test1", MainTestFragment1.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return this.routes.get(cmd);
    }
}
