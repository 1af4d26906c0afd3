/*
 * Fetches encryption keys from two remote endpoints, building a secure Retrofit adapter on each
 * call. It registers as a payment-method service under a key read from resources. getServerKey
 * throws when the lookup fails, while getSymmetricKey returns null instead.
 */
package com.zenlaro.android.base.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.models.SymmetricKeyResponse;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.services.interfaces.CreditCardService;

import java.io.IOException;

import la.droid.lib.zapper.remote.objects.EncryptionKeyResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class RetrofitCreditCardService implements CreditCardService {
	private static final String TAG = "RetrofitCreditCardService";
	private RestAdapterFactory mRestAdapterFactory;
	protected final Context mContext;

	public RetrofitCreditCardService(Context context, RestAdapterFactory restAdapterFactory) {
		this.mContext = context;
		this.mRestAdapterFactory = restAdapterFactory;
	}

	@Override
	public EncryptionKeyResponse getServerKey(String msisdn) throws Exception {
		RequestKeyService requestService = mRestAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_tech,
																					60,
																					10,
																					10,
																					false).create (RequestKeyService.class);
		EncryptionKeyResponse encryptionKeyResponse = new EncryptionKeyResponse ();
		// msisdn must not be null; an empty value skips the network and returns a response with
		// empty email and key.
		if (!msisdn.isEmpty ()) {
			Call<EncryptionKeyResponse> encryptionKeyResponseCall = requestService.getEncryptionKey (msisdn);
			// Runs synchronously on the calling thread. Retrofit leaves the body null for non-2xx
			// responses, so those surface as the exception below, and an IOException from execute
			// propagates to the caller.
			encryptionKeyResponse = encryptionKeyResponseCall.execute ().body ();
			if(encryptionKeyResponse == null) {
				throw new RetrofitCreditCardService.ServerKeyNotFoundException ("ServerKeyNotFound : Response Null");
			}
			if (!encryptionKeyResponse.isSuccess ()) {
				// The whole response is serialized into the message so the server's failure
				// details are kept.
				throw new RetrofitCreditCardService.ServerKeyNotFoundException ("ServerKeyNotFound : " + new Gson ().toJson (encryptionKeyResponse));
			}
		}
		else {
			encryptionKeyResponse.setEmail ("");
			encryptionKeyResponse.setEncryptionKey ("");
		}
		return encryptionKeyResponse;
	}

	/**
	 * An inner, non-static class, so it can only be created from an instance of the service, as
	 * getServerKey does.
	 */
	public class ServerKeyNotFoundException extends Exception {
		public ServerKeyNotFoundException(String s) {
			super(s);
		}
	}

	@Override
	public SymmetricKeyResponse getSymmetricKey() {
		RequestKeyService requestService = mRestAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps).create (RequestKeyService.class);
		try {
			Call<SymmetricKeyResponse> symmetricKeyResponseCall = requestService.getSymmetricKey ();
			// The result is null on a non-2xx response as well as after the logged IOException, so
			// callers must check it.
			return symmetricKeyResponseCall.execute ().body ();
		} catch (IOException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return null;
	}

	@Override
	public String getKey() {
		return mContext.getResources().getString (R.string.retrofit_credit_card_service_key);
	}

	@Override
	public ServiceCategory getCategory() {
		return ServiceCategory.PAYMENT_METHOD;
	}

	@Override
	public Service clone() {
		// The copy shares the same context and adapter factory.
		return new RetrofitCreditCardService(mContext, mRestAdapterFactory);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	interface RequestKeyService {

		/**
		 * The msisdn argument fills the path segment named email.
		 */
		@GET ("encryptionkeys/{email}/")
		Call<EncryptionKeyResponse> getEncryptionKey (@Path ("email") String msisdn);

		@GET ("v1/devices/keys")
		Call<SymmetricKeyResponse> getSymmetricKey ();
	}
}
