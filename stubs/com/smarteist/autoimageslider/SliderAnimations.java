/*
 * Stand-in for the image slider library's page transforms (see SliderView).
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
