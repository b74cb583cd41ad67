/*
 * Base for the list adapters. A subclass gives the row layout and says how to read a name and a
 * photo from an item; onBindViewHolder fills those two views, wires the row tap and then calls the
 * onBind hook for anything extra. The list is held by reference, so a caller that adds to it must
 * call notifyDataSetChanged itself.
 */
package com.zalteto.goldenShops.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.GlobalMethods;

import java.util.List;

/**
 * What the app's lists share: a row that shows a name and a photo, and hands a tap on by its
 * adapter position. Product rows (item_product) also show a price and a favourite mark.
 */
abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    protected final Activity activity;
    protected final List<? extends T> list;
    private final int layout;

    ItemAdapter(Activity activity, List<? extends T> list, int layout) {
        this.activity = activity;
        this.list = list;
        this.layout = layout;
    }

    abstract String getName(T item);

    abstract String getPhoto(T item);

    abstract void onClickItem(int position);

    /**
     * Runs last in onBindViewHolder, after the name, photo and tap listener are set, so a subclass
     * can add views or override what was set.
     */
    void onBind(ViewHolder holder, T item, int position) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        holder.tvName.setText(getName(item));
        Glide.with(activity).load(getPhoto(item)).placeholder(GlobalMethods.getPlaceHolder(activity)).into(holder.imgPhoto);
        // The position is read when the tap happens rather than captured at bind time, so a row
        // that has moved reports its current index; RecyclerView gives NO_POSITION, which is -1,
        // for a row no longer in the adapter.
        holder.itemView.setOnClickListener(view -> onClickItem(holder.getAdapterPosition()));
        onBind(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * findViewById gives null where the inflated layout lacks the id, so tvPrice and
         * imgFavorite are touched only from ProductAdapter.onBind.
         */
        final TextView tvName, tvPrice;
        final ImageView imgPhoto, imgFavorite;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            imgPhoto = view.findViewById(R.id.img_photo);
            imgFavorite = view.findViewById(R.id.img_favorite);
        }
    }
}
