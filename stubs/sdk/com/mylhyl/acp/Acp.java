// Stand-in for Acp (com.mylhyl.acp), not the library itself: calls onGranted at once when every
// permission is already granted; otherwise asks for the missing ones through the transparent
// AcpActivity and then calls onGranted, or, after the options' denied dialog (close, or open the app's
// settings), onDenied(denied permissions).
// Needs in the manifest: <activity android:name="com.mylhyl.acp.AcpActivity"
//     android:theme="@android:style/Theme.Translucent.NoTitleBar" android:exported="false"/>
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp instance;
    private final Context context;
    private AcpListener pendingListener;
    AcpOptions pendingOptions;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new Acp(context);
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pendingListener = listener;
        pendingOptions = options;
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onResult(List<String> denied) {
        AcpListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) return;
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}
