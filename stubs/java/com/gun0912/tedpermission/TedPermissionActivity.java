// Small working replacement for TedPermission 1.x's transparent request activity (the library isn't served).
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static PermissionListener sListener;
    private PermissionListener mListener;

    static void start(Context context, ArrayList<String> permissions, CharSequence deniedMessage, PermissionListener listener) {
        sListener = listener;
        Intent i = new Intent(context, TedPermissionActivity.class)
                .putStringArrayListExtra("permissions", permissions).putExtra("denied_message", deniedMessage);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListener = sListener;
        sListener = null;
        if (savedInstanceState == null) {
            ArrayList<String> p = getIntent().getStringArrayListExtra("permissions");
            ActivityCompat.requestPermissions(this, p.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (permissions.length == 0) denied.addAll(getIntent().getStringArrayListExtra("permissions"));
        CharSequence message = getIntent().getCharSequenceExtra("denied_message");
        if (denied.isEmpty()) {
            if (mListener != null) mListener.onPermissionGranted();
            finish();
        } else if (message == null) {
            denied(denied);
        } else {
            // The dialog offers only OK, whereas TedPermission's denied dialog can also open the
            // app's settings.
            new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> denied(denied)).show();
        }
    }

    private void denied(ArrayList<String> denied) {
        if (mListener != null) mListener.onPermissionDenied(denied);
        finish();
    }
}
