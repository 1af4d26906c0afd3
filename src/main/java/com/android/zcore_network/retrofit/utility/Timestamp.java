package com.android.zcore_network.retrofit.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * UTC timestamp text sent in the signed "timestamp" header and hashed into the request signature.
 */
public class Timestamp {

    public static String dateToUTC(Date date) {
        // Built on each call because SimpleDateFormat is not thread-safe. Locale.ENGLISH keeps
        // ASCII digits, so the signed text does not vary with the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // Without this the device zone would be used while the text still ends in a literal Z.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
