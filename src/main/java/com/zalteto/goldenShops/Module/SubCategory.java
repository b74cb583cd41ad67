/*
 * A sub-category's id, name and photo; it is Serializable because a MainCategory holding a list of
 * them needs that to serialize.
 */
package com.zalteto.goldenShops.Module;

import java.io.Serializable;

public class SubCategory implements Serializable {
    private String id;
    private String name;
    private String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
