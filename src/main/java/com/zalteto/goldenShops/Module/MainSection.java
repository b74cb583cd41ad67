/*
 * A titled home section whose products Gson reads into a read-only list of ProductHome.
 */
package com.zalteto.goldenShops.Module;

import java.util.List;

public class MainSection {
    private String title;
    private List<ProductHome> seenProductsList;

    public String getTitle() {
        return title;
    }

    public List<ProductHome> getSeenProductsList() {
        return seenProductsList;
    }
}
