/*
 * One key and value pair from a product's description, both strings, set through the two-argument
 * constructor or the setters.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class ProductDescription_LV_Entity {

    private String desc_key;
    private String desc_value;

    public ProductDescription_LV_Entity(){}
    /**
     * Key comes first, then value; nothing is trimmed or checked.
     */
    public ProductDescription_LV_Entity(String  desc_key,String desc_value){
        this.desc_key = desc_key;
        this.desc_value = desc_value;
    }

    public String getDesc_key(){
        return desc_key;
    }
    public void setDesc_key(String desc_key){
        this.desc_key=desc_key;
    }
    public String getDesc_value(){
        return desc_value;
    }
    public void setDesc_value(String desc_value){
        this.desc_value=desc_value;
    }
}
