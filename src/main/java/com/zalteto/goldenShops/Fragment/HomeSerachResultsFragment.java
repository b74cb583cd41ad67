/*
 * Search results screen that reuses the product list screen: the search text goes in as the
 * argument and is sent as a text param to the search call, while tapping a result still opens the
 * details screen through the inherited handler.
 */
package com.zalteto.goldenShops.Fragment;

import android.os.Bundle;

import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.Utils.ApiInterface;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeSerachResultsFragment extends SubCategoryProductsFragment {

    public static HomeSerachResultsFragment newInstance(String text) {
        HomeSerachResultsFragment fragment = new HomeSerachResultsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    Call<ResultAPIModel<List<ProductHome>>> getProducts(ApiInterface apiService, Map<String, Object> param, String arg) {
        param.put("text", arg);
        return apiService.searchProducts(param);
    }
}
