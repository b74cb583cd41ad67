/*
 * A store's name and photo, as the stores call returns them.
 */
package com.zalteto.goldenShops.Module;

public class Store {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
