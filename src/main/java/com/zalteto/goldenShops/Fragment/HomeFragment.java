/*
 * Builds the shop's home screen: an image slider, a horizontal category strip, four horizontal
 * product rows and two banners, all filled from one home-page model and wired to navigation and
 * favorite toggles. When the view is created it sets up the lists and adapters, renders the home
 * model already held in shared preferences, and then attaches click and key handlers.
 * Pull-to-refresh asks the API for a fresh model and renders it the same way. Each adapter is
 * built over one of the fragment's own lists, so rendering clears and refills those same lists and
 * then notifies the adapter. A favorite tap passes a login check, then either adds at once or asks
 * for confirmation before removing, and on success updates that one item's flag by its list index.
 */
package com.zalteto.goldenShops.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteto.goldenShops.Activity.OrderStepsActivity;
import com.zalteto.goldenShops.Activity.SubCategoryProductDetailsActivity;
import com.zalteto.goldenShops.Adapter.CategoriesAdapter;
import com.zalteto.goldenShops.Adapter.MainSectionAdapter;
import com.zalteto.goldenShops.Adapter.MostRatedProductsAdapter;
import com.zalteto.goldenShops.Adapter.MostRequestedProductAdapter;
import com.zalteto.goldenShops.Adapter.ProductAdapter;
import com.zalteto.goldenShops.Adapter.SeenProductsAdapter;
import com.zalteto.goldenShops.Adapter.SellerProductsAdapter;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Module.Banner;
import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.Module.ErrorModel;
import com.zalteto.goldenShops.Module.HomeModel;
import com.zalteto.goldenShops.Module.HomeSliderAdapter;
import com.zalteto.goldenShops.Module.ProductHome;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.Module.SeenProducts;
import com.zalteto.goldenShops.Module.Slider;
import com.zalteto.goldenShops.Module.SummerOffer;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.ApiClient;
import com.zalteto.goldenShops.Utils.ApiInterface;
import com.zalteto.goldenShops.Utils.CustomDialogLoading;
import com.zalteto.goldenShops.Utils.FragmentUtil;
import com.zalteto.goldenShops.Utils.GlobalMethods;
import com.zalteto.goldenShops.databinding.FragmentHomeBinding;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for every adapter it builds and as the swipe-refresh listener. The
 * callbacks that pass an index look the item up in the list owned by this fragment for that row,
 * so an index is only meaningful against the list its adapter was built over.
 */
