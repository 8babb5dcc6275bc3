/*
 * Id, name and image path of a home page brand, fixed in the constructor; getBrand_image returns
 * the image path.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class HP_Brands_Entity {

    private String brand_id;
    private String brand_name;
    private String brand_image_path;

    public HP_Brands_Entity(String brand_id, String brand_name, String brand_image_path) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brand_image_path = brand_image_path;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_image() {
        return brand_image_path;
    }
}
