/*
 * Mutable record for one product search result, holding product and brand identifiers, names,
 * category, type, price, weight, image paths and a favourite flag, each filled through its setter.
 * No constructor sets anything, so every field is null until its setter runs. Every value, price,
 * weight and flag included, is kept as the text passed in, with no parsing or checking.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Search_Entity {

    private String product_id;
    private String brand_id;
    private String brand_name;
    private String brand_image;
    private String brand_logo;
    private String product_category;
    private String product_name;
    private String product_type;
    /**
     * Price stays a String, so whatever formatting or currency text the caller passes is kept, and
     * no arithmetic is possible here.
     */
    private String product_price;
    private String gross_weight;
    private String product_image;
    /**
     * Unlike POM_Listing, whose is_fav is an int defaulting to 0, this flag is a String defaulting
     * to null, so the two are not read the same way.
     */
    private String is_fav;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public void setProduct_category(String product_category) {
        this.product_category = product_category;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }
}
