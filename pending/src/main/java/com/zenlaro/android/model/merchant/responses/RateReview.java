/*
 * Describes a rate-and-review prompt: its title, a delay, the question texts and where it is
 * shown. Two checks decide where the prompt appears, and both also require exactly four questions.
 */
package com.zenlaro.android.model.merchant.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RateReview implements Serializable {

    /**
     * Value of displayType that places the prompt on the storyboard; compared in
     * displayOnStoryboard.
     */
    public static final int DISPLAY_TYPE_STORYBOARD = 1;

    /**
     * Value of displayType that places the prompt on payment confirmation; compared in
     * displayOnPaymentConfirmation.
     */
    public static final int DISPLAY_TYPE_PAYMENT_CONFIRMATION = 2;

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("Delay")
    @Expose
    public int delay;

    @SerializedName("Questions")
    @Expose
    public List<String> questions;

    @SerializedName("DisplayType")
    @Expose
    public int displayType;

    /**
     * True only when both the display type matches and the question list is valid. For example,
     * displayType 1 with five questions gives false.
     */
    public boolean displayOnStoryboard() {
        return displayType == DISPLAY_TYPE_STORYBOARD && hasValidQuestions();
    }

    public boolean displayOnPaymentConfirmation() {
        return displayType == DISPLAY_TYPE_PAYMENT_CONFIRMATION && hasValidQuestions();
    }

    /**
     * A null list counts as invalid, so both display checks return false when Questions was
     * missing from the JSON.
     */
    public boolean hasValidQuestions() {
        // need to have exactly 4 question items
        return (questions != null && questions.size() == 4);
    }
}
