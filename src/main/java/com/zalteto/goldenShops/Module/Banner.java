package com.zalteto.goldenShops.Module;

/**
 * type is "link", "product" or "category"; type_val is the URL, the product id or the category
 * id that the tap opens.
 */
public class Banner {
    private String photo;
    private String type;
    private String type_val;

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getType_val() {
        return type_val;
    }
}
