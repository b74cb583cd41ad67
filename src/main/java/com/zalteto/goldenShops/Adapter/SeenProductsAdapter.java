/*
 * Seen-products list: a row tap passes the product id, and a favourite tap passes the product with
 * its index, both to this class's own listener.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.ProductHome;

import java.util.ArrayList;

public class SeenProductsAdapter extends ProductAdapter {

    private final onClick onClick;

    public SeenProductsAdapter(Activity activity, ArrayList<ProductHome> products, onClick onClick) {
        // The base listener is null and never used, because onClickItem is overridden.
        super(activity, products, null);
        this.onClick = onClick;
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickProductItem(list.get(position).getId());
    }

    @Override
    void onClickFavorite(int position) {
        onClick.onClickFavoriteItem(list.get(position), position);
    }

    public interface onClick {
        void onClickProductItem(String id);

        void onClickFavoriteItem(ProductHome productHome, int index);
    }
}
