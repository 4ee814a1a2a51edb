// Stand-in for Acp's permission-request activity (not the library itself): a transparent activity
// that asks for the given permissions; when some are denied it shows the options' denied dialog (close, or
// open the app's settings); then it reports the result to Acp and finishes.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0x0ACB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        AcpOptions options = Acp.getInstance(this).pendingOptions;
        if (denied.isEmpty() || options == null || options.deniedMessage == null) {
            report(denied);
            return;
        }
        new AlertDialog.Builder(this).setMessage(options.deniedMessage).setCancelable(false)
                .setNegativeButton(options.deniedCloseBtn, (d, w) -> report(denied))
                .setPositiveButton(options.deniedSettingBtn, (d, w) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                    report(denied);
                }).show();
    }

    private void report(List<String> denied) {
        Acp.getInstance(this).onResult(denied);
        finish();
    }
}
