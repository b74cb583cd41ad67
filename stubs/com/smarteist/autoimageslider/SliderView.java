/*
 * Stand-in for the image slider library, which no registry reached here serves: only the members
 * that the app calls. It shows one page of its adapter at a time and moves to the next one every
 * few seconds once startAutoCycle() is called. Indicator and transform animations are kept, not drawn.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private static final int CYCLE_MILLIS = 4000;

    private SliderViewAdapter adapter;
    private int current;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 0) {
                show((current + 1) % adapter.getCount());
            }
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        current = position;
        removeAllViews();
        if (position < adapter.getCount()) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_MILLIS);
    }

    public void setIndicatorAnimation(IndicatorAnimationType indicatorAnimation) {
        this.indicatorAnimation = indicatorAnimation;
    }

    public void setSliderTransformAnimation(SliderAnimations transformAnimation) {
        this.transformAnimation = transformAnimation;
    }
}
