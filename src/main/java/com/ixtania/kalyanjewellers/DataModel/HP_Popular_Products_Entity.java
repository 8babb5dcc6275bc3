/*
 * Inherits every HP_Myfav_Entity getter and adds total_fav_count, which is also a string.
 */
package com.ixtania.kalyanjewellers.DataModel;

/** A most-liked product of the home page: a favourites entry plus how many users liked it. */
public class HP_Popular_Products_Entity extends HP_Myfav_Entity {

    /**
     * Kept as received, so it must be parsed before counts are compared numerically.
     */
    private String total_fav_count;

    public HP_Popular_Products_Entity(String product_id, String product_image, String brand_name, String brand_id, String product_price, String product_name, String brand_logo, String total_fav_count) {
        super(product_id, product_image, brand_name, brand_id, product_price, product_name, brand_logo);
        this.total_fav_count = total_fav_count;
    }

    public String getTotal_fav_count() {
        return total_fav_count;
    }
}
