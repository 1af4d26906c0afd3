/*
 * Downloads reference data (countries, currencies, data changes, questions and picker options)
 * from one base URL resource through Retrofit, for the local-storage update category. Each method
 * builds a new secure adapter, creates the LocalStorageServices proxy and makes one blocking call.
 * getDataChanges passes IOException to its caller, while the list getters log it and return null.
 * Countries and currencies also return null when the body reports failure, but questions and
 * picker options check only for a null body. getQuestions and getPickerOptions call the same
 * questions endpoint and take different lists from its reply, so loading both sends two requests.
 */
package com.zenlaro.android.services;

import android.content.Context;

import com.zenlaro.android.R;
import com.zenlaro.android.security.data.factory.RestAdapterFactory;
import com.zenlaro.android.services.interfaces.SeededDataService;
import com.zenlaro.android.services.interfaces.Service;

import java.io.IOException;
import java.util.List;

import la.droid.lib.zapper.remote.objects.CountriesResponse;
import la.droid.lib.zapper.remote.objects.Country;
import la.droid.lib.zapper.remote.objects.Currencies;
import la.droid.lib.zapper.remote.objects.Currency;
import la.droid.lib.zapper.remote.objects.DataChanges;
import la.droid.lib.zapper.remote.objects.GetQuestionsResponse;
import la.droid.lib.zapper.remote.objects.NewQuestion;
import la.droid.lib.zapper.remote.objects.PickerOptionList;
import la.droid.lib.zapper.util.ZapperLog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

public class RetrofitSeededDataService implements SeededDataService {

    private static final String TAG = "RetrofitSeededDataService";


    /**
     * No path has a leading slash, so Retrofit resolves each one under the base URL's path instead
     * of the host root.
     */
    interface LocalStorageServices {
        /**
         * Get a list of countries using a rest client
         *
         * @return Object that holds the response
         */
        @GET("countries")
        Call<CountriesResponse> getLocalStorageCountries();

        /**
         * Get a list of currencies using a rest client
         *
         * @return Object that holds the response
         */
        @GET("currencies")
        Call<Currencies> getLocalStorageCurrencies();

        /**
         * Gets data changes since the last update date
         *
         * @return An object that holds the response
         */
        @GET("datachanges")
        Call<DataChanges> getLocalStorageDataChanges();

        /**
         * Get the list of possible questions to present to the users.
         *
         * @return An object that holds the response
         */
        @GET("questions")
        Call<GetQuestionsResponse> getLocalStorageQuestions();
    }

    private RestAdapterFactory restAdapterFactory;
    /**
     * Kept only so clone can pass it on; none of the data methods read it.
     */
    private Context context;


    public RetrofitSeededDataService(Context context, RestAdapterFactory restAdapterFactory) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.UPDATELOCALSTORAGE;
    }

    @Override
    public Service clone() {
        // The copy shares this instance's context and factory.
        return new RetrofitSeededDataService(context, restAdapterFactory);
    }

    @Override
    public DataChanges getDataChanges() throws IOException {
        // Uses the same base URL resource as every other method in this class.
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string
                .settings_url_zapper_tech).create(LocalStorageServices.class);

        Call<DataChanges> call = localStorageServices.getLocalStorageDataChanges();
        // No try/catch: a network failure reaches the caller as IOException, and a non-2xx status
        // returns null.
        Response<DataChanges> response = call.execute();
        DataChanges res = response.body();
        return res;
    }

    @Override
    public List<Country> getCountries() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech).create
                (LocalStorageServices.class);
        try {
            Call<CountriesResponse> call = localStorageServices.getLocalStorageCountries();
            Response<CountriesResponse> response = call.execute();
            CountriesResponse res = response.body();
            // A missing body is treated as an unsuccessful response.
            if (res != null && res.isSuccess()) {
                return res.getCountries();
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Reached on an I/O failure, on a null body, or when isSuccess() is false.
        return null;

    }

    @Override
    public List<Currency> getCurrencies() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech).create
                (LocalStorageServices.class);
        try {
            Call<Currencies> call = localStorageServices.getLocalStorageCurrencies();
            Response<Currencies> response = call.execute();
            Currencies currencies = response.body();
            // Uses the same null and success check as getCountries.
            if (currencies != null && currencies.isSuccess()) {
                return currencies.getCurrencies();
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public List<NewQuestion> getQuestions() {
        LocalStorageServices mCountinesAdapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech).create
                (LocalStorageServices.class);
        try {
            Call<GetQuestionsResponse> call = mCountinesAdapter.getLocalStorageQuestions();
            Response<GetQuestionsResponse> response = call.execute();
            GetQuestionsResponse questions = response.body();
            // Unlike countries and currencies, isSuccess() is not checked, so a body that reports
            // failure still has its question list returned.
            return questions != null ? questions.getQuestions() : null;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;

    }

    @Override
    public List<PickerOptionList> getPickerOptions() {
        LocalStorageServices mCountinesAdapter = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech).create
                (LocalStorageServices.class);
        try {
            // Calls the questions endpoint again, because picker options arrive in the same
            // GetQuestionsResponse as the questions.
            Call<GetQuestionsResponse> call = mCountinesAdapter.getLocalStorageQuestions();
            Response<GetQuestionsResponse> response = call.execute();
            GetQuestionsResponse pickerOptionLists = response.body();
            // A null body yields null.
            return pickerOptionLists != null ? pickerOptionLists.getPickerOptionLists() : null;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public String getKey() {
        return "RetrofitSeededDataService";
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
