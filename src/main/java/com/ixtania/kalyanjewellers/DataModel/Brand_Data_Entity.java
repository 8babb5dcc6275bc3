/*
 * Holds one product row of a brand listing, with every value kept as a string. All fields are set
 * by the constructor, and only is_fav can change afterwards, through setIs_fav.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Brand_Data_Entity {

    private String image_url;
    private String product_type;
    private String product_cost;
    private String product_id;
    private String brand_id;
    private String brand_name;
    private String is_fav;

    /**
     * Arguments run image, type, cost, product id, brand id, brand name, favourite flag; swapping
     * two of them compiles silently because all are Strings.
     */
    public Brand_Data_Entity(String image_url, String product_type, String product_cost, String product_id, String brand_id, String brand_name, String is_fav) {
        this.image_url = image_url;
        this.product_type = product_type;
        this.product_cost = product_cost;
        this.product_id = product_id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.is_fav = is_fav;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProduct_cost() {
        return product_cost;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getIs_fav() {
        return is_fav;
    }

    /**
     * Changes the flag on this object itself, so every list that holds it sees the new value.
     */
    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }
}
