/*
 * Shaped like MainSection, but its products are read as SeenProducts, not plain ProductHome.
 */
package com.zalteto.goldenShops.Module;

import java.util.List;

public class SummerOffer {
    private String title;
    private List<SeenProducts> seenProductsList;

    public String getTitle() {
        return title;
    }

    public List<SeenProducts> getSeenProductsList() {
        return seenProductsList;
    }
}
