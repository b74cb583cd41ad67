/*
 * Store list that uses the category row layout to show each store's name and photo; taps on a row
 * are ignored because onClickItem is empty.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.Store;
import com.zalteto.goldenShops.R;

import java.util.List;

public class StoresAdapter extends ItemAdapter<Store> {

    public StoresAdapter(Activity activity, List<Store> stores) {
        super(activity, stores, R.layout.item_category);
    }

    @Override
    String getName(Store item) {
        return item.getName();
    }

    @Override
    String getPhoto(Store item) {
        return item.getPhoto();
    }

    @Override
    void onClickItem(int position) {
    }
}
