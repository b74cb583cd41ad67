/*
 * List of stores loaded from the server. The adapter gets an empty list first; the reply is
 * appended to that same list object and announced with notifyDataSetChanged, so rows appear only
 * once the call returns. A loading dialog is shown before the request is queued and handed to
 * ApiCallback.
 */
package com.zalteto.goldenShops.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalteto.goldenShops.Adapter.StoresAdapter;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.Module.Store;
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

public class StoresFragment extends Fragment {

    private Activity activity;
    private ArrayList<Store> storeArrayList;
    private StoresAdapter storesAdapter;
    private CustomDialogLoading customDialogLoading;

    public StoresFragment() {
        super(R.layout.fragment_list);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        customDialogLoading = new CustomDialogLoading(activity);
        // Created with each view, so coming back to this screen starts empty and fetches again
        // instead of adding to old rows.
        storeArrayList = new ArrayList<>();
        storesAdapter = new StoresAdapter(activity, storeArrayList);
        RecyclerView recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setAdapter(storesAdapter);
        viewStores();
    }

    private void viewStores() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");

        Call<ResultAPIModel<List<Store>>> call = ApiClient.getRetrofitInstance().create(ApiInterface.class).stores(param);
        customDialogLoading.show();
        call.enqueue(new ApiCallback<List<Store>>(activity, customDialogLoading) {
            @Override
            public void onData(List<Store> data) {
                // A null data list would make addAll throw, while an empty one just leaves the
                // list blank.
                storeArrayList.addAll(data);
                // Needed because the adapter holds this list by reference and is not told of the
                // change otherwise.
                storesAdapter.notifyDataSetChanged();
            }
        });
    }
}
