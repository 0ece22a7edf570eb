/*
 * Stand-in for the camera barcode scanner (a device, not rebuilt): a plain screen where the code
 * is typed. "确定" returns it as the result's data Uri, as the scanner does.
 */
package com.quarinex.scan.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("扫描或输入条码");
        code.setSingleLine();
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(code.getText())) {
                setResult(RESULT_OK, new Intent().setData(Uri.parse(code.getText().toString())));
                finish();
            }
        });
        root.addView(code);
        root.addView(confirm);
        setContentView(root);
    }
}
