/*
 * Name, id and image path of one brand, each set once in the constructor.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Brand_entity {

    private String brand_name;
    private String brand_id;
    private String brand_image_path;

    public Brand_entity(String brand_name, String brand_id, String brand_image_path) {
        this.brand_name = brand_name;
        this.brand_id = brand_id;
        this.brand_image_path = brand_image_path;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    /**
     * Returns brand_image_path; the accessor's name differs from the field's.
     */
    public String getBrande_img_url() {
        return brand_image_path;
    }
}
