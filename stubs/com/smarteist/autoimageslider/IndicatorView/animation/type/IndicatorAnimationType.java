/*
 * Stand-in for the image slider library's indicator animations (see SliderView).
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
