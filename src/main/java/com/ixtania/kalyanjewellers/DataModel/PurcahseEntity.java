/*
 * Holds one purchase record as strings: product name, date, price, invoice number, store address,
 * gross weight and a general icon. It also holds a product type, a weight and a carat, each with
 * its own icon, which mirror the fields of Specification. Year groups a list of these under a
 * title for an expandable list. Instances come either from the empty constructor plus setters or
 * from the thirteen-argument constructor.
 */
package com.ixtania.kalyanjewellers.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class PurcahseEntity implements Parcelable{


    private String product_type;

    private String Product_Name;
    private String Product_Date;
    private String Product_Price;
    private String Product_Invoice_no;
    private String Store_add;
    /**
     * Gross weight is separate from the weight field below. Both are unparsed strings, so their
     * units and format depend on the caller.
     */
    private String gross_wt;
    private String icon;


    private String product_icon;

    private String weight;
    private String weight_icon;


    private String carat;
    private String carat_icon;

    /**
     * Leaves every field null, so the setters must fill them one at a time.
     */
    public PurcahseEntity() {

    }

    /**
     * Argument order does not follow field order: the seven purchase fields come first, then
     * product type, product icon, weight, weight icon, carat and carat icon. All thirteen are
     * strings, so a misordered call still compiles.
     */
    public PurcahseEntity(String product_Name, String product_Date, String product_Price, String product_Invoice_no, String store_add, String gross_wt,String icon,String product_type,String product_icon,String weight,String weight_icon,String carat,String carat_icon) {
        Product_Name = product_Name;
        Product_Date = product_Date;
        Product_Price = product_Price;
        Product_Invoice_no = product_Invoice_no;
        Store_add = store_add;
        this.gross_wt = gross_wt;
        this.icon = icon;
        this.product_type = product_type;
        this.product_icon = product_icon;
        this.weight = weight;
        this.weight_icon = weight_icon;
        this.carat = carat;
        this.carat_icon = carat_icon;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String Product_Name) {
        this.Product_Name = Product_Name;
    }

    public String getProduct_Date() {
        return Product_Date;
    }

    public void setProduct_Date(String product_Date) {
        this.Product_Date = product_Date;
    }

    public String getProduct_Price() {
        return Product_Price;
    }

    public void setProduct_Price(String product_Price) {
        this.Product_Price = product_Price;
    }

    public String getProduct_Invoice_no() {
        return Product_Invoice_no;
    }

    public void setProduct_Invoice_no(String product_Invoice_no) {
        this.Product_Invoice_no = product_Invoice_no;
    }

    public String getStore_add() {
        return Store_add;
    }

    public void setStore_add(String store_add) {
        this.Store_add = store_add;
    }

    public String getGross_wt() {
        return gross_wt;
    }

    public void setGross_wt(String gross_wt) {
        this.gross_wt = gross_wt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public String getProduct_icon() {
        return product_icon;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_icon() {
        return weight_icon;
    }

    public void setWeight_icon(String weight_icon) {
        this.weight_icon = weight_icon;
    }

    public String getCarat() {
        return carat;
    }

    public void setCarat(String carat) {
        this.carat = carat;
    }

    public String getCarat_icon() {
        return carat_icon;
    }

    public void setCarat_icon(String carat_icon) {
        this.carat_icon = carat_icon;
    }
}
