/*
 * Callbacks from a fragment to its host: a changed friction value, a request to open a dialog for
 * a friction, and an Intent to start.
 */
package com.ixtania.kalyanjewellers.Interfaces;

import android.content.Intent;

public interface ConfigurationFragmentCallbacks {
    void onFrictionChanged(float friction);

    void openDialog(float friction);

    void openActivity(Intent intent);
}
