/*
 * Builds the share page's extras from a file path and three channel flags. By default QQ and Qzone
 * are shown and onlyImage is off.
 */
package com.quarinex.component.router;

import android.os.Bundle;

/**
 * Opens the share page: the file to share and which channels it offers.
 */
public class ShareParam implements IEnterModel {

    private String filepath;
    private boolean onlyImage;
    private boolean showQq = true;
    private boolean showQzone = true;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }

    public void setShowQzone(boolean showQzone) {
        this.showQzone = showQzone;
    }

    @Override
    public Bundle toBundle() {
        // The keys "filepath", "only_image", "show_qq" and "show_qzone" must match the ones the
        // share page reads. A null filepath is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("filepath", filepath);
        bundle.putBoolean("only_image", onlyImage);
        bundle.putBoolean("show_qq", showQq);
        bundle.putBoolean("show_qzone", showQzone);
        return bundle;
    }
}
