/*
 * Lists the products saved to the cart in preferences, using the same row layout as the product
 * lists; the orders are read once in onCreate, so orders added later show only when the screen is
 * created again.
 */
package com.zalteto.goldenShops.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Adapter.ProductAdapter;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.R;

public class OrderStepsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // The tap listener is empty, so tapping a row does nothing, and the favourite mark does
        // nothing either because ProductAdapter's onClickFavorite is empty.
        recycle.setAdapter(new ProductAdapter(this, new mSharedPreferences().getOrders(this), index -> {
        }));
    }
}
