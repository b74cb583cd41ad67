/*
 * A modal spinner on one Dialog. It is not cancelable, so back presses leave it up, and only
 * dismiss, which ApiCallback calls, closes it.
 */
package com.zalteto.goldenShops.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class CustomDialogLoading {

    private final Dialog dialog;

    public CustomDialogLoading(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
