/*
 * Keeps a locally stored terms-and-conditions document in step with the server. A HEAD request
 * reads the server's last-modified date, and the full document is fetched with a GET only when the
 * sync is forced, when nothing is stored yet, or when the stored copy is older than that date. A
 * fetched document is stamped with the sync time and the device language, then handed to the
 * repository, which also serves reads. Both requests use Retrofit's blocking execute, so each sync
 * call blocks its calling thread until the network answers or fails.
 */
package com.zenlaro.android.broker;

import android.content.Context;

import com.zenlaro.android.R;
import com.zenlaro.android.broker.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.model.TermsAndConditionsModel;
import com.zenlaro.android.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.security.data.factory.RestAdapterFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import la.droid.lib.zapper.util.ZapperLog;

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

    public RetrofitTermsAndConditionsBroker(
            Context context,
            TermsAndConditionsRepository termsAndConditionsRepository,
            RestAdapterFactory restAdapterFactory) {
        mContext = context;
        mTermsAndConditionsRepository = termsAndConditionsRepository;
        mRestAdapterFactory = restAdapterFactory;
    }

    @Override
    public boolean syncTermsAndConditions(boolean force) {

        // A forced sync skips the date check entirely and returns the outcome of the full fetch.
        if(force){
            return syncTermsAndConditionsRESTCall();
        }

        TermsAndConditionsService service = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech, 60, 60)
                .create(TermsAndConditionsService.class);
        try {
            Call<Void> call = service.getTermsAndConditionsHeadCall();

            Response<Void> response = call.execute();
            Headers headers = response.headers();

            if (headers == null)
                return false;
            // The exact-case header is tried first, and the lowercase name is tried only when the
            // first lookup yields null or blank text.
            String dateAsString = headers.get("LastModified");
            if (dateAsString == null || dateAsString.trim().length() == 0) {
              dateAsString = headers.get("lastmodified");
            }

            // Only the year-month-day part is read, and any time text after it is ignored, so the
            // server date is midnight of that day. A null or unparseable value throws, which the
            // generic catch turns into false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date serverDate = simpleDateFormat.parse(dateAsString);

            if (serverDate == null) {
                ZapperLog.d(TAG, "TANDC - server date is null");
                return false;
            }

            ZapperLog.d(TAG, "TANDC - server - " + serverDate.toString());

            TermsAndConditionsModel termsAndConditions = mTermsAndConditionsRepository.getTermsAndConditions();

            // With no stored copy there is nothing to compare, so a full fetch is made
            // unconditionally.
            if (termsAndConditions == null) {
                return syncTermsAndConditionsRESTCall();
            }
            ZapperLog.d(TAG, "TANDC - local - " + termsAndConditions.LastModified.toString());
            // Only a strictly older local date triggers a fetch. An equal date returns false, and
            // so does a local time later on the same server day, because the server date is
            // midnight.
            if (termsAndConditions.LastModified.before(serverDate)) {
                return syncTermsAndConditionsRESTCall();
            }
        } catch (SocketTimeoutException timeoutEx) {
            ZapperLog.d(TAG, timeoutEx.getMessage(), timeoutEx);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Returns true only when a body was received and saved. A non-success HTTP response has a null
     * body and returns false, and only IOException is caught here.
     */
    private boolean syncTermsAndConditionsRESTCall() {
        ZapperLog.d(TAG, "TANDC - SYNCING TERMS AND CONDITIONS");

        TermsAndConditionsService service = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech, 60, 60)
                .create(TermsAndConditionsService.class);
        try {
            Call<TermsAndConditionsModel> call = service.getTermsAndConditions();

            Response<TermsAndConditionsModel> response = call.execute();

            TermsAndConditionsModel termsAndConditionsModel = response.body();

            if (termsAndConditionsModel != null) {
                // These two fields are filled locally rather than by the server, so each saved
                // copy records when it was fetched and in which device language.
                termsAndConditionsModel.LastSyncDate = new Date();
                termsAndConditionsModel.Language = Locale.getDefault().getLanguage();
                ZapperLog.d(TAG, "TANDC - local - " + termsAndConditionsModel.LastModified.toString());

                saveTermsAndConditions(termsAndConditionsModel);

                return true;
            }
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Reads the stored copy only; no network call is made.
     */
    @Override
    public TermsAndConditionsModel getTermsAndConditions() {
        return mTermsAndConditionsRepository.getTermsAndConditions();
    }

    private void saveTermsAndConditions(TermsAndConditionsModel termsAndConditionsModel) {
        mTermsAndConditionsRepository.saveTermsAndConditions(termsAndConditionsModel);
    }


    /**
     * Both calls use the same relative path against the secure adapter's base URL; HEAD returns
     * only headers, which is why its body type is Void.
     */
    interface TermsAndConditionsService {

        @HEAD("termsandconditions")
        Call<Void> getTermsAndConditionsHeadCall();

        @GET("termsandconditions")
        Call<TermsAndConditionsModel> getTermsAndConditions();
    }
}
