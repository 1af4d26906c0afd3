/*
 * Sends profile updates and promo code referrals to remote endpoints addressed by the user's phone
 * number, building a secure Retrofit adapter for each call. uploadUserProfile copies an
 * AccountModel into a profile request and lets IOExceptions escape. uploadWaiterPromoCode catches
 * every exception and returns null.
 */
package com.zenlaro.android.base.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.security.models.UpdateUserProfileRequest;
import com.zenlaro.android.base.security.models.UploadWaiterPromoCodeRequest;
import com.zenlaro.android.base.security.models.ZapperProfile;
import com.zenlaro.android.base.services.interfaces.ProfileService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class RetrofitProfileService implements ProfileService {
	private static final String TAG = "RetrofitDefaultService";

	private RestAdapterFactory restAdapterFactory;
	private DateDeserializer dateDeserializer;
	private Context context;
	private EventBus eventBus;

	public RetrofitProfileService(Context context, DateDeserializer dateDeserializer,
								  RestAdapterFactory restAdapterFactory, EventBus eventBus) {
		this.restAdapterFactory = restAdapterFactory;
		this.dateDeserializer = dateDeserializer;
		this.context = context;
		this.eventBus = eventBus;
	}
	@Override
	public String getKey() {
		return "RetrofitProfileService";
	}

	@Override
	public ServiceCategory getCategory() {
		return ServiceCategory.PROFILE;
	}

	@Override
	public Service clone() {
		// The copy shares the context, date deserializer, adapter factory and event bus.
		return new RetrofitProfileService(	context,
											dateDeserializer,
											restAdapterFactory,
											eventBus
		);
	}

	@Override
	public Boolean uploadUserProfile(AccountModel appenderProfile) throws IOException {
		UploadProfileService service = restAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps, 30, 30).create (UploadProfileService.class);

		ZapperProfile zapperProfile = new ZapperProfile ();
		zapperProfile.setFirstName (appenderProfile.getFirstName ());
		zapperProfile.setLastName (appenderProfile.getLastName ());
		zapperProfile.setEmail (appenderProfile.getEmail ());
		// The date of birth is serialized through the DateDeserializer only when present;
		// otherwise the profile leaves it unset.
		if(null != appenderProfile.getDateOfBirth ()) {
			zapperProfile.setDateOfBirth (dateDeserializer.serialize (appenderProfile.getDateOfBirth ()));
		}

		UpdateUserProfileRequest body = new UpdateUserProfileRequest ();
		body.mZapperProfile = zapperProfile;
		// The value from getPhoneNumberVerified becomes the MSISDN_PATH segment of the URL.
		Call<ZapperAppsBaseResponse> call = service.uploadUserProfile (appenderProfile.getPhoneNumberVerified (), body);
		// Synchronous; an IOException from execute propagates, as the signature declares.
		ZapperAppsBaseResponse baseResponse = call.execute ().body ();
		// A missing body, which includes any non-2xx response, counts as failure.
		if (null == baseResponse) {
			return false;
		}
		return baseResponse.IsSuccess;
	}

	@Override
	public ZapperAppsBaseResponse uploadWaiterPromoCode(String msisdn, String phoneCountryLookup, String code, String receiptId) {

		try {
			// Building the adapter is inside the try, so a failure there is also logged and
			// reported as null.
			UploadProfileService service = RetrofitProfileService.this.restAdapterFactory.buildSecureAdapter (R.string.settings_url_zapper_apps).create (UploadProfileService.class);

			Call<ZapperAppsBaseResponse> call =
					service.uploadPromoCode (
							msisdn,
							new UploadWaiterPromoCodeRequest (code,
															  receiptId,
															  phoneCountryLookup)
					);
			// Also null when the server answers with a non-2xx status.
			return call.execute ().body ();
		} catch (Exception ex) {
			ZapperLog.e (TAG, ex.getMessage (), ex);
		}
		return null;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	interface UploadProfileService {

		/**
		 * Both endpoints put the phone number in the path segment named MSISDN_PATH.
		 */
		@POST ("v1/users/{MSISDN_PATH}/referrals")
		Call<ZapperAppsBaseResponse> uploadPromoCode(@Path("MSISDN_PATH") String phone, @Body UploadWaiterPromoCodeRequest content);

		@POST ("v1/users/profileV2/{MSISDN_PATH}")
		Call<ZapperAppsBaseResponse> uploadUserProfile (@Path("MSISDN_PATH") String phone, @Body UpdateUserProfileRequest data);
	}
}
