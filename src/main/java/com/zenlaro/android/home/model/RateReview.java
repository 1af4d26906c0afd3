package com.zenlaro.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * RateReview
 */
public class RateReview implements Serializable {

    // Show rate & review after the storyboard
    public static final int DISPLAY_TYPE_STORYBOARD = 1;
    // Show rate & review after the payment confirmation
    public static final int DISPLAY_TYPE_PAYMENT_CONFIRMATION = 2;

    @SerializedName("Questions")
    @Expose
    public List<String> questions;

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("Delay")
    @Expose
    public int delay;

    @SerializedName("DisplayType")
    @Expose
    public int displayType;

    /**
     * Returns true if the RateReview object should be shown on the storyboard
     *
     * @return Returns true if the RateReview object should be shown on the storyboard
     */
    public boolean displayOnStoryboard() {
        // displayType must match and there must be exactly four questions.
        return displayType == DISPLAY_TYPE_STORYBOARD && hasValidQuestions();
    }

    /**
     * Returns true if the RateReview object should be shown on the payment confirmation
     *
     * @return Returns true if the RateReview object should be shown on the payment confirmation
     */
    public boolean displayOnPaymentConfirmation() {
        return displayType == DISPLAY_TYPE_PAYMENT_CONFIRMATION && hasValidQuestions();
    }

    /**
     * Returns true if the questions array is not null && contains 4 questions
     *
     * @return true if the questions array is not null && contains 4 questions
     */
    public boolean hasValidQuestions() {
        // A list of 3 or 5 questions fails, so neither display method shows the prompt.
        return questions != null && questions.size() == 4;
    }
}
