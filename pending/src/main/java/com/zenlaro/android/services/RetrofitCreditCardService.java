/*
 * Fetches encryption keys from remote endpoints through Retrofit and acts as the payment-method
 * service. Each fetch builds a new secure adapter from the injected RestAdapterFactory, creates
 * the RequestKeyService proxy and runs one call with execute(). That call blocks the calling
 * thread until the reply arrives. getServerKey reports a missing or unsuccessful key by throwing
 * ServerKeyNotFoundException, while getSymmetricKey logs I/O failures and returns null.
 */
package com.zenlaro.android.services;

import android.content.Context;

import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.security.data.factory.RestAdapterFactory;
import com.zenlaro.android.security.models.SymmetricKeyResponse;
import com.zenlaro.android.services.interfaces.CreditCardService;
import com.zenlaro.android.services.interfaces.Service;

import java.io.IOException;

import la.droid.lib.zapper.remote.objects.EncryptionKeyResponse;
import la.droid.lib.zapper.util.ZapperLog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class RetrofitCreditCardService implements CreditCardService{

    /**
     * Read only in getKey, to resolve a string resource, and handed on unchanged by clone.
     */
    protected final Context mContext;
    // needed to create client
    private RestAdapterFactory mRestAdapterFactory;

    /**
     * Log tag for I/O failures caught in getSymmetricKey.
     */
    private static final String TAG = "RetrofitCreditCardService";




    /**
     * Interface for the request key service
     */
    interface RequestKeyService {
        /**
         * End point to retrieve the server key given an username
         *
         * @return call for an EncryptionKeyResponse object with the key
         */
        @GET("encryptionkeys/{email}/")
        Call<EncryptionKeyResponse> getEncryptionKey(@Path("email") String email);

        /**
         * Has no path parameter and is resolved against the adapter that created the proxy;
         * getSymmetricKey builds that adapter from a different base URL resource than
         * getServerKey.
         */
        @GET("v1/devices/keys")
        Call<SymmetricKeyResponse> getSymmetricKey();

    }


    public RetrofitCreditCardService(Context context, RestAdapterFactory restAdapterFactory) {
        mContext = context;
        mRestAdapterFactory = restAdapterFactory;
    }


    @Override
    public EncryptionKeyResponse getServerKey(String email) throws Exception {
        // The adapter is built before the email check, so an empty email still builds one even
        // though no request is sent.
        RequestKeyService requestKeyService = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_tech, 60,10,10,false).create(RequestKeyService.class);
        EncryptionKeyResponse encryptionKeyResponse = new EncryptionKeyResponse();
        // An empty email skips the network and returns a response whose email and key are both
        // empty strings; a null email throws NullPointerException at isEmpty().
        if (!email.isEmpty()) {
            Call<EncryptionKeyResponse> call = requestKeyService.getEncryptionKey(email);
            // No try/catch here, so an IOException from the network reaches the caller through the
            // throws clause.
            Response<EncryptionKeyResponse> response = call.execute();
            // Retrofit leaves body() null for a non-2xx status, and the check below turns that
            // into an exception.
            encryptionKeyResponse = response.body();
            if(encryptionKeyResponse == null) {
                throw new ServerKeyNotFoundException("ServerKeyNotFound : Response Null");
            } else if (encryptionKeyResponse != null && !encryptionKeyResponse.isSuccess()){
                // The whole reply is serialized with Gson so the exception message shows what the
                // server sent.
                throw  new ServerKeyNotFoundException("ServerKeyNotFound : " + new Gson().toJson(encryptionKeyResponse));
            }
        } else {
            encryptionKeyResponse.setEmail("");
            encryptionKeyResponse.setEncryptionKey("");
        }

        return encryptionKeyResponse;
    }

    @Override
    public SymmetricKeyResponse getSymmetricKey() {
        RequestKeyService requestKeyService = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps).create
                (RequestKeyService.class);
        try {
            Call<SymmetricKeyResponse> call =  requestKeyService.getSymmetricKey();
            Response<SymmetricKeyResponse> response = call.execute();
            SymmetricKeyResponse res =
                    response.body();
            // A non-2xx status gives a null body, so null here can mean either an HTTP error or,
            // from the catch below, an I/O failure.
            return res;
        } catch (IOException e) {
            ZapperLog.e(TAG,e.getMessage(),e);
            return null;
        }
    }

    @Override
    public String getKey() {
        return mContext.getResources().getString(R.string.retrofit_credit_card_service_key);
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.PAYMENT_METHOD;
    }

    @Override
    public Service clone() {
        // The copy gets the same context and factory references, not new ones.
        return new RetrofitCreditCardService(mContext, mRestAdapterFactory);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * A non-static inner class, so each instance is tied to the enclosing service; getServerKey
     * creates it from its own instance.
     */
    public class ServerKeyNotFoundException extends Exception {
        public ServerKeyNotFoundException(String s) {
            super(s);
        }
    }
}
