package com.zalteto.goldenShops.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.zalteto.goldenShops.R;

public class GlobalMethods {

    private static String token = "";

    /**
     * The signed-in user's token, loaded from preferences by MainActivity; "" when signed out.
     */
    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        GlobalMethods.token = token;
    }

    /**
     * False, with a toast that asks to sign in, when no user is signed in.
     */
    public static boolean checkLogin(Activity activity) {
        if (token.isEmpty()) {
            Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static CircularProgressDrawable getPlaceHolder(Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.start();
        return drawable;
    }
}
