/*
 * Grid of main categories read from the saved home data. A tap stores the chosen index and its
 * category id in preferences, then opens CategoriesFragment for that category with a back-stack
 * entry, so Back returns here.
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

import com.zalteto.goldenShops.Adapter.CategoriesAdapter;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.FragmentUtil;

import java.util.ArrayList;

public class MainCategoriesFragment extends Fragment implements CategoriesAdapter.onClick {

    private Activity activity;
    private mSharedPreferences sharedPreferences;
    private ArrayList<Category> categoryArrayList;

    public MainCategoriesFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        sharedPreferences = new mSharedPreferences();
        // getHomeObject is null until home data has been saved, and a null category list makes the
        // ArrayList copy throw, so both must exist before this screen opens.
        categoryArrayList = new ArrayList<>(sharedPreferences.getHomeObject(activity).getMainCategoryList());
        RecyclerView recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new GridLayoutManager(activity, 3));
        recycle.setAdapter(new CategoriesAdapter(activity, categoryArrayList, this));
    }

    @Override
    public void onClickItemCategory(int index) {
        String categoryId = categoryArrayList.get(index).getMainCategory().getCategory_id();
        // Saved before the new fragment is created, so the stored index and id match the ones it
        // is given.
        sharedPreferences.setPosition(activity, index);
        sharedPreferences.setCategoryId(activity, categoryId);
        FragmentUtil.replaceFragmentWithBackStack(activity, CategoriesFragment.newInstance(categoryId, index), R.id.home, "");
    }
}
