/*
 * Keeps an offer's title, thumbnail, link and type; only the thumbnail is exposed, through
 * getOffer_image.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class HP_Offer_Entity {

    private String title;
    private String thumb_image;
    private String url;
    private String type;

    public HP_Offer_Entity(String title, String thumb_image, String url, String type) {
        this.title = title;
        this.thumb_image = thumb_image;
        this.url = url;
        this.type = type;
    }

    public String getOffer_image() {
        return thumb_image;
    }
}
