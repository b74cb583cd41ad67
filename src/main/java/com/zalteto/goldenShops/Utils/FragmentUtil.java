/*
 * Replaces the fragment in containerId and adds it to the back stack under tag, so back restores
 * the prior one; activity must be a FragmentActivity or the cast throws.
 */
package com.zalteto.goldenShops.Utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentUtil {

    public static void replaceFragmentWithBackStack(Activity activity, Fragment fragment, int containerId, String tag) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
