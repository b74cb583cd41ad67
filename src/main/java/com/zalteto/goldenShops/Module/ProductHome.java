/*
 * A product as the API sends it, with the price as text; is_favorite, an int flag, is the one
 * field with a setter, so the favourite mark can change without a new fetch.
 */
package com.zalteto.goldenShops.Module;

public class ProductHome {
    private String id;
    private String name;
    private String price;
    private String photo;
    private String type;
    private int is_favorite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public int getIsFavorite() {
        return is_favorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.is_favorite = isFavorite;
    }
}
