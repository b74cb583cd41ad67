/*
 * A main category and its sub-categories, read by Gson from fields named like the JSON keys; it
 * and SubCategory are both Serializable, so it serializes whole.
 */
package com.zalteto.goldenShops.Module;

import java.io.Serializable;
import java.util.List;

public class MainCategory implements Serializable {
    private String category_id;
    private String name;
    private String photo;
    private List<SubCategory> subCategoryList;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }
}
