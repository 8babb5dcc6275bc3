/*
 * Immutable row for a profile list: the constructor fixes a name, an icon, a visibility flag and a
 * count, and only getters follow, so a row never changes once built.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class Profile_lv_entity {

    private String name;
    private String icon;
    private boolean isvisible;
    private String count;

    public Profile_lv_entity(String name, String icon, boolean isvisible, String count) {
        this.name = name;
        this.icon = icon;
        this.isvisible = isvisible;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getIsvisible() {
        return isvisible;
    }

    public String getCount() {
        return count;
    }
}
