package com.ixtania.kalyanjewellers.DataModel;

public class HP_Popular_Products_Entity {

    private String product_id;
    private String product_image;
    private String brand_name;
    private String brand_id;
    private String product_price;
    private String product_name;
    private String brand_logo;
    private String total_fav_count;

    public HP_Popular_Products_Entity(String product_id, String product_image, String brand_name, String brand_id, String product_price, String product_name, String brand_logo, String total_fav_count) {
        this.product_id = product_id;
        this.product_image = product_image;
        this.brand_name = brand_name;
        this.brand_id = brand_id;
        this.product_price = product_price;
        this.product_name = product_name;
        this.brand_logo = brand_logo;
        this.total_fav_count = total_fav_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getTotal_fav_count() {
        return total_fav_count;
    }
}
