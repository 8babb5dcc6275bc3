/*
 * Favourites row with product id, image URL, brand name, description and brand id, each returned
 * unchanged by its getter.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class MyFavoritesEntity {

    private String product_id;
    private String product_image_url;
    private String brand_name;
    private String description;
    private String brand_id;

    /**
     * Five String arguments in a fixed order; since all share one type, a swapped pair compiles
     * and only shows up as wrong data.
     */
    public MyFavoritesEntity(String product_id, String product_image_url, String brand_name, String description, String brand_id) {
        this.product_id = product_id;
        this.product_image_url = product_image_url;
        this.brand_name = brand_name;
        this.description = description;
        this.brand_id = brand_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand_id() {
        return brand_id;
    }
}
