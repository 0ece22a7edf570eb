/*
 * Maps "manual_edit_inventory" to ManualEditInventoryActivity. A lookup works only after loadInto
 * has built the map, and any other key gives null.
 */
package com.quarinex.android.annotation.routes;

import com.dralezo.storetool.manualeditinventory.activity.ManualEditInventoryActivity;
import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_manual_edit_inventory implements IRouteRoot, IKWCmdValue {
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        // A repeated call reuses the map and overwrites the key with the same class, so the table
        // still holds one entry.
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        this.routes.put("manual_edit_inventory", ManualEditInventoryActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return this.routes.get(cmd);
    }
}
