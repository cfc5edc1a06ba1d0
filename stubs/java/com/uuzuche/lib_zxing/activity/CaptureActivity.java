package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for lib_zxing's scanner screen (not served by any registry; it stands for the camera,
 * a device, so a plain stand-in): it "scans" the code text handed to it in its intent under
 * CodeUtils.RESULT_STRING and finishes with that text as its result, or cancelled when it was
 * handed none.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_STRING, code));
        }
        finish();
    }
}
