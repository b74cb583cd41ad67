/*
 * Startup screen. It copies the stored token into GlobalMethods, requests lookup data with that
 * token, saves the reply and only then puts HomeFragment into the home container. The order
 * matters: getLookUp reads the token back from GlobalMethods, so onCreate must set it first.
 */
package com.zalteto.goldenShops.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalteto.goldenShops.DataBase.mSharedPreferences;
import com.zalteto.goldenShops.Fragment.HomeFragment;
import com.zalteto.goldenShops.Module.LookUpModel;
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
 * The start: loads the signed-in user's token, fetches the lookup data that the home screen
 * renders first, then shows the home screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field so the request callback can save the lookup reply through it.
     */
    private mSharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = new mSharedPreferences();
        // When no token was ever stored, this is an empty string, and that empty token is sent as
        // it is.
        GlobalMethods.setToken(sharedPreferences.getToken(this));
        getLookUp();
    }

    private void getLookUp() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", GlobalMethods.getToken());
        param.put("api_data", "YOUR_API_DATA");

        Call<ResultAPIModel<LookUpModel>> call = ApiClient.getRetrofitInstance().create(ApiInterface.class).lookUp(param);
        // The dialog is shown before the request is queued and is handed to ApiCallback together
        // with this activity.
        CustomDialogLoading customDialogLoading = new CustomDialogLoading(this);
        customDialogLoading.show();
        call.enqueue(new ApiCallback<LookUpModel>(this, customDialogLoading) {
            @Override
            public void onData(LookUpModel data) {
                // Saved before the fragment is added, so the lookup data is already stored when
                // the home screen is created.
                sharedPreferences.saveLookUpData(MainActivity.this, data);
                // HomeFragment is added here only from onData, so without a data reply the home
                // container stays empty.
                getSupportFragmentManager().beginTransaction().replace(R.id.home, new HomeFragment()).commit();
            }
        });
    }
}
