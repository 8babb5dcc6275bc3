/*
 * Holds a single image string in a package-visible field with a plain accessor pair.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class RF_Listing {

    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
