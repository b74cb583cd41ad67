/*
 * Same shape as the most-rated list: a row tap passes the product's id, and a favourite tap passes
 * the product with its row index.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.ProductHome;

import java.util.List;

public class MostRequestedProductAdapter extends ProductAdapter {

    private final onClick onClick;

    public MostRequestedProductAdapter(Activity activity, List<ProductHome> products, onClick onClick) {
        // Null goes to the base as listener; removing the onClickItem override would dereference
        // it on a tap.
        super(activity, products, null);
        this.onClick = onClick;
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickMostRequestedProductItem(list.get(position).getId());
    }

    @Override
    void onClickFavorite(int position) {
        onClick.onClickMostRequestedFavoriteItem(list.get(position), position);
    }

    public interface onClick {
        void onClickMostRequestedProductItem(String id);

        void onClickMostRequestedFavoriteItem(ProductHome productHome, int index);
    }
}
