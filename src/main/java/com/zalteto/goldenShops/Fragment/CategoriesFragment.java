/*
 * Shows a horizontal strip of main categories and a three-column grid of the subcategories for the
 * chosen one, both filled from a home model cached in shared preferences. On view creation it
 * builds both lists, restores the position and category id saved in preferences, and loads that
 * category's subcategories. Tapping a category saves the new choice and refills the grid, and
 * tapping a subcategory opens its products screen. Pressing Enter in the search field calls one of
 * two Retrofit searches, chosen by a filter set in a dialog that opens from the field's left icon.
 * The results replace either the category list or the subcategory list. The Activity captured in
 * onAttach is the context for all of this.
 */
package com.zalteto.goldenShops.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteto.goldenShops.Activity.OrderStepsActivity;
import com.zalteto.goldenShops.Adapter.MainCategoryAdapter;
import com.zalteto.goldenShops.Adapter.SubCategoryAdapter;
import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Module.Category;
import com.zalteto.goldenShops.Module.ErrorModel;
import com.zalteto.goldenShops.Module.HomeModel;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.Module.SubCategory;
import com.zalteto.goldenShops.R;
import com.zalteto.goldenShops.Utils.ApiClient;
import com.zalteto.goldenShops.Utils.ApiInterface;
import com.zalteto.goldenShops.Utils.CustomDialogLoading;
import com.zalteto.goldenShops.Utils.FragmentUtil;
import com.zalteto.goldenShops.Utils.GlobalMethods;
import com.zalteto.goldenShops.databinding.FragmentCategoriesBinding;

