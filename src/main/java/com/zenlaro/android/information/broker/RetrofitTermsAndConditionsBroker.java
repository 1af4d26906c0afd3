/*
 * Keeps the locally stored terms and conditions in step with the server's. A forced sync fetches
 * at once. Otherwise a HEAD request reads the server's last-modified header and compares it with
 * the stored model's LastModified, fetching only when nothing is stored or the stored date is
 * earlier. Each fetch goes through one private method that stamps the sync time and device
 * language on the body and hands it to the repository, which is the state shared by the sync and
 * getTermsAndConditions. Both requests run with execute(), which blocks the calling thread.
 */
package com.zenlaro.android.information.broker;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.TermsAndConditionsModel;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;

public class RetrofitTermsAndConditionsBroker implements TermsAndConditionsBroker {

    private static final String TAG = RetrofitTermsAndConditionsBroker.class.getSimpleName();
    private Context mContext;
    private TermsAndConditionsRepository mTermsAndConditionsRepository;
    private final RestAdapterFactory mRestAdapterFactory;

    public RetrofitTermsAndConditionsBroker(Context context, TermsAndConditionsRepository termsAndConditionsRepository,
                                            RestAdapterFactory restAdapterFactory) {
        mContext = context;
        mTermsAndConditionsRepository = termsAndConditionsRepository;
        mRestAdapterFactory = restAdapterFactory;
    }

    @Override
    public boolean syncTermsAndConditions(boolean pForce) {
        // Forcing skips the HEAD check entirely, and any exception other than IOException thrown
        // during the fetch is not caught here and reaches the caller.
        if (pForce) {
            return syncTermsAndConditionsRESTCall();
        }

        // Built for each call from the string resource's base URL, with the same settings the
        // fetch method uses.
        final TermsAndConditionsService pService = mRestAdapterFactory
                .buildSecureAdapter(R.string.settings_url_zapper_tech, 60, 60)
                .create(TermsAndConditionsService.class);

        try {
            Call<Void> lRetroFitCall = pService.getTermsAndConditionsHeadCall();

            Response<Void> pResponse = lRetroFitCall.execute();
            Headers pHeaders = pResponse.headers();
            if (pHeaders != null) {
                // Tries two spellings of the header name; if both are absent, parse below throws
                // on the null, the generic catch logs it and the method returns false without
                // fetching.
                String pLastModified = pHeaders.get("LastModified");
                if (pLastModified == null || pLastModified.trim().length() == 0) {
                    pLastModified = pHeaders.get("lastmodified");
                }
                // Only a year-month-day prefix is read, giving midnight of that day, so a stored
                // date on the same day as the server's makes before() false and no fetch happens.
                Date pNewDate = new SimpleDateFormat("yyyy-MM-dd").parse(pLastModified);
                if (pNewDate != null) {
                    ZapperLog.d(TAG, "TANDC - server - " + pNewDate.toString());

                    TermsAndConditionsModel tModel = mTermsAndConditionsRepository.getTermsAndConditions();

                    // With nothing stored there is no date to compare against, so the fetch runs.
                    if (tModel == null) {
                        return syncTermsAndConditionsRESTCall();
                    } else {
                        ZapperLog.d(TAG, "TANDC - local - " +tModel.LastModified.toString());
                        // A strictly earlier stored date triggers a fetch, while an equal or later
                        // one falls through to return false.
                        if (tModel.LastModified.before(pNewDate)) {
                            return syncTermsAndConditionsRESTCall();
                        }
                    }
                } else {
                    ZapperLog.d(TAG, "TANDC - server date is null");
                }
            }
        } catch (SocketTimeoutException se) {
            ZapperLog.d(TAG, se.getMessage(), se);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Fetches the terms and conditions from the REST endpoint and persists them.
     */
    private boolean syncTermsAndConditionsRESTCall() {
        ZapperLog.d(TAG, "TANDC - SYNCING TERMS AND CONDITIONS");
        TermsAndConditionsService lService = mRestAdapterFactory
                .buildSecureAdapter(R.string.settings_url_zapper_tech, 60, 60)
                .create(TermsAndConditionsService.class);
        try {
            Call<TermsAndConditionsModel> call = lService.getTermsAndConditions();

            Response<TermsAndConditionsModel> t = call.execute();
            // Retrofit gives a null body for non-success responses, so in that case nothing is
            // saved and false is returned.
            TermsAndConditionsModel pTermsAndConditions = t.body();
            if (pTermsAndConditions == null) {
                return false;
            }

            // Set locally before saving, overwriting whatever the body held in these fields, so
            // the stored record shows when and in which device language it was fetched.
            pTermsAndConditions.LastSyncDate = new Date();
            pTermsAndConditions.Language = Locale.getDefault().getLanguage();

            ZapperLog.d(TAG, "TANDC - local - " + pTermsAndConditions.LastModified.toString());
            saveTermsAndConditions(pTermsAndConditions);

            // True only after the repository save, which the sync job reads as the signal that new
            // terms arrived.
            return true;
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /*
     * Reads the terms and conditions from the repository.
     */
    @Override
    public TermsAndConditionsModel getTermsAndConditions() {
        return mTermsAndConditionsRepository.getTermsAndConditions();
    }

    /*
     * Persists the terms and conditions to the repository.
     */
    private void saveTermsAndConditions(TermsAndConditionsModel pTermsAndConditions) {
        mTermsAndConditionsRepository.saveTermsAndConditions(pTermsAndConditions);
    }

    /**
     * GET returns the full model as the body, while HEAD returns headers only, hence Call<Void>,
     * and is what the unforced check uses to read the last-modified date.
     */
    interface TermsAndConditionsService {

        @GET("termsandconditions")
        Call<TermsAndConditionsModel> getTermsAndConditions();

        @HEAD("termsandconditions")
        Call<Void> getTermsAndConditionsHeadCall();
    }
}
