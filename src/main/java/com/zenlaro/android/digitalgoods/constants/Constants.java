/*
 * String keys shared by this package: a preference flag saved as true once the vehicle licence
 * renewal card is tapped, analytics card names, and a message link.
 */
package com.zenlaro.android.digitalgoods.constants;

public class Constants {
    public static final String DISKY_PREF_KEY = "isDiskyServiceLaunched";
    public static final String MESSAGE_COUNT = "messageCount";
    public static final String DISKY_LINK = "https://wa.me/27000000000?text=Welcome%20to%20Examplepay%E2%80%99s%20vehicle%20licence%20renewals.%20Tap%20SEND%20to%20get%20started%20%283500%29";
    public static final String BILLS = "Bills";
    public static final String TRAFFIC_FINES = "TrafficFines";
    public static final String VEHICLE_LICENCE_RENEWAL = "VehicleLicenceRenewal";
}
