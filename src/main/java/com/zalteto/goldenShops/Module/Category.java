/*
 * Wraps one main category; it is Serializable so it can travel in a fragment's argument Bundle.
 */
package com.zalteto.goldenShops.Module;

import java.io.Serializable;

public class Category implements Serializable {
    private MainCategory mainCategory;

    public MainCategory getMainCategory() {
        return mainCategory;
    }
}
