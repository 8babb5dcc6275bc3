// Plain stand-in for Fabric (a crash-reporting service that can't run here): nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    /**
     * Ignores both arguments, whereas Fabric starts each kit.
     */
    public static Fabric with(Context context, Kit... kits) { return INSTANCE; }
}
