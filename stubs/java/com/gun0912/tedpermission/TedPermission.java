// Small working replacement for TedPermission 1.x (the library isn't served): asks for the missing permissions
// through TedPermissionActivity.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private final Context mContext;
    private PermissionListener mListener;
    private CharSequence mDeniedMessage;
    private String[] mPermissions = new String[0];

    public TedPermission(Context context) { mContext = context; }

    public TedPermission setPermissionListener(PermissionListener listener) { mListener = listener; return this; }

    public TedPermission setDeniedMessage(CharSequence message) { mDeniedMessage = message; return this; }

    public TedPermission setPermissions(String... permissions) { mPermissions = permissions; return this; }

    /**
     * Accepts a missing listener or an empty list, where TedPermission throws; an empty list
     * counts as granted.
     */
    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (mListener != null) mListener.onPermissionGranted();
        } else {
            TedPermissionActivity.start(mContext, missing, mDeniedMessage, mListener);
        }
    }
}
