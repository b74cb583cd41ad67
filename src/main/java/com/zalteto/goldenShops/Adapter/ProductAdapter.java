/*
 * Product list adapter: on top of the base name and photo it shows the price and a favourite icon.
 * Row taps go to a listener by index, and favourite taps go to onClickFavorite, which does nothing
 * unless a subclass overrides it.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;

import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.R;

import java.util.List;

public class ProductAdapter extends ItemAdapter<ProductHome> {

    private final onClick onClick;

    public ProductAdapter(Activity activity, List<? extends ProductHome> list, onClick onClick) {
        super(activity, list, R.layout.item_product);
        this.onClick = onClick;
    }

    @Override
    String getName(ProductHome item) {
        return item.getName();
    }

    @Override
    String getPhoto(ProductHome item) {
        return item.getPhoto();
    }

    @Override
    void onClickItem(int position) {
        onClick.onClickItem(position);
    }

    void onClickFavorite(int position) {
    }

    @Override
    void onBind(ViewHolder holder, ProductHome item, int position) {
        holder.tvPrice.setText(item.getPrice());
        // Only a value of exactly 1 shows the filled icon; 0 or any other value shows the empty
        // one.
        holder.imgFavorite.setImageResource(item.getIsFavorite() == 1 ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
        // Set on every bind, and reads the position at tap time, so a reused holder reports its
        // current row.
        holder.imgFavorite.setOnClickListener(view -> onClickFavorite(holder.getAdapterPosition()));
    }

    public interface onClick {
        void onClickItem(int index);
    }
}
