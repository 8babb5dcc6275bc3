/*
 * Describes one redeemable voucher offer: a title, a list image, an inner image, the voucher
 * amount and quantity, and a URL. It can be built in one step with all six values in that order,
 * or built empty and filled through the setters; nothing is validated.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class PointsRedeemEntity {

    private String title;
    private String image;
    private String inner_image;
    /**
     * Amount and quantity are strings, so any numeric comparison or total needs parsing, and a
     * null or non-numeric value fails at that point.
     */
    private String voucher_amount;
    private String voucher_quantity;
    private String url;

    public PointsRedeemEntity(String title, String image, String inner_image, String voucher_amount, String voucher_quantity, String url){

        this.title = title;
        this.image = image;
        this.inner_image = inner_image;
        this.voucher_amount = voucher_amount;
        this.voucher_quantity = voucher_quantity;
        this.url = url;
    }

    /**
     * All six fields start null.
     */
    public PointsRedeemEntity() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInner_image() {
        return inner_image;
    }

    public void setInner_image(String inner_image) {
        this.inner_image = inner_image;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public String getVoucher_quantity() {
        return voucher_quantity;
    }

    public void setVoucher_quantity(String voucher_quantity) {
        this.voucher_quantity = voucher_quantity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
