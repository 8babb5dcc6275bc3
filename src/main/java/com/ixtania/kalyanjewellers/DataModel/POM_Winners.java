/*
 * Holds a winner's name, image URL and city as strings, created either empty or through the
 * three-argument constructor in that order.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class POM_Winners {

    /**
     * Fields have package access, so other classes in this package can read and write them without
     * the accessors.
     */
    String winner_name;
    String image_url;
    String winner_city;


    public POM_Winners() {
    }

    public POM_Winners(String winner_name, String image_url, String winner_city){
        this.winner_name = winner_name;
        this.image_url = image_url;
        this.winner_city=winner_city;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public void setWinner_name(String winner_name) {
        this.winner_name = winner_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWinner_city() {
        return winner_city;
    }

    public void setWinner_city(String winner_city) {
        this.winner_city = winner_city;
    }
}
