/*
 * Mutable record for one store: id, name, address, city, phone number and a coordinate pair, each
 * set through its own setter and read back unchanged. All fields are Strings that start out null.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Store_Entity {

    private String store_id;
    private String store_name;
    private String store_address;
    private String store_city;
    private String store_phone_no;
    /**
     * lat and log are kept as text, so a caller needing numbers must parse them itself and deal
     * with null or malformed values.
     */
    private String lat;
    private String log;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_city() {
        return store_city;
    }

    public void setStore_city(String store_city) {
        this.store_city = store_city;
    }

    public String getStore_phone_no() {
        return store_phone_no;
    }

    public void setStore_phone_no(String store_phone_no) {
        this.store_phone_no = store_phone_no;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
