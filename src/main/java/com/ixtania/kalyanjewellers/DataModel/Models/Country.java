/*
 * Holds one country record that Gson fills from JSON. Each field takes the value of the key named
 * in its @SerializedName annotation, not of the Java field name. Every value is kept as a String,
 * including the phone length and the point conversion figure, so callers must parse them before
 * doing any arithmetic. The getters and setters only read and write these fields, with no checks.
 */
package com.ixtania.kalyanjewellers.DataModel.Models;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("cntr_country_value")
    private String mCntrCountryValue;

    @SerializedName("cntr_currency")
    private String mCntrCurrency;

    @SerializedName("cntr_id")
    private String mCntrId;

    @SerializedName("cntr_isdcode")
    private String mCntrIsdcode;

    @SerializedName("cntr_country_label")
    private String mCntrCountryLabel;

    /**
     * Filled from the JSON key cntr_mob_length. The accessors drop the "mob" part and call it
     * CountryPhoneLength.
     */
    @SerializedName("cntr_mob_length")
    private String mCntrCountryPhoneLength;

    /**
     * Filled from the JSON key cntr_point_conversion. The accessors name it CountryPoints instead.
     */
    @SerializedName("cntr_point_conversion")
    private String mCntrCountryPoints;

    public String getCntrCountryValue() {
        return mCntrCountryValue;
    }

    public void setCntrCountryValue(String CntrCountryValue) {
        this.mCntrCountryValue = CntrCountryValue;
    }

    public String getCntrCurrency() {
        return mCntrCurrency;
    }

    public void setCntrCurrency(String CntrCurrency) {
        this.mCntrCurrency = CntrCurrency;
    }

    public String getCntrId() {
        return mCntrId;
    }

    public void setCntrId(String CntrId) {
        this.mCntrId = CntrId;
    }

    public String getCntrIsdcode() {
        return mCntrIsdcode;
    }

    public void setCntrIsdcode(String CntrIsdcode) {
        this.mCntrIsdcode = CntrIsdcode;
    }

    public String getCntrCountryLabel() {
        return mCntrCountryLabel;
    }

    public void setCntrCountryLabel(String CntrCountryLabel) {
        this.mCntrCountryLabel = CntrCountryLabel;
    }

    public String getCntrCountryPhoneLength() {
        return mCntrCountryPhoneLength;
    }

    public void setCntrCountryPhoneLength(String CntrCountryPhoneLength) {
        this.mCntrCountryPhoneLength = CntrCountryPhoneLength;
    }

    public String getCntrCountryPoints() {
        return mCntrCountryPoints;
    }

    public void setCntrCountryPoints(String CntrCountryPoints) {
        this.mCntrCountryPoints = CntrCountryPoints;
    }
}
