// Plain stand-in for Crashlytics (a crash-reporting service that can't run here).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
