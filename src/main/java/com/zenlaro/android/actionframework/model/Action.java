/*
 * Action kinds exchanged through the action framework, each pairing a numeric id with a string
 * label so an incoming action can be resolved either by number or by name. The two static lookups
 * scan every constant in order, and the setters change the lookup keys of the shared constants.
 */
package com.zenlaro.android.actionframework.model;

public enum Action 
{
	UNSUPPORTED(0, "Unsupported"),
	SHARE(1, "Share"),
	NAVIGATE(2, "Navigate"),
	PAYMENT(3, "Payment"),
	INITIALIZED(4, "Initialized"),
	VIEW_ACTIVATED(5, "ViewActivated"),
	REQUEST_INFORMATION(6, "RequestInformation"),

	SAVE_ADDRESS(8, "SaveAddress"),
	SAVE_VEHICLE(9, "SaveVehicle"),
	DYNAMIC_PAYMENT(10, "DynamicPayment"),

	HISTORY(11, "History"),
	BARCODE(12, "Barcode"),

	ADD_NEW_CREDIT_CARD(13, "AddNewCreditCard"),
	ADD_NEW_ADDRESS(14, "AddNewAddress"),
	ADD_NEW_VEHICLE(15, "AddNewVehicle"),

	REMOVE_ADDRESS(16, "RemoveAddress"),
	REMOVE_VEHICLE(17, "RemoveVehicle"),
	EXTERNAL_BROWSER(18, "External Browser"),
	ZAPPER_CLIENT_CAMPAIGN(19, "UpdateZapperClientCampaign"),
	SAVE_APM(23, "SaveApm"),
	UPDATE_SYSTEM_TRAY(24, "UpdateSystemTray"),
	UPDATE_HEADER_BAR(25, "UpdateHeaderBar"),
	INSTRUCTION(26, "Instruction"),
	RATE_US(27, "Rate us"),
	CALENDAR(28, "Calendar"),
	ANALYTIC(29, "Analytic"),
	SAVE_GENERIC_DATA(30, "SaveGenericData"),
	GET_GENERIC_DATA(31, "GetGenericData"),
	REMOVE_GENERIC_DATA(32, "RemoveGenericData"),
	CLEAR_GENERIC_DATA(33, "ClearGenericData"),
	GO_FORWARD(34, "GoForward"),
	PAYMENT_UPDATED(35, "PaymentUpdated"),
	GO_BACK(36, "GoBack"),
	VOUCHER_SYNCHRONISED(37, "VoucherSynchronised"),
	REACT_REFRESH(38, "ReactRefresh"),
	LAUNCH_OS_SETTINGS(39, "LaunchOsSettings"),
	SHOW_CONNECTIVITY_BOTTOM_SHEET(40, "showNoConnectivityBottomSheet"),
	DISPLAY_WEBVIEW(41, "displayWebview"),
	DISMISS_VIEW(44, "DismissView"),
	COPY_CLIPBOARD(45, "CopyClipboard"),
	ACTIVITY_FEED(46, "ActivityFeed"),
	EXPAND_ACTIVITY_FEED(47, "EXPAND_ACTIVITY_FEED");
	
	/**
	 * Ids skip some numbers, for example 7, 20 to 22 and 42 to 43, so the id is not an ordinal
	 * position.
	 */
	private int actionId;
	private String action;
	
	private Action(int id, String action)
	{
		this.actionId = id;
		this.action = action;
	}
	
	/**
	 * Linear scan that returns null on a miss rather than UNSUPPORTED, so getActionById(7) yields
	 * null.
	 */
	public static Action getActionById(int id)
	{
		for (Action a : Action.values())
		{
			if (a.actionId == id)
			{
				return a;
			}
		}
		
		return null;
	}

	/**
	 * The match is exact and case-sensitive, so "External Browser" needs its space and
	 * "EXPAND_ACTIVITY_FEED" its capitals.
	 */
	public static Action getActionByString(String action)
	{
		for (Action a : Action.values())
		{
			if (a.action.equals(action))
			{
				return a;
			}
		}

		return null;
	}
	
	public int getActionId() 
	{
		return actionId;
	}

	/**
	 * Enum constants are single shared instances, so this change is seen by every holder of the
	 * constant and by both lookups.
	 */
	public void setActionId(int actionId) 
	{
		this.actionId = actionId;
	}

	public String getAction() 
	{
		return action;
	}

	public void setAction(String action) 
	{
		this.action = action;
	}
}
