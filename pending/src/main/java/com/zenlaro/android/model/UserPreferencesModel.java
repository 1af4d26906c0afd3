/*
 * Holds a user's on/off settings in memory as plain boolean fields, each false until its setter is
 * called; nothing here loads, saves or checks them, so callers must copy values in from, and back
 * out to, wherever they are kept.
 */
package com.zenlaro.android.model;

public class UserPreferencesModel {
    private boolean notificationBarPreference;
    private boolean beep;
    private boolean vibrate;
    private boolean zbeacon;
    private boolean showCrossHairs;
    private boolean acceptedTermsAndConditions;
    private boolean installCampaignIDSet;

    public boolean getNotificationBarPreference() {
        return this.notificationBarPreference;
    }

    public void setNotificationBarPreference(boolean notificationBarPreference) {
        this.notificationBarPreference = notificationBarPreference;
    }

    /**
     * Setters and getters are not named in pairs: the value set by setBeep is read back with
     * getBeepPreference, setVibrate with getVibratePreference and setZBeacon with
     * getZBeaconPreference.
     */
    public void setBeep(boolean beep) {
        this.beep = beep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setZBeacon(boolean zbeacon) {
        this.zbeacon = zbeacon;
    }

    public boolean getCrossHairsPreference() {
        return this.showCrossHairs;
    }

    public void setCrossHairsPreference(boolean showCrossHairs) {
        this.showCrossHairs = showCrossHairs;
    }

    public boolean getBeepPreference() {
        return this.beep;
    }

    public boolean getVibratePreference() {
        return this.vibrate;
    }

    public boolean getZBeaconPreference() {
        return this.zbeacon;
    }

    public boolean hasAcceptedTermsAndConditions() {
        return this.acceptedTermsAndConditions;
    }

    public void setAcceptedTermsAndConditions(boolean acceptedTermsAndConditions) {
        this.acceptedTermsAndConditions = acceptedTermsAndConditions;
    }
}
