package com.android.zapperpayments.Interface;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>
 * Retrofit Callbacks with generics are used here
 * to handle the response from the API
 * </p>
 */
public interface RetroFitCallback {

    /**
     * This method is called whenever the API called is in success
     *
     * @param call     the api call name
     * @param response get success response
     */
    void onResponse(Call<?> call, Response<?> response);

    /**
     * This method is called whenever thr api is in failure when calling
     *
     * @param call api call name
     * @param t    get error in throwable
     */
    void onFailure(Call<?> call, Throwable t);
}
