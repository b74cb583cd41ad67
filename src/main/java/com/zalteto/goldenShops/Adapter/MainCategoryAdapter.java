/*
 * Category strip that keeps one row highlighted: the index passed in starts as the selected row, a
 * tap moves the selection, and onBind paints each row.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.R;

import java.util.ArrayList;

/**
 * The category strip: the selected category is highlighted, and a tap selects another.
 */
public class MainCategoryAdapter extends CategoriesAdapter {

    private int selected;

    public MainCategoryAdapter(Activity activity, ArrayList<Category> categories, int selected, onClick onClick) {
        // Adapts this class's own onClick to the CategoriesAdapter one with a method reference.
        super(activity, categories, onClick::onClickItemCategory);
        this.selected = selected;
    }

    @Override
    void onClickItem(int position) {
        selected = position;
        // Rebinds every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
        super.onClickItem(position);
    }

    @Override
    void onBind(ViewHolder holder, Category item, int position) {
        // Both branches set a colour because rows are reused; with selected at 2, a tap on row 0
        // makes row 0 primary-coloured and row 2 transparent.
        holder.itemView.setBackgroundColor(position == selected ? ContextCompat.getColor(activity, R.color.colorPrimary) : Color.TRANSPARENT);
    }

    public interface onClick {
        void onClickItemCategory(int position);
    }
}
