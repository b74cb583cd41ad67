/*
 * Category grid adapter: each row shows the name and photo of the category's nested main category,
 * and a tap hands the row index to the listener.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.R;

import java.util.List;

public class CategoriesAdapter extends ItemAdapter<Category> {

    private final onClick onClick;

    public CategoriesAdapter(Activity activity, List<Category> categories, onClick onClick) {
        super(activity, categories, R.layout.item_category);
        this.onClick = onClick;
    }

    @Override
    String getName(Category item) {
        // getMainCategory must be non-null for every item, or binding that row throws.
        return item.getMainCategory().getName();
    }

    @Override
    String getPhoto(Category item) {
        return item.getMainCategory().getPhoto();
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickItemCategory(position);
    }

    public interface onClick {
        void onClickItemCategory(int index);
    }
}
