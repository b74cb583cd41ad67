/*
 * Product list filled from one server call, which opens a product's details on tap. viewProducts
 * builds the shared params, token and api_data, then asks getProducts for the call. A subclass can
 * therefore change which list is fetched by overriding getProducts alone, as the search results
 * screen does. Results are appended to the list the adapter already holds and then announced to
 * it.
 */
package com.zalteto.goldenShops.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Activity.SubCategoryProductDetailsActivity;
import com.zalteto.goldenShops.Adapter.ProductAdapter;
import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.ApiCallback;
import com.zalteto.goldenShops.Utils.ApiClient;
import com.zalteto.goldenShops.Utils.ApiInterface;
import com.zalteto.goldenShops.Utils.CustomDialogLoading;
import com.zalteto.goldenShops.Utils.GlobalMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SubCategoryProductsFragment extends Fragment implements ProductAdapter.onClick {

    /**
     * Package-visible so a subclass's newInstance can store its own argument under the same key
     * that viewProducts reads.
     */
    static final String ARG_PARAM1 = "param1";

    private Activity activity;
    private ArrayList<ProductHome> productArrayList;
    private ProductAdapter productAdapter;
    private CustomDialogLoading customDialogLoading;

    public static SubCategoryProductsFragment newInstance(String categoryId) {
        SubCategoryProductsFragment fragment = new SubCategoryProductsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public SubCategoryProductsFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        customDialogLoading = new CustomDialogLoading(activity);
        productArrayList = new ArrayList<>();
        productAdapter = new ProductAdapter(activity, productArrayList, this);
        RecyclerView recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setAdapter(productAdapter);
        viewProducts();
    }

    /**
     * The call that lists this screen's products, with the argument as its own param.
     */
    Call<ResultAPIModel<List<ProductHome>>> getProducts(ApiInterface apiService, Map<String, Object> param, String arg) {
        // In this class the argument is a sub-category id, sent under category_id.
        param.put("category_id", arg);
        return apiService.subCategoryProducts(param);
    }

    private void viewProducts() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");

        // The argument is read when the request is built, so newInstance must have set it before
        // the view is created; a missing string is passed on as null.
        Call<ResultAPIModel<List<ProductHome>>> call = getProducts(ApiClient.getRetrofitInstance().create(ApiInterface.class), param, getArguments().getString(ARG_PARAM1));
        // Shown before enqueue and handed to ApiCallback together with the activity.
        customDialogLoading.show();
        call.enqueue(new ApiCallback<List<ProductHome>>(activity, customDialogLoading) {
            @Override
            public void onData(List<ProductHome> data) {
                // Appended rather than replaced; each new view first makes a fresh empty list, so
                // rows don't pile up across visits.
                productArrayList.addAll(data);
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickItem(int index) {
        Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
        // The tapped index maps into productArrayList, the same list the adapter shows, and the
        // product's id becomes the product_id extra that the details screen reads.
        intent.putExtra("product_id", productArrayList.get(index).getId());
        startActivity(intent);
    }
}
