/*
 * Enumerates kinds of campaign content, each paired with a fixed integer id that getId returns.
 */
package com.zenlaro.android.home.enums;

public enum CampaignContentType {
    VOUCHER(0),
    LOYALTY_CARD(1),
    MERCHANT(2),
    MY_VOUCHERS(3),
    MY_LOYALTY_CARDS(4),
    MY_FAVOURITES(5);

    private int id;

    CampaignContentType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
