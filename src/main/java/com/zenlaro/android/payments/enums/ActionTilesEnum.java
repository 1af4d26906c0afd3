/*
 * Maps numeric action-tile ids to the drawable resources used to draw each tile, with an optional
 * secondary drawable.
 */
package com.zenlaro.android.payments.enums;

import com.zenlaro.android.R;

public enum ActionTilesEnum {
    VIEW_NEARBY_VOUCHERS (-1, R.drawable.ic_voucher_disc_green),
    NO_ACTION(0, R.drawable.img_card_default),
    VIEW_VOUCHER(1, R.drawable.ic_voucher_disc_green),
    VIEW_LOYALTY_CARD(2, R.drawable.ic_loyalty_disc_blue),
    ADD_MERCHANT_FAVOURITE(3, R.drawable.ic_favourite_disc_disabled, R.drawable.ic_favourite_disc_enabled),
    CHECK_IN(4, R.drawable.ic_info_disc_blue_with_white_icon),
    AIRTIME(5, R.drawable.ic_signal_disc_blue),
    INFORMATION(6, R.drawable.ic_info_disc_yellow),
    QUICK_RESPONSE (7, R.drawable.indicator_input_error, R.drawable.ic_card_alert),
    EXTERNAL_BROWSER (8, R.drawable.ic_card_alert),
    DEEP_LINK_BACK_TO_APP(9, R.drawable.ic_return_disc_yellow);


    /**
     * drawableIdSecondary is -1 for entries built with the two-argument constructor; only
     * ADD_MERCHANT_FAVOURITE and QUICK_RESPONSE supply a real one.
     */
    private final int id, drawableId, drawableIdSecondary;

    ActionTilesEnum(int id, int drawableId, int drawableIdSecondary) {
        this.id = id;
        this.drawableId = drawableId;
        this.drawableIdSecondary = drawableIdSecondary;
    }

    ActionTilesEnum(int id, int drawableId) {
        this(id, drawableId, -1);
    }

    /**
     * Linear search over values(); any id not listed, for example 10, returns NO_ACTION rather
     * than null, so callers always get a drawable.
     */
    public static ActionTilesEnum getActionTileEnum(int id){
        for(ActionTilesEnum ate :values()){
            if(ate.getId() == id){
                return ate;
            }
        }
        return NO_ACTION;
    }

    public int getDrawableIdSecondary() {
        return drawableIdSecondary;
    }

    public int getId() {
            return id;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
