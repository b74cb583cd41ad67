/*
 * Sub-category grid adapter showing each sub-category's name and photo; a tap passes the row index
 * to the listener, which in SubCategoriesFragment looks the item up in its own list.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.SubCategory;
import com.zalteto.goldenShops.R;

import java.util.ArrayList;

public class SubCategoryAdapter extends ItemAdapter<SubCategory> {

    private final onClick onClick;

    public SubCategoryAdapter(Activity activity, ArrayList<SubCategory> subCategories, onClick onClick) {
        super(activity, subCategories, R.layout.item_category);
        this.onClick = onClick;
    }

    @Override
    String getName(SubCategory item) {
        return item.getName();
    }

    @Override
    String getPhoto(SubCategory item) {
        return item.getPhoto();
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickItemSubCategory(position);
    }

    public interface onClick {
        void onClickItemSubCategory(int position);
    }
}
