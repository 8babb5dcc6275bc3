/*
 * Gson target that reads the country array into mCountry; getCountry returns null if the key is
 * missing.
 */
package com.ixtania.kalyanjewellers.DataModel.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryResponse {

    @SerializedName("country")
    private List<Country> mCountry;

    public List<Country> getCountry() {
        return mCountry;
    }
}
