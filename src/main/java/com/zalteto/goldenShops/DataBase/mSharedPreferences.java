/*
 * Persists app state in one private preferences file. Model objects and the order list are stored
 * as Gson JSON strings under fixed keys, and the token, position and category id as plain values.
 * Every write uses apply, which updates memory at once and writes to disk in the background. Reads
 * made before any write fall back to defaults: null models, an empty order list, position 0 and
 * empty strings.
 */
package com.zalteto.goldenShops.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteto.goldenShops.Module.HomeModel;
import com.zalteto.goldenShops.Module.LookUpModel;
import com.zalteto.goldenShops.Module.ProductHome;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class mSharedPreferences {

    private static final String FILE = "goldenShops";
    private final Gson gson = new Gson();

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private void save(Context context, String key, Object value) {
        preferences(context).edit().putString(key, gson.toJson(value)).apply();
    }

    private <T> T read(Context context, String key, Type type) {
        // A missing key gives a null string, and Gson returns null for it, so getLookUpData and
        // getHomeObject return null until something is saved.
        return gson.fromJson(preferences(context).getString(key, null), type);
    }

    public LookUpModel getLookUpData(Context context) {
        return read(context, "lookUp", LookUpModel.class);
    }

    public void saveLookUpData(Context context, LookUpModel lookUpModel) {
        save(context, "lookUp", lookUpModel);
    }

    public HomeModel getHomeObject(Context context) {
        return read(context, "home", HomeModel.class);
    }

    public void saveHomeObject(Context context, HomeModel homeModel) {
        save(context, "home", homeModel);
    }

    public int getPosition(Context context) {
        return preferences(context).getInt("position", 0);
    }

    public void setPosition(Context context, int position) {
        preferences(context).edit().putInt("position", position).apply();
    }

    public String getCategoryId(Context context) {
        return preferences(context).getString("category_id", "");
    }

    public void setCategoryId(Context context, String categoryId) {
        preferences(context).edit().putString("category_id", categoryId).apply();
    }

    public List<ProductHome> getOrders(Context context) {
        // The TypeToken keeps the element type that a plain class literal can't express, so Gson
        // builds ProductHome objects rather than maps.
        List<ProductHome> orders = read(context, "orders", new TypeToken<List<ProductHome>>() {
        }.getType());
        // A fresh list stands in for an absent key, so addOrder can append without a null check.
        return orders == null ? new ArrayList<>() : orders;
    }

    public void addOrder(Context context, ProductHome productHome) {
        // Read, append, write back: the whole list is rewritten each time, and the same product
        // added twice is stored twice.
        List<ProductHome> orders = getOrders(context);
        orders.add(productHome);
        save(context, "orders", orders);
    }

    public String getToken(Context context) {
        return preferences(context).getString("token", "");
    }

    public void setToken(Context context, String token) {
        preferences(context).edit().putString("token", token).apply();
    }
}
