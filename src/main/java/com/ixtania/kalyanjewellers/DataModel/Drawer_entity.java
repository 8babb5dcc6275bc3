/*
 * Pair of a drawer item's display name and its type string, both fixed at construction.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Drawer_entity {

    private String name;
    private String type;

    public Drawer_entity(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
