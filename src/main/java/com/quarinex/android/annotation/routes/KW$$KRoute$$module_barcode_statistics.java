/*
 * Maps the single key "barcode_statistics" to BarcodeStatisticsActivity. loadInto creates and
 * fills the map, and kwFindValueByCmd reads it, so a lookup before loadInto throws
 * NullPointerException and an unknown key returns null.
 */
package com.quarinex.android.annotation.routes;

import com.dralezo.storetool.barcodestatistics.activity.BarcodeStatisticsActivity;
import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_barcode_statistics implements IRouteRoot, IKWCmdValue {
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        this.routes.put("barcode_statistics", BarcodeStatisticsActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return this.routes.get(cmd);
    }
}
