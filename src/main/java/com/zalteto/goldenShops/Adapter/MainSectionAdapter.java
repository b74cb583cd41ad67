/*
 * Holds only a listener interface that passes a category id string.
 */
package com.zalteto.goldenShops.Adapter;

public class MainSectionAdapter {

    public interface onClick {
        void onClickItemSection(String categoryId);
    }
}
