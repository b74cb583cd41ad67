/*
 * Feeds the home image slider from a list of Slider objects. Each page is an inflated item_slide
 * view whose root is an ImageView, which Glide fills from the slide's photo behind a spinning
 * placeholder. A tap reports only the page position to the ProductAdapter.onClick given in, so the
 * caller maps that position back to its own list.
 */
package com.zalteto.goldenShops.Module;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zalteto.goldenShops.Adapter.ProductAdapter;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.GlobalMethods;

import java.util.ArrayList;

public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.SliderHolder> {

    private final Activity activity;
    private final ArrayList<Slider> slides;
    private final ProductAdapter.onClick onClick;

    public HomeSliderAdapter(Activity activity, ArrayList<Slider> slides, ProductAdapter.onClick onClick) {
        this.activity = activity;
        this.slides = slides;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderHolder(LayoutInflater.from(activity).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        // The cast holds only while the root of item_slide is an ImageView.
        Glide.with(activity).load(slides.get(position).getPhoto()).placeholder(GlobalMethods.getPlaceHolder(activity)).into((ImageView) holder.itemView);
        // The listener is set again on each bind, so a reused view reports its current position.
        holder.itemView.setOnClickListener(view -> onClick.onClickItem(position));
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        SliderHolder(View itemView) {
            super(itemView);
        }
    }
}
