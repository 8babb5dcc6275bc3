/*
 * Immutable entry for one celebrity on the selfie screen: a name, a description and three lists of
 * image URLs of different sizes, all fixed by the constructor. FrgSelfie builds these from its
 * JSON response, with at most three URLs per list.
 */
package com.ixtania.kalyanjewellers.DataModel;

import java.util.ArrayList;

public class Selfie_Celebrity {

    private String name;
    private String description;
    /**
     * The lists are stored and returned by reference, so changes made through a returned list show
     * up in this object.
     */
    private ArrayList<String> imagesArray;
    private ArrayList<String> bigImagesArray;
    private ArrayList<String> mediumImagesArray;

    public Selfie_Celebrity(String name, String description, ArrayList<String> imagesArray, ArrayList<String> bigImagesArray, ArrayList<String> mediumImagesArray) {
        this.name = name;
        this.description = description;
        this.imagesArray = imagesArray;
        this.bigImagesArray = bigImagesArray;
        this.mediumImagesArray = mediumImagesArray;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImagesArray() {
        return imagesArray;
    }

    public ArrayList<String> getBigImagesArray() {
        return bigImagesArray;
    }

    public ArrayList<String> getMediumImagesArray() {
        return mediumImagesArray;
    }
}
