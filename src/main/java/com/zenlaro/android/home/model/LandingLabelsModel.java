/*
 * Mutable state for the landing screen: three tab labels, their badge counts and four per-tab
 * refresh flags. The constructor sets the three tab labels and starts each badge, and the message
 * label, at the string "0". Setters then change labels and badges one at a time. Badges are
 * strings, not numbers, so any count formatting has to be done before the setters are called. The
 * four shouldUpdate flags are independent booleans that change only through their setters.
 */
package com.zenlaro.android.home.model;

/**
 * This is the data model that contains the landing screen tab labels
 */
public class LandingLabelsModel {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    String topLeftLabelText;
    String loyaltyLabelText;
    String voucherLabelText;
    String topLeftBadge;
    String loyaltyBadge;
    String voucherBadge;
    String messageLabelText;

    /**
     * All four flags start false, because the constructor never assigns them.
     */
    boolean shouldUpdateNearby;
    boolean shouldUpdateLoyalty;
    boolean shouldUpdateVouchers;
    boolean shouldUpdateMessages;

    /**
     * Constructor that sets the tab labels and resets the badges to "0"
     *
     * @param topLeftLabelText text for the left most tab
     * @param loyaltyLabelText text for the middle tab
     * @param voucherLabelText text for the right most tab
     * @param messageLabelText not used; the message label starts as "0"
     */
    public LandingLabelsModel(String topLeftLabelText, String loyaltyLabelText, String voucherLabelText, String messageLabelText) {
        this.topLeftLabelText = topLeftLabelText;
        this.loyaltyLabelText = loyaltyLabelText;
        this.voucherLabelText = voucherLabelText;
        // Badges start as the string "0", not as an empty or null value, so they can be shown as
        // counts straight away.
        this.topLeftBadge = "0";
        this.loyaltyBadge = "0";
        this.voucherBadge = "0";
        // The message label, not a separate badge field, takes the "0" count; this class has no
        // message badge field.
        this.messageLabelText = "0";
    }

    public String getTopLeftLabelText() {
        return topLeftLabelText;
    }

    public String getLoyaltyLabelText() {
        return loyaltyLabelText;
    }

    public String getVoucherLabelText() {
        return voucherLabelText;
    }

    /**
     * Changing a label leaves its badge as it is.
     */
    public void setTopLeftLabelText(String topLeftLabelText) {
        this.topLeftLabelText = topLeftLabelText;
    }

    public void setLoyaltyLabelText(String loyaltyLabelText) {
        this.loyaltyLabelText = loyaltyLabelText;
    }

    public void setVoucherLabelText(String voucherLabelText) {
        this.voucherLabelText = voucherLabelText;
    }

    public String getMessageLabelText() {
        return messageLabelText;
    }

    public void setMessageLabelText(String messageLabelText) {
        this.messageLabelText = messageLabelText;
    }

    public String getLoyaltyBadge() {
        return loyaltyBadge;
    }

    public void setLoyaltyBadge(String loyaltyBadge) {
        this.loyaltyBadge = loyaltyBadge;
    }

    public String getTopLeftBadge() {
        return topLeftBadge;
    }

    public void setTopLeftBadge(String topLeftBadge) {
        this.topLeftBadge = topLeftBadge;
    }

    public String getVoucherBadge() {
        return voucherBadge;
    }

    public void setVoucherBadge(String voucherBadge) {
        this.voucherBadge = voucherBadge;
    }

    public boolean shouldUpdateNearby() {
        return shouldUpdateNearby;
    }

    public boolean shouldUpdateLoyalty() {
        return shouldUpdateLoyalty;
    }

    public boolean shouldUpdateVouchers() {
        return shouldUpdateVouchers;
    }

    public boolean shouldUpdateMessages() {
        return shouldUpdateMessages;
    }

    /**
     * Each flag is set on its own; setting one does not clear the others.
     */
    public void setShouldUpdateNearby(boolean shouldUpdateNearby) {
        this.shouldUpdateNearby = shouldUpdateNearby;
    }

    public void setShouldUpdateLoyalty(boolean shouldUpdateLoyalty) {
        this.shouldUpdateLoyalty = shouldUpdateLoyalty;
    }

    public void setShouldUpdateVouchers(boolean shouldUpdateVouchers) {
        this.shouldUpdateVouchers = shouldUpdateVouchers;
    }

    public void setShouldUpdateMessages(boolean shouldUpdateMessages) {
        this.shouldUpdateMessages = shouldUpdateMessages;
    }
}
