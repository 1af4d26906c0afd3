/*
 * Immutable holder for one reward row: an icon resource id, a description and a preformatted value
 * string, which RewardsAdapter reads when binding.
 */
package com.zenlaro.android.history.views.viewmodel;

public class RewardsViewModel {
    private int imageIcon;
    private String rewardDescription;
    private String value;

    public RewardsViewModel(int imageIcon, String rewardDescription, String value) {
        this.imageIcon = imageIcon;
        this.rewardDescription = rewardDescription;
        this.value = value;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public String getValue() {
        return value;
    }

}
