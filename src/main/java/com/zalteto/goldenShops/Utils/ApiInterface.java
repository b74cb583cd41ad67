/*
 * Retrofit endpoints of the shop API: every call is a POST with a caller-built map as the JSON
 * body. Each answer is a ResultAPIModel whose data type the method declares. Paths are relative to
 * the base URL that ApiClient sets.
 */
package com.zalteto.goldenShops.Utils;

import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.Module.HomeModel;
import com.zalteto.goldenShops.Module.LookUpModel;
import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.Module.Store;
import com.zalteto.goldenShops.Module.SubCategory;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("lookUp")
    Call<ResultAPIModel<LookUpModel>> lookUp(@Body Map<String, Object> params);

    @POST("homePage")
    Call<ResultAPIModel<HomeModel>> homePage(@Body Map<String, Object> params);

    /**
     * Add and remove use the raw ResultAPIModel, so their data has no declared type.
     */
    @POST("addToFavorites")
    Call<ResultAPIModel> addToFavorites(@Body Map<String, Object> params);

    @POST("removeFromFavorites")
    Call<ResultAPIModel> removeFromFavorites(@Body Map<String, Object> params);

    /**
     * The path spelling Categorys must match the server exactly, as must searchSubCategorysApi
     * below.
     */
    @POST("searchMainCategorysApi")
    Call<ResultAPIModel<List<Category>>> searchMainCategorysApi(@Body Map<String, Object> params);

    @POST("searchSubCategorysApi")
    Call<ResultAPIModel<List<SubCategory>>> searchSubCategorysApi(@Body Map<String, Object> params);

    /**
     * Sub-category listing and product search both return lists of ProductHome.
     */
    @POST("subCategoryProducts")
    Call<ResultAPIModel<List<ProductHome>>> subCategoryProducts(@Body Map<String, Object> params);

    @POST("searchProducts")
    Call<ResultAPIModel<List<ProductHome>>> searchProducts(@Body Map<String, Object> params);

    @POST("productDetails")
    Call<ResultAPIModel<ProductHome>> productDetails(@Body Map<String, Object> params);

    @POST("stores")
    Call<ResultAPIModel<List<Store>>> stores(@Body Map<String, Object> params);
}
