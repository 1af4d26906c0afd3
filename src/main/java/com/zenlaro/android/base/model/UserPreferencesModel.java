package com.zenlaro.android.base.model;

/**
 * Plain holder of preference flags with no storage of its own. Every flag starts false, so a new
 * instance reads as terms not accepted and all features off. Getter and setter names do not pair
 * (setBeep with getBeepPreference, setZBeacon with getZBeaconPreference), so bean-style matching
 * by name will not link them.
 */
public class UserPreferencesModel {
	private boolean beep;
	private boolean vibrate;
	private boolean showCrossHairs;
	private boolean zbeacon;
	private boolean notificationBarPreference;
	
	private boolean acceptedTermsAndConditions;
    private boolean installCampaignIDSet;

	/**
	 * Gets the notification bar preference
	 * @return the notification bar preference
	 */
	public boolean getNotificationBarPreference() {
		return notificationBarPreference;
	}
	
	/**
	 * Sets the notification bar preference
	 * @param notificationBarPreference the notification bar preference
	 */
	public void setNotificationBarPreference(boolean notificationBarPreference) {
		this.notificationBarPreference = notificationBarPreference;
	}
	
	/**
	 * Sets the beep full screen preference for QR code
	 */
	public void setBeep(boolean beep) {
		this.beep = beep;
	}
	
	/**
	 * Sets the vibrate full screen preference for QR code
	 */
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
	
	/**
	 * Sets the ZBeacon preference
	 * @param zbeacon true to enable ZBeacon, otherwise false
	 */
	public void setZBeacon(boolean zbeacon) {
		this.zbeacon = zbeacon;
	}
	
	/**
	 * Returns the show cross hairs preference for QR code
	 * @return true if the cross hairs are enable, otherwise false
	 */
	public boolean getCrossHairsPreference() {
		return showCrossHairs;
	}
	
	/**
	 * Sets the show cross hairs preference for QR code
	 * @param crossHairs true if the cross hairs need to be enabled, otherwise false.
	 */
	public void setCrossHairsPreference(boolean crossHairs) {
		showCrossHairs = crossHairs;
	}
	
	/**
	 * Returns the beep full screen preference for QR code
	 * @return true if beep is on, otherwise false;
	 */
	public boolean getBeepPreference() {
		return beep;
	}
	
	/**
	 * Returns the vibrate full screen preference for QR code
	 * @return true if the vibrate is enabled, otherwise false;
	 */
	public boolean getVibratePreference() {
		return vibrate;
	}
	
	/**
	 * Returns the ZBeacon setting
	 * @return boolean
	 */
	public boolean getZBeaconPreference() {
		return zbeacon;
	}
	
	/**
	 * Returns if the terms and conditions have been accepted or not
	 * @return true if terms and conditions are accepted, false otherwise.
	 */
	public boolean hasAcceptedTermsAndConditions() {
		return acceptedTermsAndConditions;
	}
	
	/**
	 * Set the terms and conditions acceptance preference
	 * @param acceptedTermsAndConditions <code>true</code> to set that terms and conditions have been accepted, <code>false</code> to set that terms
	 * and conditions have not been accepted.
	 */
	public void setAcceptedTermsAndConditions(final boolean acceptedTermsAndConditions) {
		this.acceptedTermsAndConditions = acceptedTermsAndConditions;
	}

}
