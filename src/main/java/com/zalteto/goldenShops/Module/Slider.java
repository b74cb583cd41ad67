/*
 * A Banner with an id; HomeSliderAdapter shows the photo that Banner supplies.
 */
package com.zalteto.goldenShops.Module;

public class Slider extends Banner {
    private String id;

    public String getId() {
        return id;
    }
}
