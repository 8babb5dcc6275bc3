/*
 * An empty class with only a no-argument constructor and no fields.
 */
package com.ixtania.kalyanjewellers.webservice;

public class MulipartResponse {
    public MulipartResponse() {
    }
}
