/*
 * Maps numeric campaign types to inbox categories, each paired with a string resource for its
 * title. Lookup by type falls back to the general category.
 */
package com.zenlaro.android.inbox.enums;

import com.zenlaro.android.R;

public enum MessageCampaignEnum {

    GENERAL(1, R.string.Zapper_General_Shop),
    DISCOUNT(2, R.string.inbox_landing_vouchers),
    LOYALTY_CARDS(3, R.string.Zapper_General_Loyalty);

    private int campaignType;
    private int campaignTitle;

    MessageCampaignEnum(int campaignType, int campaignTitle) {
        this.campaignType = campaignType;
        this.campaignTitle = campaignTitle;
    }

    /**
     * Scans all three values. Any unknown id, such as 0 or 7, yields GENERAL rather than null.
     */
    public static MessageCampaignEnum getMessageCampaign(int id){
        for(MessageCampaignEnum mce : MessageCampaignEnum.values()){
            if(mce.getCampaignType() == id){
                return mce;
            }
        }
        return GENERAL;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public int getCampaignTitle() {
        return campaignTitle;
    }
}
