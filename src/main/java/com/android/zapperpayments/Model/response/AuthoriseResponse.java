/*
 * Carries the result of an authorise call, namely merchant details, tokenised cards, an
 * authorisation token, vouchers and instructions, plus the outcome fields inherited from
 * BasePaymentResponse. For Java serialisation it swaps itself for a holder of its JSON text and
 * rebuilds a fresh object from that text when read back.
 */
package com.android.zapperpayments.Model.response;

import com.android.zapperpayments.Model.CardDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthoriseResponse extends BasePaymentResponse implements Serializable {

    @SerializedName("MerchantDetails")
    public JsonObject merchantDetails;

    @SerializedName("Cards")
    public List<CardDetails> tokenizedCards;

    @SerializedName("AuthorisationToken")
    public String authorisationToken;

    @SerializedName("Vouchers")
    public List<OnlineVoucherModel> vouchers;

    /**
     * The constructor does not set this field, so it is filled only when Gson parses a response or
     * readResolve rebuilds one.
     */
    @SerializedName("Instructions")
    public List<Instruction> instructions;

    public AuthoriseResponse(JsonObject merchantDetails, List<CardDetails> tokenizedCards,
                             String authorisationToken, List<OnlineVoucherModel> vouchers) {
        this.merchantDetails = merchantDetails;
        this.tokenizedCards = tokenizedCards;
        this.authorisationToken = authorisationToken;
        this.vouchers = vouchers;
    }

    /**
     * JsonObject and OnlineVoucherModel are not Serializable, so Java serialisation writes the
     * response as its JSON and reads it back through Gson.
     */
    private Object writeReplace() {
        // Gson also writes the inherited base fields, so errorId, isSuccess, actionId and message
        // survive the round trip along with this class's own fields.
        return new SerialisedJson(new Gson().toJson(this));
    }

    private static class SerialisedJson implements Serializable {
        private final String json;

        SerialisedJson(String json) {
            this.json = json;
        }

        /**
         * Hands the stream's reader a new AuthoriseResponse parsed from the stored JSON in place
         * of the holder itself.
         */
        private Object readResolve() {
            return new Gson().fromJson(json, AuthoriseResponse.class);
        }
    }
}
