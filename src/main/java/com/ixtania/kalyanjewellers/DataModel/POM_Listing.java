/*
 * Mutable holder for one listing entry that mixes media fields (type, thumbnail, title, url, video
 * id) with product, brand, date-range, city, redirect and banner fields, each filled through its
 * own setter. No constructor sets anything, so every String field reads null and is_fav reads 0
 * until its setter runs. Setters store their argument as given, with no checking, trimming or
 * conversion.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class POM_Listing {

    private String type;
    private String thumb_image;
    private String title;
    private String url;
    private String video_id;
    private String product_name;
    private String product_image;
    private String brand_name;
    private String brand_logo_path;
    private String product_id;
    /**
     * from_date and to_date are kept as unparsed text, and no order between the two is checked.
     */
    private String from_date;
    private String to_date;
    /**
     * This flag is held as a String rather than a boolean, so a caller testing it must compare
     * text, and null means setIs_current_pom was never called.
     */
    private String is_current_pom;
    private String redirect_url;
    /**
     * Like is_current_pom, this flag is plain text with no fixed set of values enforced here.
     */
    private String contest_flag;
    private String city_name;
    private String pom_banner;
    /**
     * This is the only numeric field. It starts at 0 rather than null, so an unset favourite state
     * cannot be told apart from one explicitly set to 0.
     */
    private int is_fav;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo_path() {
        return brand_logo_path;
    }

    public void setBrand_logo_path(String brand_logo_path) {
        this.brand_logo_path = brand_logo_path;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getIs_current_pom() {
        return is_current_pom;
    }

    public void setIs_current_pom(String is_current_pom) {
        this.is_current_pom = is_current_pom;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getContest_flag() {
        return contest_flag;
    }

    public void setContest_flag(String contest_flag) {
        this.contest_flag = contest_flag;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPom_banner() {
        return pom_banner;
    }

    public void setPom_banner(String pom_banner) {
        this.pom_banner = pom_banner;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }
}
