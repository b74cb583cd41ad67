/*
 * Base for Retrofit callbacks on ResultAPIModel answers: a subclass supplies onData, and the base
 * handles every other outcome. The loading dialog closes first in both onResponse and onFailure.
 * After that, a status-true answer hands on only its data, while a status-false answer, an HTTP
 * error or a network failure ends in a short toast.
 */
package com.zalteto.goldenShops.Utils;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zalteto.goldenShops.Module.ErrorModel;
import com.zalteto.goldenShops.Module.ResultAPIModel;
import com.zalteto.goldenShops.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * How the start and the screens behind home and categories take an answer: the loading dialog
 * closes, data is handed on when status is true, else msg is shown; an HTTP error shows the
 * ErrorModel's message.
 */
public abstract class ApiCallback<T> implements Callback<ResultAPIModel<T>> {

    private final Activity activity;
    private final CustomDialogLoading customDialogLoading;

    public ApiCallback(Activity activity, CustomDialogLoading customDialogLoading) {
        this.activity = activity;
        this.customDialogLoading = customDialogLoading;
    }

    public abstract void onData(T data);

    @Override
    public void onResponse(@NonNull Call<ResultAPIModel<T>> call, @NonNull Response<ResultAPIModel<T>> response) {
        // Dismissing first closes the dialog even when onData or the error parsing below throws.
        customDialogLoading.dismiss();
        ResultAPIModel<T> model = response.body();
        if (response.isSuccessful()) {
            if (model.status) {
                onData(model.data);
            } else {
                Toast.makeText(activity, model.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // The error body is read as a string and parsed for message; a body that is not
                // JSON throws and is only printed, with no toast.
                ErrorModel errorModel = new Gson().fromJson(response.errorBody().string(), ErrorModel.class);
                Toast.makeText(activity, errorModel.message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResultAPIModel<T>> call, @NonNull Throwable t) {
        customDialogLoading.dismiss();
        t.printStackTrace();
        // Failures show the fixed connection_error text, never a server message.
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
