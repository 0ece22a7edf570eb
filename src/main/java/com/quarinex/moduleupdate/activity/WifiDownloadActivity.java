/*
 * Dialog-style screen that asks whether to install a package file that has already been
 * downloaded. The File arrives as a serializable extra. Install opens it through a view intent
 * with a provider URI and the package-archive MIME type, and every button closes the screen.
 */
package com.quarinex.moduleupdate.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.util.DeviceUtils;
import com.quarinex.component.util.Utils;
import com.quarinex.moduleupdate.R;

import java.io.File;

public class WifiDownloadActivity extends KidBaseActivity implements View.OnClickListener {

    private File file;

    public static void startActivity(Context context, File file) {
        Intent intent = new Intent(context, WifiDownloadActivity.class);
        intent.putExtra("file", file);
        // NEW_TASK lets contexts that are not activities start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_download);
        // file stays null when the extra is absent, and then install does nothing.
        if (getIntent() != null) {
            file = (File) getIntent().getSerializableExtra("file");
        }
        init();
    }

    private void init() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_install).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Width is 80% of the screen, e.g. 1080 px gives 864 px; setting it in onResume
            // reapplies it each time the screen returns.
            lp.width = (int) (DeviceUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Replaces the file that the next install will open.
     */
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_install) {
            // The installer is launched before finish, so it opens as this dialog closes.
            installApp();
            finish();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    private void installApp() {
        if (file == null)
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI is built by Utils.generateFromFileProvider from the application context, the
        // intent and the file.
        Uri uri = Utils.generateFromFileProvider(getApplicationContext(), intent, file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
