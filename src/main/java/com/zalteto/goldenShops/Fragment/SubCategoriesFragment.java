/*
 * Grid of one main category's sub-categories. The Category object travels in the fragment
 * arguments as a Serializable, so the fragment must be made with newInstance. A tap opens the
 * product list for that sub-category's id, with a back-stack entry.
 */
package com.zalteto.goldenShops.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Adapter.SubCategoryAdapter;
import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.Module.SubCategory;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.FragmentUtil;

import java.util.ArrayList;

public class SubCategoriesFragment extends Fragment implements SubCategoryAdapter.onClick {

    private static final String ARG_PARAM1 = "param1";

    private Activity activity;
    private ArrayList<SubCategory> subCategoryArrayList;

    public static SubCategoriesFragment newInstance(Category category) {
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, category);
        fragment.setArguments(args);
        return fragment;
    }

    public SubCategoriesFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        // getArguments is null for a fragment made with only the public constructor, and this line
        // would then throw.
        Category category = (Category) getArguments().getSerializable(ARG_PARAM1);
        // Copied into a new list; a null sub-category list makes the copy throw.
        subCategoryArrayList = new ArrayList<>(category.getMainCategory().getSubCategoryList());
        RecyclerView recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new GridLayoutManager(activity, 3));
        recycle.setAdapter(new SubCategoryAdapter(activity, subCategoryArrayList, this));
    }

    @Override
    public void onClickItemSubCategory(int position) {
        // The index is looked up in this fragment's own copy, which the adapter shows in the same
        // order.
        FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(subCategoryArrayList.get(position).getId()), R.id.home, "");
    }
}