public class HomeFragment extends Fragment implements ProductAdapter.onClick
        , CategoriesAdapter.onClick
        , SeenProductsAdapter.onClick
        , SwipeRefreshLayout.OnRefreshListener
        , MainSectionAdapter.onClick
        , SellerProductsAdapter.onClick
        , MostRatedProductsAdapter.onClick
        , MostRequestedProductAdapter.onClick {

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView and
     * onViewCreated, so it is set by the time setUpFragment passes it as the context to adapters
     * and dialogs.
     */
    private Activity activity;
    /**
     * Assigned in onCreateView. Every view reference in this class goes through it, so none of the
     * setup or rendering code may run before the view is inflated.
     */
    private FragmentHomeBinding binding;


    private List<Category> categoryDataArrayList;
    private CategoriesAdapter categoriesAdapter;
    /**
     * Reassigned for the seen-products row, so after setup it refers to that row's manager and not
     * the categories one.
     */
    private LinearLayoutManager linearLayoutManager;

    private ArrayList<Slider> sliderArrayList;
    private HomeSliderAdapter sliderAdapter;

    private String token;
    private ApiInterface apiService;
    private CustomDialogLoading customDialogLoading;
    private mSharedPreferences sharedPreferences;

    private ArrayList<ProductHome> seenProductsArrayList;
    private SeenProductsAdapter seenProductsAdapter;

    private ArrayList<SeenProducts> categoryOffersArrayList;
    private SellerProductsAdapter categoryOffersAdapter;


    private List<SummerOffer> summerOffer;

    private Gson gson;


    /**
     * Set by setUpHomeObject only when the matching banner list has an item. The click listeners
     * read it, and a banner's view is hidden whenever no item was set for it.
     */
    private Banner banner1;
    private Banner banner2;

    /**
     * Held as a field so the Yes and No listeners, which are created before the dialog itself, can
     * dismiss it when clicked.
     */
    private AlertDialog myDialog;


    /**
     * Most-rated and most-requested rows; each list is refilled by setUpHomeObject and patched by
     * index after a favorite change.
     */
    MostRatedProductsAdapter mostRatedAdapter;
    private List<ProductHome> section1List;
    List<ProductHome> section2List;
    MostRequestedProductAdapter mostRequestedAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the arguments bundle rather than fields, so they survive the fragment
     * being recreated and are read back in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, so both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs once the view exists. Setup must come first because the cached render fills the lists
     * and adapters it creates, and the handlers are attached last, once the banners have been set
     * by that render.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpFragment();
        getLookUp();
        setUpAction();
    }


    private void setUpFragment() {
        // One API service per view creation, used by the refresh and both favorite calls.
        apiService = ApiClient.getRetrofitInstance().create(ApiInterface.class);
        customDialogLoading = new CustomDialogLoading(activity);
        sharedPreferences = new mSharedPreferences();

        // initialization list
        sliderArrayList = new ArrayList<>();
        summerOffer = new ArrayList<>();
        categoryDataArrayList = new ArrayList<>();

        // initialization adapter
        categoriesAdapter = new CategoriesAdapter(activity, categoryDataArrayList, this);
        // Horizontal layout for the category strip; the snap helper below makes a fling settle
        // with one item centered.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.categoriesRecycle.setLayoutManager(linearLayoutManager);
        binding.categoriesRecycle.setAdapter(categoriesAdapter);
        new LinearSnapHelper().attachToRecyclerView(binding.categoriesRecycle);

        // Pull-to-refresh calls onRefresh on this fragment, which starts the network reload.
        binding.swipeToRefresh.setOnRefreshListener(this);
        binding.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary
                , android.R.color.holo_green_dark
                , android.R.color.holo_orange_dark
                , android.R.color.holo_blue_dark);

        // initialization list
        seenProductsArrayList = new ArrayList<>();

        // initialization adapter
        seenProductsAdapter = new SeenProductsAdapter(activity, seenProductsArrayList, this);
        // A RecyclerView needs its own LayoutManager instance, so a new one is created here
        // instead of reusing the categories manager.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.seenProductsRecycle.setLayoutManager(linearLayoutManager);
        binding.seenProductsRecycle.setAdapter(seenProductsAdapter);


        // initialization list
        categoryOffersArrayList = new ArrayList<>();
        // initialization adapter
        categoryOffersAdapter = new SellerProductsAdapter(activity, categoryOffersArrayList, this, 0, "");
        binding.categoryOfferRecycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.categoryOfferRecycle.setAdapter(categoryOffersAdapter);


        // Both section lists start empty; the adapters below show nothing until setUpHomeObject
        // fills them.
        section1List = new ArrayList<>();
        section2List = new ArrayList<>();

        mostRatedAdapter = new MostRatedProductsAdapter(activity, section1List, this);
        binding.mainSection1Recycle.setAdapter(mostRatedAdapter);
        binding.mainSection1Recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


        mostRequestedAdapter = new MostRequestedProductAdapter(activity, section2List, this);
        binding.mainSection2Recycle.setAdapter(mostRequestedAdapter);
        binding.mainSection2Recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


        // Used only to log the category list as JSON during rendering.
        gson = new Gson();


    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the cart badge reflects orders added or removed in other
        // screens, such as the order steps activity.
        binding.tvCount.setText(String.valueOf(sharedPreferences.getOrders(activity).size()));

    }

    private void setUpAction() {
        binding.clChart.setOnClickListener(view -> {
            // With no stored orders a short toast is shown and the order flow is not opened.
            if (sharedPreferences.getOrders(activity).size() == 0) {

                Toast.makeText(activity, "السلة فارغة", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(activity, OrderStepsActivity.class));
            }
        });
        // Only an Enter key press (ACTION_DOWN) submits; returning false for every other event
        // lets ordinary typing and the Enter key's ACTION_UP pass through to the text field.
        binding.edSearch.setOnKeyListener((view, i, keyEvent) -> {

            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    // Opens the search results screen in the home container with the current text,
                    // adding it to the back stack so Back returns here.
                    FragmentUtil.replaceFragmentWithBackStack(activity, HomeSerachResultsFragment.newInstance(binding.edSearch.getText().toString()), R.id.home, "");
                    // Cleared after navigating, so the field is empty when the user comes back.
                    binding.edSearch.setText("");
                    return true;
                }
            }
            return false;
        });
        // The banner's type selects the target: "link" opens type_val as a URI through
        // ACTION_VIEW, "product" opens the details screen with type_val as product_id, and
        // "category" shows that category's products. Any other type does nothing.
        binding.banner1.setOnClickListener(view -> {
            switch (banner1.getType()) {
                case "link":
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner1.getType_val())));
                    break;
                case "product":
                    Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
                    intent.putExtra("product_id", banner1.getType_val());
                    startActivity(intent);
                    break;
                case "category":
                    FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(banner1.getType_val()), R.id.home, "");
                    break;
            }
        });
        // Same dispatch as the first banner, using the end-of-page banner.
        binding.banner2.setOnClickListener(view -> {
            switch (banner2.getType()) {
                case "link":
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner2.getType_val())));
                    break;
                case "product":
                    Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
                    intent.putExtra("product_id", banner2.getType_val());
                    startActivity(intent);
                    break;
                case "category":
                    FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(banner2.getType_val()), R.id.home, "");
                    break;
            }
        });
        // Shortcut icons replace the home content with the stores or main categories screen, each
        // on the back stack.
        binding.imgShop.setOnClickListener(view -> {
            FragmentUtil.replaceFragmentWithBackStack(activity, new StoresFragment(), R.id.home, "");
        });
        binding.imgCategories.setOnClickListener(view -> {
            FragmentUtil.replaceFragmentWithBackStack(activity, new MainCategoriesFragment(), R.id.home, "");
        });
    }

    /**
     * Steps the most-rated row forward one position every 4500 ms, starting 4500 ms after the
     * call. The counter lives in the anonymous Runnable, so each call starts its own independent
     * loop.
     */
    public void autoScrollForMostRated() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                // Wraps back to the start. With 3 items the scroll targets are 1, 2, 3, then count
                // equals 3 and resets to 0, and the next target is 1.
                if (count == mostRatedAdapter.getItemCount()) {
                    count = 0;
                }
                // With an empty adapter, count 0 equals the item count, is reset to 0, fails this
                // test, and nothing is reposted, so the loop stops.
                if (count < mostRatedAdapter.getItemCount()) {
                    binding.mainSection1Recycle.smoothScrollToPosition(++count);
                    // Reposting itself keeps the loop running for as long as the row has items.
                    handler.postDelayed(this, 4500);
                }
            }
        }, 4500);
    }

    /**
     * Same stepping loop as autoScrollForMostRated, but for the most-requested row.
     */
    public void autoScrollForMostRequested() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (count == mostRequestedAdapter.getItemCount()) {
                    count = 0;
                }
                if (count < mostRequestedAdapter.getItemCount()) {
                    binding.mainSection2Recycle.smoothScrollToPosition(++count);
                    handler.postDelayed(this, 4500);
                }
            }
        }, 4500);
    }

    /**
     * Builds a new slider adapter over the given list with this fragment as its click target, so
     * onClickItem receives indices into that same list; auto-cycling and the animations are set on
     * each call.
     */
    private void addSlides(ArrayList<Slider> slides) {
        Log.e("addSlides: ", "" + slides.size());
        sliderAdapter = new HomeSliderAdapter(activity, slides, this);
        binding.imageSlider.setSliderAdapter(sliderAdapter);
        binding.imageSlider.startAutoCycle();
        binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
    }

    /**
     * Renders whatever home model is stored in shared preferences, so the screen shows content
     * before any network call; only a pull-to-refresh fetches a new one.
     */
    private void getLookUp() {
        setUpHomeObject(sharedPreferences.getLookUpData(activity).getHomePageLookUp().getHomeModel());
    }


    /**
     * Posts the token and api_data parameters to the home-page endpoint and renders the returned
     * model. Retrofit invokes the callbacks on the main thread, so they may touch views directly.
     */
    private void viewHomePageData() {

        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");

        Call<ResultAPIModel<HomeModel>> call = apiService.homePage(param);
        call.enqueue(new Callback<ResultAPIModel<HomeModel>>() {
            @Override
            public void onResponse(Call<ResultAPIModel<HomeModel>> call, Response<ResultAPIModel<HomeModel>> response) {
                // The refresh spinner is stopped on every response path here and again in
                // onFailure, so it never stays spinning.
                binding.swipeToRefresh.setRefreshing(false);
                ResultAPIModel<HomeModel> resultAPIModel = response.body();
                if (response.isSuccessful()) {
                    if (resultAPIModel.status) {

                        // Updates the home model inside the lookup object read from preferences;
                        // setUpHomeObject then saves the model itself as well.
                        sharedPreferences.getLookUpData(activity).getHomePageLookUp().setHomeModel(resultAPIModel.data);
                        setUpHomeObject(resultAPIModel.data);
                    } else {
                        // The request went through but the API reported a failure, so its message
                        // is logged and shown as a toast.
                        Log.d("onResponse: ", resultAPIModel.msg);
                        Toast.makeText(activity, resultAPIModel.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx response the error body is parsed as an ErrorModel so its
                    // message can be shown.
                    try {
                        String jsonError = response.errorBody().string();
                        Log.d("onResponse: ", jsonError);
                        Gson gson = new Gson();
                        ErrorModel errorModel = gson.fromJson(jsonError, new TypeToken<ErrorModel>() {
                        }.getType());
                        Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any error while reading or parsing the error body is only logged, so the
                        // user then sees no message.
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(Call<ResultAPIModel<HomeModel>> call, Throwable t) {
                // Network-level failure: the spinner stops and a generic connection error is
                // shown; nothing on screen is changed.
                binding.swipeToRefresh.setRefreshing(false);
                t.printStackTrace();
                Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
                if (t instanceof UnknownHostException) {

                } else if (t instanceof NoRouteToHostException) {

                }
            }
        });

    }

    // whatId: 0 -> seen products, 1 -> category offers, 2 -> most rated, 3 -> most requested
    private void addToFavorites(String id, String type, int index, int whatId) {
        // The row index and whatId are captured by the callback below, so only the item at that
        // index in the chosen list is updated once the server confirms. The type argument is used
        // only in this log line.
        Log.e("addToFavorites: ", id + " " + type);
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");
        param.put("product_id", id);

        Call<ResultAPIModel> call = apiService.addToFavorites(param);
        // The blocking loading dialog covers the request and is dismissed in both onResponse and
        // onFailure.
        customDialogLoading.show();
        call.enqueue(new Callback<ResultAPIModel>() {
            @Override
            public void onResponse(Call<ResultAPIModel> call, Response<ResultAPIModel> response) {
                customDialogLoading.dismiss();
                ResultAPIModel resultAPIModel = response.body();
                if (response.isSuccessful()) {
                    if (resultAPIModel.status) {
                        Toast.makeText(activity, resultAPIModel.msg, Toast.LENGTH_SHORT).show();
                        // Sets the flag to 1 on the one item and redraws its row. The index is
                        // resolved when the response arrives, so the list must not have been
                        // refilled in between for it to point at the same item.
                        switch (whatId) {
                            case 0:
                                seenProductsArrayList.get(index).setIsFavorite(1);
                                seenProductsAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                categoryOffersArrayList.get(index).setIsFavorite(1);
                                categoryOffersAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                section1List.get(index).setIsFavorite(1);
                                mostRatedAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                section2List.get(index).setIsFavorite(1);
                                mostRequestedAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        Log.d("onResponse: ", resultAPIModel.msg);
                        Toast.makeText(activity, resultAPIModel.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        String jsonError = response.errorBody().string();
                        Log.d("onResponse: ", jsonError);
                        Gson gson = new Gson();
                        ErrorModel errorModel = gson.fromJson(jsonError, new TypeToken<ErrorModel>() {
                        }.getType());
                        Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultAPIModel> call, Throwable t) {
                customDialogLoading.dismiss();
                t.printStackTrace();
                Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
                if (t instanceof UnknownHostException) {

                } else if (t instanceof NoRouteToHostException) {

                }
            }
        });
    }

    /**
     * Mirror of addToFavorites against the remove endpoint; on success the item's favorite flag
     * goes back to 0. It is reached only through the Yes button of showWarningDialog.
     */
    private void removeFromFavorites(String id, String type, int index, int whatId) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");
        param.put("product_id", id);

        Call<ResultAPIModel> call = apiService.removeFromFavorites(param);
        // Shown before enqueueing and dismissed in both callbacks, like the add flow.
        customDialogLoading.show();
        call.enqueue(new Callback<ResultAPIModel>() {
            @Override
            public void onResponse(Call<ResultAPIModel> call, Response<ResultAPIModel> response) {
                customDialogLoading.dismiss();
                ResultAPIModel resultAPIModel = response.body();
                if (response.isSuccessful()) {
                    if (resultAPIModel.status) {
                        Toast.makeText(activity, resultAPIModel.msg, Toast.LENGTH_SHORT).show();
                        // Same whatId mapping as addToFavorites: 0 seen products, 1 category
                        // offers, 2 most rated, 3 most requested.
                        switch (whatId) {
                            case 0:
                                seenProductsArrayList.get(index).setIsFavorite(0);
                                seenProductsAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                categoryOffersArrayList.get(index).setIsFavorite(0);
                                categoryOffersAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                section1List.get(index).setIsFavorite(0);
                                mostRatedAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                section2List.get(index).setIsFavorite(0);
                                mostRequestedAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        Log.d("onResponse: ", resultAPIModel.msg);
                        Toast.makeText(activity, resultAPIModel.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        String jsonError = response.errorBody().string();
                        Log.d("onResponse: ", jsonError);
                        Gson gson = new Gson();
                        ErrorModel errorModel = gson.fromJson(jsonError, new TypeToken<ErrorModel>() {
                        }.getType());
                        Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultAPIModel> call, Throwable t) {
                customDialogLoading.dismiss();
                t.printStackTrace();
                Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
                if (t instanceof UnknownHostException) {

                } else if (t instanceof NoRouteToHostException) {

                }
            }
        });
    }

    /**
     * Confirmation before removing a favorite. The flag argument is passed straight through as the
     * whatId that picks which list gets updated.
     */
    public void showWarningDialog(String warningMessage, String id, String type, int index, int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // is called.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_warning, null);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView btnYes = dialogView.findViewById(R.id.btn_yes);
        TextView btnNo = dialogView.findViewById(R.id.btn_no);

        tvTitle.setText(warningMessage);
        // Yes starts the removal and closes the dialog at once; the loading dialog then covers the
        // request.
        btnYes.setOnClickListener(view -> {
            removeFromFavorites(id, type, index, flag);
            myDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            myDialog.dismiss();
        });


        builder.setView(dialogView);
        // Created after the listeners are set; they read myDialog only when clicked, by which time
        // it has been assigned.
        myDialog = builder.create();
        myDialog.setCancelable(true);
        // A transparent window background lets the custom layout's own background and shape show
        // through.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Renders one home model into every section, both on startup from the cache and after a
     * refresh. Each section reads only element 0 of its section list, and a section is hidden when
     * it has nothing to show.
     */
    private void setUpHomeObject(HomeModel homeModel) {
        // All six lists are cleared first, so rendering a second model replaces the content
        // instead of appending to what the first one left.
        sliderArrayList.clear();
        categoryDataArrayList.clear();
        seenProductsArrayList.clear();
        categoryOffersArrayList.clear();
        section1List.clear();
        section2List.clear();

        // The slider gets a new adapter on every render, built over this refilled list.
        sliderArrayList.addAll(homeModel.getSliderList());
        addSlides(sliderArrayList);

        Log.e("onResponse: ", gson.toJson(homeModel.getMainCategoryList()));
        categoryDataArrayList.addAll(homeModel.getMainCategoryList());
        categoriesAdapter.notifyDataSetChanged();

        // Here the outer section list's size is tested; the three sections below test the product
        // list inside their first element instead.
        if (homeModel.getProductHomeList().size() == 0)
            binding.seenProductSection.setVisibility(View.GONE);
        else {
            binding.seenProductSection.setVisibility(View.VISIBLE);
            binding.tvSeenProducts.setText(homeModel.getProductHomeList().get(0).getTitle());
            // Only the first seen-products group is shown, with its title as the row heading.
            seenProductsArrayList.addAll(homeModel.getProductHomeList().get(0).getSeenProductsList());
            seenProductsAdapter.notifyDataSetChanged();
        }
        // An empty product list hides the whole offers block, heading included.
        if (homeModel.getOffers_section().get(0).getSeenProductsList().size() == 0)
            binding.mainOfferSection.setVisibility(View.GONE);
        else {
            binding.mainOfferSection.setVisibility(View.VISIBLE);
            binding.tvOffers.setText(homeModel.getOffers_section().get(0).getTitle());
            categoryOffersArrayList.addAll(homeModel.getOffers_section().get(0).getSeenProductsList());
            categoryOffersAdapter.notifyDataSetChanged();
        }

        // Most-rated row; its items are the ones patched with whatId 2.
        if (homeModel.getMainSection1Object().get(0).getSeenProductsList().size() == 0)
            binding.mainSection1.setVisibility(View.GONE);
        else {
            binding.mainSection1.setVisibility(View.VISIBLE);
            binding.tvMainSection1.setText(homeModel.getMainSection1Object().get(0).getTitle());
            section1List.addAll(homeModel.getMainSection1Object().get(0).getSeenProductsList());
            mostRatedAdapter.notifyDataSetChanged();
        }
        // Most-requested row; its items are the ones patched with whatId 3.
        if (homeModel.getMainSection2Object().get(0).getSeenProductsList().size() == 0)
            binding.mainSection2.setVisibility(View.GONE);
        else {
            binding.mainSection2.setVisibility(View.VISIBLE);
            binding.tvMainSection2.setText(homeModel.getMainSection2Object().get(0).getTitle());
            section2List.addAll(homeModel.getMainSection2Object().get(0).getSeenProductsList());
            mostRequestedAdapter.notifyDataSetChanged();
        }

        GlobalMethods.getPlaceHolder(activity).start();
        // Only the first banner of each list is shown; the one shown is kept in a field for the
        // click listener.
        if (homeModel.getMain_banner().size() == 0) {
            binding.banner1.setVisibility(View.GONE);
        } else {
            binding.banner1.setVisibility(View.VISIBLE);
            this.banner1 = homeModel.getMain_banner().get(0);
            Glide.with(activity).load(homeModel.getMain_banner().get(0).getPhoto()).into(binding.banner1);
        }
        if (homeModel.getEndPage_banner().size() == 0) {
            binding.banner2.setVisibility(View.GONE);
        } else {
            binding.banner2.setVisibility(View.VISIBLE);
            this.banner2 = homeModel.getEndPage_banner().get(0);
            Glide.with(activity).load(homeModel.getEndPage_banner().get(0).getPhoto()).into(binding.banner2);
        }


        // Saves the rendered model to shared preferences after all views are filled.
        sharedPreferences.saveHomeObject(activity, homeModel);
    }

    /**
     * True when at least one field is non-empty; for example ("", "x") gives true and ("", "")
     * gives false.
     */
    private boolean checkInput(String email, String password) {
        return !email.isEmpty() || !password.isEmpty();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; for any other context the activity field stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;

        }
    }

    /**
     * Slider clicks use the same type rules as the banners. For "product" the slide's type_val is
     * sent as product_id.
     */
    @Override
    public void onClickItem(int index) {
        // The index comes from the slider adapter, which addSlides built over this same list.
        Slider slider = sliderArrayList.get(index);

        // A slide whose type matches none of the three cases is ignored.
        switch (slider.getType()) {
            case "link":
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getType_val())));
                break;
            case "product":
                Log.e("onClickItem: ", slider.getType_val());
                Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
                intent.putExtra("product_id", slider.getType_val());
                startActivity(intent);
                break;
            case "category":
                FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(slider.getType_val()), R.id.home, "");
                break;
        }
    }

    @Override
    public void onClickItemCategory(int index) {
        // Opens the tapped category's subcategories on the back stack, passing the Category object
        // itself.
        Category category = categoryDataArrayList.get(index);
        FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoriesFragment.newInstance(category), R.id.home, "");
    }


    @Override
    public void onClickProductItem(String id) {
        // A seen-product tap opens the details screen with the product id as the product_id extra.
        Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
        intent.putExtra("product_id", id);
        Log.e("onClickProductItem: ", id);
        startActivity(intent);
    }

    @Override
    public void onClickFavoriteItem(ProductHome productHome, int index) {
        // When the login check fails nothing else happens here. An item with flag 0 is added at
        // once; any other value asks before removing.
        if (GlobalMethods.checkLogin(activity)) {
            if (productHome.getIsFavorite() == 0) {
                addToFavorites(productHome.getId(), productHome.getType(), index, 0);
            } else {
                showWarningDialog(getString(R.string.are_you_sure_delete), productHome.getId(), productHome.getType(), index, 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner shown by the swipe gesture is stopped by the callbacks in viewHomePageData.
        viewHomePageData();
    }

    @Override
    public void onClickItemSection(String categoryId) {
        // A section heading tap shows all products of that category, on the back stack.
        FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(categoryId), R.id.home, "");
    }

    @Override
    public void onClickOfferItem(String categoryId, int index) {
        // The product id is read from the offers list at the given index; the categoryId argument
        // is not used.
        SeenProducts seenProducts = categoryOffersArrayList.get(index);
        Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
        intent.putExtra("product_id", seenProducts.getId());
        startActivity(intent);
    }

    @Override
    public void onClickFavItem(SeenProducts favorite, int index, String flag) {
        // The item is looked up in the offers list by index instead of using the passed object,
        // and whatId 1 routes the later flag update to that same list.
        if (GlobalMethods.checkLogin(activity)) {
            SeenProducts seenProducts = categoryOffersArrayList.get(index);
            if (seenProducts.getIsFavorite() == 0)
                addToFavorites(seenProducts.getId(), seenProducts.getType(), index, 1);
            else {
                showWarningDialog(getString(R.string.are_you_sure_delete), seenProducts.getId(), seenProducts.getType(), index, 1);
            }
        }
    }

    @Override
    public void onClickMostRatedProductItem(String id) {
        // Same details navigation as a seen-product tap, fed by the most-rated row.
        Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
        intent.putExtra("product_id", id);
        Log.e("onClickProductItem: ", id);
        startActivity(intent);
    }


    @Override
    public void onClickMostRatedFavoriteItem(ProductHome productHome, int index) {
        // Same add-or-confirm rule as onClickFavoriteItem, using whatId 2 so the most-rated list
        // is the one updated.
        if (GlobalMethods.checkLogin(activity)) {
            if (productHome.getIsFavorite() == 0) {
                addToFavorites(productHome.getId(), productHome.getType(), index, 2);
            } else {
                showWarningDialog(getString(R.string.are_you_sure_delete), productHome.getId(), productHome.getType(), index, 2);
            }
        }
    }

    @Override
    public void onClickMostRequestedProductItem(String id) {
        // Same details navigation, fed by the most-requested row.
        Intent intent = new Intent(activity, SubCategoryProductDetailsActivity.class);
        intent.putExtra("product_id", id);
        Log.e("onClickProductItem: ", id);
        startActivity(intent);
    }


    @Override
    public void onClickMostRequestedFavoriteItem(ProductHome productHome, int index) {
        // Same add-or-confirm rule, using whatId 3 so the most-requested list is the one updated.
        if (GlobalMethods.checkLogin(activity)) {
            if (productHome.getIsFavorite() == 0) {
                addToFavorites(productHome.getId()
                        , productHome.getType()
                        , index
                        , 3);
            } else {
                showWarningDialog(getString(R.string.are_you_sure_delete), productHome.getId(), productHome.getType(), index, 3);
            }
        }
    }


}
