/*
 * Holds a product type, a weight and a carat, each with an icon string, as six package-visible
 * fields with plain getters and setters. Only the implicit no-argument constructor exists, so
 * every field starts null and must be set one by one.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Specification {

    String product_type ;
    String product_icon;
    String weight;
    String weight_icon;
    String carat;
    String carat_icon;

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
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
