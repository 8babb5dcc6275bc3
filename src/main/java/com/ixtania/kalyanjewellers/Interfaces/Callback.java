/*
 * One-method callback that reports the outcome of an operation as a boolean.
 */
package com.ixtania.kalyanjewellers.Interfaces;

public interface Callback {
    void onSuccess(boolean result);
}
