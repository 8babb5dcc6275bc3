// Plain stand-in for Fabric's Kit base class (a crash-reporting service that can't run here).
package io.fabric.sdk.android;

public abstract class Kit {
}