import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment implements MainCategoryAdapter.onClick, SubCategoryAdapter.onClick {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The filter holds "3" for a main-category search or "4" for a subcategory search; it starts
     * at "3", so searches hit main categories until the dialog changes it.
     */
    private String category_id, token, filter = "3";
    private int position;
    private FragmentCategoriesBinding binding;
    private CustomDialogLoading customDialogLoading;
    private mSharedPreferences sharedPreferences;
    private Gson gson;
    private HomeModel homeModel;
    private ArrayList<Category> categoryArrayList;
    private ArrayList<SubCategory> subCategoryDataArrayList;
    private MainCategoryAdapter categoriesAdapter;
    private SubCategoryAdapter subCategoryAdapter;
    private ApiInterface apiService;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Kept in a field so the save button's listener, created before the dialog exists, can dismiss
     * it when clicked.
     */
    private AlertDialog myDialog;
    /**
     * Set in onAttach, which runs before onViewCreated, so the setup code and the adapters always
     * receive a non-null context when the fragment is attached to an Activity.
     */
    private Activity activity;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the category id and position into the argument bundle, so the framework can restore
     * them when it recreates the fragment through the empty constructor.
     */
    public static CategoriesFragment newInstance(String categoryId, int positionCategory) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryId);
        args.putInt(ARG_PARAM2, positionCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when created through the bare constructor, both fields
        // keep their defaults (null and 0).
        if (getArguments() != null) {
            category_id = getArguments().getString(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCategoriesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e( "onViewCreated", "onViewCreated: " );
        setUpFragment();
        setUpAction();
    }

    private void setUpFragment() {
        // Order matters: the API service, preferences and cached home model must exist before the
        // adapters and viewSubCategories use them.
        apiService = ApiClient.getRetrofitInstance().create(ApiInterface.class);
        customDialogLoading = new CustomDialogLoading(activity);
        sharedPreferences = new mSharedPreferences();
        gson = new Gson();

        homeModel = sharedPreferences.getHomeObject(activity);

        categoryArrayList = new ArrayList<>();
        // The list is a copy, so search results can replace its contents without changing
        // homeModel, which viewSubCategories still reads.
        categoryArrayList .addAll(homeModel.getMainCategoryList());

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The saved position tells the adapter which item is selected, and the scroll below brings
        // that same item into view, so the selection from an earlier visit is restored.
        categoriesAdapter = new MainCategoryAdapter(activity, categoryArrayList,  sharedPreferences.getPosition(activity), CategoriesFragment.this);
        binding.categoriesRecycle.setLayoutManager(linearLayoutManager);
        binding.categoriesRecycle.setAdapter(categoriesAdapter);
        binding.categoriesRecycle.scrollToPosition(sharedPreferences.getPosition(activity));

        subCategoryDataArrayList = new ArrayList<>();
        subCategoryAdapter = new SubCategoryAdapter(activity, subCategoryDataArrayList, CategoriesFragment.this);
        // Three columns; the subcategory list starts empty and is filled by viewSubCategories on
        // the next line.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.subCategoriesRecycle.setLayoutManager(gridLayoutManager);
        binding.subCategoriesRecycle.setAdapter(subCategoryAdapter);

        // Uses the category id saved in preferences rather than the id passed in the arguments, so
        // the grid matches the last category tapped.
        viewSubCategories(sharedPreferences.getCategoryId(activity));
    }

    private void setUpAction() {
        binding.clChart.setOnClickListener(v -> {
            // The cart opens only for a logged-in user with at least one saved order; otherwise an
            // empty cart just shows a toast.
            if (GlobalMethods.checkLogin(activity)) {
                if (sharedPreferences.getOrders(activity).size() == 0) {
                    Toast.makeText(activity, "السلة فارغة", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(activity, OrderStepsActivity.class));
                }
            }
        });

        binding.imgShop.setOnClickListener(v -> FragmentUtil.replaceFragmentWithBackStack(activity, new StoresFragment(), R.id.home, ""));

        binding.edSearch.setOnTouchListener((v, event) -> {
            final int DRAWABLE_LEFT = 0;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 0 of the compound drawables is the left icon. An ACTION_UP whose x lies
                // within that icon's width from the field's left edge opens the filter dialog and
                // consumes the event, so the tap does not also move the cursor.
                if (event.getRawX() <= (binding.edSearch.getLeft() + binding.edSearch.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width())) {
                    showFilterDialog();
                    return true;
                }
            }
            return false;
        });

        binding.edSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_DOWN of Enter triggers a search, so one press runs one request, and
            // returning true keeps the key from reaching the field.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER) {
                // Perform action on key press
                if (filter.equals("3")) {
                    searchMainCategoryApi(binding.edSearch.getText().toString());
                } else {
                    searchSubCategoryApi(binding.edSearch.getText().toString());
                }
                return true;
            }
            return false;
        });

        binding.imgBack.setOnClickListener(view -> {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the badge matches any orders added or removed while another
        // screen was in front.
        binding.tvCount.setText(String.valueOf(sharedPreferences.getOrders(activity).size()));
    }

    /**
     * Rebuilds the grid from the cached home model rather than the network. Every main category
     * whose id equals the given id adds its subcategories, so two matching entries would add both
     * sets, and no match leaves the grid empty. The id is compared with equals, so it must not be
     * null.
     */
    private void viewSubCategories(String id) {
        subCategoryDataArrayList.clear();

        for (int i = 0; i < homeModel.getMainCategoryList().size(); i++) {

            if (id.equals(homeModel.getMainCategoryList().get(i).getMainCategory().getCategory_id())) {
                subCategoryDataArrayList.addAll(homeModel.getMainCategoryList().get(i).getMainCategory().getSubCategoryList());
            }
        }
        subCategoryAdapter.notifyDataSetChanged();
    }

    private void searchMainCategoryApi(String text) {
        HashMap<String, Object> params = new HashMap<>();

        // The request body is a plain map of fields; filter "3" here marks a main-category search,
        // matching the default filter value.
        params.put("token", GlobalMethods.getToken());
        params.put("api_data", "API_DATA_KEY_PLACEHOLDER");
        params.put("text", text);
        params.put("filter", "3");

        Call<ResultAPIModel<List<Category>>> call = apiService.searchMainCategorysApi(params);

        // The loader is shown before enqueue and dismissed first in both callbacks, so it closes
        // whether the call succeeds, returns an error status or fails.
        customDialogLoading.show();
        call.enqueue(new Callback<ResultAPIModel<List<Category>>>() {
            @Override
            public void onResponse(@NonNull Call<ResultAPIModel<List<Category>>> call, @NonNull Response<ResultAPIModel<List<Category>>> response) {
                customDialogLoading.dismiss();
                ResultAPIModel<List<Category>> model = response.body();

                if (response.isSuccessful()) {
                    // status false means the server answered but rejected the search; its msg is
                    // shown and the current list is left unchanged.
                    if (model.status) {
                        categoryArrayList.clear();
                        categoryArrayList.addAll(model.data);
                        // On success the category list's contents are replaced by the results and
                        // the adapter is rebuilt.
                        searchResults();
                    } else {
                        Log.d("onResponse: ", model.msg);
                        Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // For non-2xx replies the error body is parsed as an ErrorModel; any
                        // exception while reading or parsing it is caught and only printed, so the
                        // user sees no message.
                        String msg = response.errorBody().string();
                        Log.d("onResponse: ", msg);
                        Gson gson = new Gson();
                        ErrorModel errorModel = gson.fromJson(msg, new TypeToken<ErrorModel>() {
                        }.getType());
                        Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultAPIModel<List<Category>>> call, @NonNull Throwable t) {
                // On a network failure the loader is closed, the stack trace is logged and a
                // message is shown to the user.
                customDialogLoading.dismiss();
                t.printStackTrace();
                Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();

                if (t instanceof UnknownHostException) {
                } else if (t instanceof NoRouteToHostException) {
                    //Your device is not connected to the Internet
                } else {
                }
            }
        });
    }

    /**
     * A new adapter with selected index 0 is set instead of notifying the old one, so the first
     * result is shown as selected. The saved position in preferences is not changed by this.
     */
    private void searchResults() {
        categoriesAdapter = new MainCategoryAdapter(activity, categoryArrayList, 0, CategoriesFragment.this);
        binding.categoriesRecycle.setAdapter(categoriesAdapter);
        binding.edSearch.setText("");
    }

    /**
     * Unlike the main search, this sends filter "4" plus the saved category id, so results come
     * only from the category last selected.
     */
    private void searchSubCategoryApi(String text) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("token", GlobalMethods.getToken());
        params.put("api_data", "API_DATA_KEY_PLACEHOLDER");
        params.put("text", text);
        params.put("filter", "4");
        params.put("category_id", sharedPreferences.getCategoryId(activity));

        Call<ResultAPIModel<List<SubCategory>>> call = apiService.searchSubCategorysApi(params);

        customDialogLoading.show();
        call.enqueue(new Callback<ResultAPIModel<List<SubCategory>>>() {
            @Override
            public void onResponse(@NonNull Call<ResultAPIModel<List<SubCategory>>> call, @NonNull Response<ResultAPIModel<List<SubCategory>>> response) {
                customDialogLoading.dismiss();
                ResultAPIModel<List<SubCategory>> model = response.body();

                if (response.isSuccessful()) {
                    if (model.status) {
                        Log.e( "onResponse: ", gson.toJson(model.data) );
                        subCategoryDataArrayList.clear();
                        // The grid's list is changed in place and the existing adapter notified,
                        // unlike the main search, which swaps adapters.
                        subCategoryDataArrayList.addAll(model.data);
                        subCategoryAdapter.notifyDataSetChanged();
                        binding.edSearch.setText("");

                    } else {
                        Log.d("onResponse: ", model.msg);
                        Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        String msg = response.errorBody().string();
                        Log.d("onResponse: ", msg);
                        Gson gson = new Gson();
                        ErrorModel errorModel = gson.fromJson(msg, new TypeToken<ErrorModel>() {
                        }.getType());
                        Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultAPIModel<List<SubCategory>>> call, @NonNull Throwable t) {
                // Same handling as the main-category search: loader closed, trace printed and a
                // connection-error toast shown; the list stays as it was.
                customDialogLoading.dismiss();
                t.printStackTrace();
                Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();

                if (t instanceof UnknownHostException) {
                } else if (t instanceof NoRouteToHostException) {
                    //Your device is not connected to the Internet
                } else {
                }
            }
        });
    }

    /**
     * The dialog only sets the filter; the next Enter in the search field uses it. Spinner item 0
     * selects "3" and any other item selects "4". Closing the dialog without the button leaves the
     * filter as it was.
     */
    public void showFilterDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.search_filter_dialog, null);
        Button btn_save = view.findViewById(R.id.btn_save);
        Spinner spinner_filter = view.findViewById(R.id.spinner_filter);

        btn_save.setOnClickListener(v -> {
            if (spinner_filter.getSelectedItemPosition() == 0) {
                filter = "3";
            } else {
                filter = "4";
            }
            myDialog.dismiss();
        });

        builder.setView(view);
        myDialog = builder.create();
        myDialog.setCancelable(true);
        myDialog.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; with any other context the field stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * The position indexes categoryArrayList, which may hold search results rather than the cached
     * list. The chosen position and id are saved so a later view creation restores them and the
     * subcategory search uses this category.
     */
    @Override
    public void onClickItemCategory(int position) {
        Log.e("onClickItemCategory: ", "ok"  );
        sharedPreferences.setPosition(activity, position);
        sharedPreferences.setCategoryId(activity, categoryArrayList.get(position).getMainCategory().getCategory_id());
        viewSubCategories(categoryArrayList.get(position).getMainCategory().getCategory_id());
    }

    @Override
    public void onClickItemSubCategory(int position) {
        // Opens the products of the tapped subcategory in the R.id.home container and adds it to
        // the back stack, so Back returns to this screen.
        FragmentUtil.replaceFragmentWithBackStack(activity, SubCategoryProductsFragment.newInstance(subCategoryDataArrayList.get(position).getId()), R.id.home, "");
    }
}
