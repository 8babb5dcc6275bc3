/*
 * Pairs a user image URL with its id. The id can only be set through the two-argument constructor,
 * because there is no setter for it.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class MyGalleryEntity {

    private String user_image_url;
    private String user_image_id;

    public MyGalleryEntity(){}

    public MyGalleryEntity(String user_image_url,String user_image_id){
        this.user_image_url = user_image_url;
        this.user_image_id = user_image_id;
    }

    public String getuser_image_url() {
        return user_image_url;
    }

    public String getuser_image_id() {
        return user_image_id;
    }

    public void setuser_image_url(String user_image_url) {

        this.user_image_url = user_image_url;
    }

    @Override
    public String toString() {
        // Prints only the URL; the id is left out of the text.
        return "MyGalleryEntity{" +
                "user_image_url='" + user_image_url + '\'' +
                '}';
    }
}
