/*
 * Fetches reference data (data changes, countries, currencies, questions and picker options) from
 * the tech base URL resource through Retrofit. Each method builds a secure adapter, creates a
 * LocalStorageServices proxy and executes one blocking GET. getDataChanges passes IOException to
 * its caller, while the list getters log it and return null. Countries and currencies also require
 * the response's isSuccess flag. Questions and picker options come from the same questions
 * endpoint, read from different fields of one response type.
 */
package com.zenlaro.android.base.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.R;
import com.zenlaro.android.base.services.interfaces.SeededDataService;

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

import retrofit2.Call;
import retrofit2.http.GET;

public class RetrofitSeededDataService implements SeededDataService{

    private static final String TAG = RetrofitSeededDataService.class.getSimpleName();

    private RestAdapterFactory restAdapterFactory;

    private Context context;

    public RetrofitSeededDataService(Context context, RestAdapterFactory restAdapterFactory) {
        this.context = context;
        this.restAdapterFactory = restAdapterFactory;
    }

    /**
     * The key is the simple class name, RetrofitSeededDataService, shared by every instance.
     */
    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.UPDATELOCALSTORAGE;
    }

    @Override
    public Service clone() {
        // Returns a new instance wired to the same context and factory, which are the only fields.
        return new RetrofitSeededDataService(context, restAdapterFactory);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Throws IOException on network failure, but a non-2xx status yields a null result instead of
     * an exception, so callers need both checks.
     */
    @Override
    public DataChanges getDataChanges() throws IOException {
        return restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech)
                .create(LocalStorageServices.class)
                .getLocalStorageDataChanges().execute().body();
    }

    /**
     * Returns null on network failure or when isSuccess() is false. On an HTTP error status body()
     * is null, and null is returned as well.
     */
    @Override
    public List<Country> getCountries() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech)
                .create(LocalStorageServices.class);

        try {
            CountriesResponse countriesResponse = localStorageServices.getLocalStorageCountries().execute().body();
            // The null check comes first because an error status leaves body() null, and calling
            // isSuccess on it would throw.
            if (countriesResponse != null && countriesResponse.isSuccess()) {
                return countriesResponse.getCountries();
            }
            else {
                return null;
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same rules as getCountries: null on IOException or unsuccessful response,
     * and null if the body is null.
     */
    @Override
    public List<Currency> getCurrencies() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech)
                .create(LocalStorageServices.class);


        try {

            Currencies currenciesResponse = localStorageServices.getLocalStorageCurrencies().execute().body();

            if (currenciesResponse != null && currenciesResponse.isSuccess()) {
                return currenciesResponse.getCurrencies();
            } else {
                return null;
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Unlike getCountries, there is no isSuccess check here. Any non-null body yields its question
     * list, and null comes back only for a missing body or a logged IOException.
     */
    @Override
    public List<NewQuestion> getQuestions() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech)
                .create(LocalStorageServices.class);


        try {
            GetQuestionsResponse questionsResponse = localStorageServices.getLocalStorageQuestions().execute().body();
            return questionsResponse != null ? questionsResponse.getQuestions() : null;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }

    }

    /**
     * Hits the questions endpoint again rather than a separate one, so loading both questions and
     * picker options makes two identical requests.
     */
    @Override
    public List<PickerOptionList> getPickerOptions() {
        LocalStorageServices localStorageServices = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech)
                .create(LocalStorageServices.class);

        try {
            GetQuestionsResponse optionsResponse = localStorageServices.getLocalStorageQuestions().execute().body();
            return optionsResponse != null ? optionsResponse.getPickerOptionLists() : null;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }

    }


    /**
     * Relative GET paths resolved against the tech base URL. Each method maps to one response
     * class that the adapter's converter parses.
     */
    interface LocalStorageServices {

        @GET("datachanges")
        Call<DataChanges> getLocalStorageDataChanges();

        @GET("countries")
        Call<CountriesResponse> getLocalStorageCountries();

        @GET("currencies")
        Call<Currencies> getLocalStorageCurrencies();

        @GET("questions")
        Call<GetQuestionsResponse> getLocalStorageQuestions();
    }
}
