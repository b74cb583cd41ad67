/*
 * Offers list built on ProductAdapter; handing it the SeenProducts list compiles only because
 * SeenProducts is a ProductHome.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.SeenProducts;

import java.util.ArrayList;

public class SellerProductsAdapter extends ProductAdapter {

    private final ArrayList<SeenProducts> offers;
    private final onClick onClick;
    /**
     * Sent with every favourite tap as a string, so 3 becomes "3".
     */
    private final int flag;
    private final String categoryId;

    public SellerProductsAdapter(Activity activity, ArrayList<SeenProducts> offers, onClick onClick, int flag, String categoryId) {
        super(activity, offers, null);
        // The same list object the base holds, kept with its SeenProducts type for
        // onClickFavorite.
        this.offers = offers;
        this.onClick = onClick;
        this.flag = flag;
        this.categoryId = categoryId;
    }

    @Override
    void onClickItem(int position) {
        // A row tap passes the adapter-wide categoryId, the same for every row, plus the tapped
        // index; no field of the item is read.
        onClick.onClickOfferItem(categoryId, position);
    }

    @Override
    void onClickFavorite(int position) {
        onClick.onClickFavItem(offers.get(position), position, String.valueOf(flag));
    }

    public interface onClick {
        void onClickOfferItem(String categoryId, int index);

        void onClickFavItem(SeenProducts favorite, int index, String flag);
    }
}
