/*
 * onCreate finds the views and wires the add button before viewProduct queues the request, because
 * onData writes into those views. The product field stays null until the reply arrives, which is
 * what the add button checks. A loading dialog is shown for the request and handed to ApiCallback.
 */
package com.zalteto.goldenShops.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.ApiCallback;
import com.zalteto.goldenShops.Utils.ApiClient;
import com.zalteto.goldenShops.Utils.ApiInterface;
import com.zalteto.goldenShops.Utils.CustomDialogLoading;
import com.zalteto.goldenShops.Utils.GlobalMethods;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * One product, by the extra product_id. Its button puts the product in the cart.
 */
public class SubCategoryProductDetailsActivity extends AppCompatActivity {

    private CustomDialogLoading customDialogLoading;
    /**
     * Set only in onData; null means no reply has come yet.
     */
    private ProductHome product;
    private TextView tvName, tvPrice;
    private ImageView imgPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        customDialogLoading = new CustomDialogLoading(this);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        imgPhoto = findViewById(R.id.img_photo);
        findViewById(R.id.btn_add).setOnClickListener(view -> {
            // Nothing to add until the product has loaded.
            if (product != null) {
                // Stores the whole loaded product, not just its id; tapping twice stores it twice,
                // since addOrder appends without looking for an earlier copy.
                new mSharedPreferences().addOrder(this, product);
                Toast.makeText(this, R.string.added_to_cart, Toast.LENGTH_SHORT).show();
            }
        });
        viewProduct();
    }

    private void viewProduct() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");
        // getStringExtra returns null when the extra is missing, and that null goes into the map
        // as it is.
        param.put("product_id", getIntent().getStringExtra("product_id"));

        Call<ResultAPIModel<ProductHome>> call = ApiClient.getRetrofitInstance().create(ApiInterface.class).productDetails(param);
        customDialogLoading.show();
        call.enqueue(new ApiCallback<ProductHome>(this, customDialogLoading) {
            @Override
            public void onData(ProductHome data) {
                product = data;
                tvName.setText(product.getName());
                tvPrice.setText(product.getPrice());
                // Glide shows the placeholder until the photo arrives; with this activity as its
                // context, the load is tied to the activity's lifecycle.
                Glide.with(SubCategoryProductDetailsActivity.this).load(product.getPhoto()).placeholder(GlobalMethods.getPlaceHolder(SubCategoryProductDetailsActivity.this)).into(imgPhoto);
            }
        });
    }
}
