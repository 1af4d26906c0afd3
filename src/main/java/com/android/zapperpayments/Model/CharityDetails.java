/*
 * Gson model of a donation: a charity id, a donation amount and a gift-aid flag.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CharityDetails implements Serializable {
    @SerializedName("CharityId")
    private String charityId;

    @SerializedName("DonationAmount")
    private long donationAmount;

    @SerializedName("IsGiftAid")
    private boolean isGiftAid;

    /**
     * The amount parameter is an int widened into the long field, so this path is limited to the
     * int range. setDonationAmount accepts any long, for example 3000000000, which this
     * constructor cannot take.
     */
    public CharityDetails(String charityId, int donationAmount, boolean isGiftAid) {
        this.charityId = charityId;
        this.donationAmount = donationAmount;
        this.isGiftAid = isGiftAid;
    }

    public String getCharityId() {
        return charityId;
    }

    public void setCharityId(String charityId) {
        this.charityId = charityId;
    }

    public long getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(long donationAmount) {
        this.donationAmount = donationAmount;
    }

    public boolean isGiftAid() {
        return isGiftAid;
    }

    public void setGiftAid(boolean giftAid) {
        isGiftAid = giftAid;
    }
}
