/*
 * Navigation targets, each with a numeric value and a readable label, looked up by value.
 */
package com.zenlaro.android.actionframework.model.metadata;

public enum Destination 
{
	NONE(0, "Do not navigate"),
	MY_LOYALTY_CARDS_VIEW(1, "My Loyalty Cards View"),
	MY_VOUCHERS_VIEW(2, "My Vouchers View"),
	HOME_VIEW(3, "Home View"),
	PAYMENT_PROGRESS_VIEW(4, "Payment Progress View"),
	HISTORY_LIST_VIEW(5, "History List View"),
	PROFILE_VIEW(6, "Profile View"),
	PAYMENT_METHODS(7, "Payment Methods"),
	SETTINGS_VIEW(8, "Settings View"),
	NEARBY_LOYALTY_CARDS_VIEW(9, "Nearby Loyalty Cards View"),
	NEARBY_VOUCHERS_VIEW(10, "Nearby Vouchers View"),
	MY_FAVOURITES(11, "My Favourites"),
	ZAPPER_NEARBY(12, "Zapper Nearby"),
	INBOX_LIST_VIEW(13, "Inbox List View"),
	INBOX_DETAIL_VIEW(14, "Inbox Detail View"),
	STORE_CARDS(15, "Store cards"),
	BILLERS(16, "Billers"),
	TRAFFIC_FINES(17, "Traffic fines"),
	BUY_SPEND(18, "Buy spend"),
	VEHICLE_LICENSE_RENEW(19, "Vehicle license renew"),
	HELP_SUGGESTIONS(20, "Help and Suggestions"),
	BUY_VOUCHERS(21, "Buy Vouchers"),
	SHOP(22, "Shop");

	
	/**
	 * Package-private, so classes in this package can read these fields directly.
	 */
	int value;
	String context;
	
	private Destination(int value, String context)
	{
		this.value = value;
		this.context = context;
	}

	/**
	 * Unlike Action.getActionById, a miss returns NONE and not null; for example, 99 gives NONE,
	 * the same result as 0.
	 */
	public static Destination getDestinationByValue(int value){
		for (Destination dest: Destination.values()){
			if (dest.value == value){
				return dest;
			}
		}
		
		return NONE;
	}
	
	public int getValue()
	{
		return value;
	}

	/**
	 * The readable label, for example "Home View".
	 */
	public String getContext() 
	{
		return context;
	}
}
