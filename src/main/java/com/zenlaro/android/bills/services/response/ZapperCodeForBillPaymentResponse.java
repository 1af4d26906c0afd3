/*
 * Holds a bill-payment response parsed by Gson: a Base64-encoded code and a validation flag. The
 * getter decodes that code when it is first asked for.
 */
package com.zenlaro.android.bills.services.response;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import la.droid.lib.comun.Base64;

public class ZapperCodeForBillPaymentResponse extends BaseResponse {

    private static final String TAG = ZapperCodeForBillPaymentResponse.class.getSimpleName();

    private String decodedZapperCode;

    @SerializedName("ZapperCode")
    @Expose
    public String zapperCode;

    @SerializedName("IsValidationRequired")
    @Expose
    public boolean isValidationRequired;

    public String getDecodedZapperCode() {

        try {

            // Decodes only once and caches the result. If decoding throws, the exception is only
            // logged, the cache stays null, and the next call tries again.
            if (zapperCode != null && decodedZapperCode == null) {
                decodedZapperCode = new String(Base64.decode(zapperCode));
            }

        }

        catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        return decodedZapperCode;

    }

}
