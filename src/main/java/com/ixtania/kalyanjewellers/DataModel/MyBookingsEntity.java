/*
 * Carries one product booking for display: product and brand names and images, the store's name,
 * address and phone, an expiry date, a status, an item code and a product id. All eleven values
 * are strings, and the single constructor is the only way to create an instance. Each value has a
 * getter and setter with no checking, so nulls and any date or status format pass through
 * unchanged.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class MyBookingsEntity {

    private String product_image_url;
    private String brand_image_url;
    private String brand_name;
    private String product_name;
    private String store_name;
    private String store_address;
    private String store_phone_no;
    /**
     * Kept as the raw string supplied; no date parsing happens here, so any comparison against the
     * current date is left to the caller.
     */
    private String booking_expiry_date;
    /**
     * Free-form string; the class defines no set of allowed status values.
     */
    private String booking_status;
    private String capillary_item_code;
    private String product_id;

    /**
     * Argument order differs from field declaration order: brand name, product name, store name,
     * address, phone, expiry date, status and item code come first, then product image URL, brand
     * image URL and product id. Swapping two adjacent strings still compiles, so callers must
     * match this order exactly.
     */
    public MyBookingsEntity(String brand_name, String product_name, String store_name, String store_address, String store_phone_no, String booking_expiry_date, String booking_status, String capillary_item_code, String product_image_url, String brand_image_url,String product_id) {
        this.brand_name = brand_name;
        this.product_name = product_name;
        this.store_name = store_name;
        this.store_address = store_address;
        this.store_phone_no = store_phone_no;
        this.booking_expiry_date = booking_expiry_date;
        this.booking_status = booking_status;
        this.capillary_item_code = capillary_item_code;
        this.product_image_url=product_image_url;
        this.brand_image_url=brand_image_url;
        this.product_id = product_id;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    public String getBrand_image_url() {
        return brand_image_url;
    }

    public void setBrand_image_url(String brand_image_url) {
        this.brand_image_url = brand_image_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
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

    public String getStore_phone_no() {
        return store_phone_no;
    }

    public void setStore_phone_no(String store_phone_no) {
        this.store_phone_no = store_phone_no;
    }

    public String getBooking_expiry_date() {
        return booking_expiry_date;
    }

    public void setBooking_expiry_date(String booking_expiry_date) {
        this.booking_expiry_date = booking_expiry_date;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getCapillary_item_code() {
        return capillary_item_code;
    }

    public void setCapillary_item_code(String capillary_item_code) {
        this.capillary_item_code = capillary_item_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
