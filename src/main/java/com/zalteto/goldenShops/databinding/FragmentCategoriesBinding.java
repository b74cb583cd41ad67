/*
 * Binds fragment_categories: inflate builds the view tree unattached and adds it to parent only on
 * request. The private constructor then resolves each named view once, so callers use fields
 * instead of repeated lookups.
 */
package com.zalteto.goldenShops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.R;

public final class FragmentCategoriesBinding {

    private final View rootView;
    public final TextView imgBack;
    public final EditText edSearch;
    public final RecyclerView categoriesRecycle;
    public final RecyclerView subCategoriesRecycle;
    public final View clChart;
    public final TextView tvCount;
    public final TextView imgShop;

    private FragmentCategoriesBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, and the field then keeps that null.
        imgBack = rootView.findViewById(R.id.img_back);
        edSearch = rootView.findViewById(R.id.ed_search);
        categoriesRecycle = rootView.findViewById(R.id.categories_recycle);
        subCategoriesRecycle = rootView.findViewById(R.id.sub_categories_recycle);
        clChart = rootView.findViewById(R.id.cl_chart);
        tvCount = rootView.findViewById(R.id.tv_count);
        imgShop = rootView.findViewById(R.id.img_shop);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without attaching
        // it; the later addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCategoriesBinding(root);
    }
}
