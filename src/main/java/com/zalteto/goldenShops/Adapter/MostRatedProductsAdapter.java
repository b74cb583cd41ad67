/*
 * Product list whose row taps report the product's id, and whose favourite taps report the product
 * and its index, to one listener.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.ProductHome;

import java.util.List;

public class MostRatedProductsAdapter extends ProductAdapter {

    private final onClick onClick;

    public MostRatedProductsAdapter(Activity activity, List<ProductHome> products, onClick onClick) {
        // The base listener is null, so onClickItem must stay overridden here or a row tap would
        // dereference it.
        super(activity, products, null);
        this.onClick = onClick;
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickMostRatedProductItem(list.get(position).getId());
    }

    @Override
    void onClickFavorite(int position) {
        onClick.onClickMostRatedFavoriteItem(list.get(position), position);
    }

    public interface onClick {
        void onClickMostRatedProductItem(String id);

        void onClickMostRatedFavoriteItem(ProductHome productHome, int index);
    }
}
