/*
 * Each call builds fresh SimpleDateFormat objects, so one instance can be shared across threads
 * without sharing a formatter. A value that no pattern fits is logged and becomes null rather than
 * raising JsonParseException.
 */
package com.android.zcore.stringutil;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts server date strings. Writes the long server format; reads the UTC millisecond form,
 * the long form and the short form, in that order.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    private static final String TAG = "DateDeserializer";
    /**
     * This pattern sets no zone, so it is written and read in the device's default time zone.
     */
    private static final String LONG_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String ALT_LONG_UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String SHORT_FORMAT = "yyyy-MM-dd";

    public DateDeserializer(Context context) {
    }

    public String serialize(Date date) {
        return new SimpleDateFormat(LONG_FORMAT, Locale.ENGLISH).format(date);
    }

    public String serializeAltLongUTC(Date date) {
        return utcFormat().format(date);
    }

    public Date deserialize(String value) {
        // Longer patterns come first because parse(String) accepts a matching prefix: a long-form
        // value would also parse under the short pattern and silently lose its time.
        SimpleDateFormat[] formats = {utcFormat(), new SimpleDateFormat(LONG_FORMAT, Locale.ENGLISH),
                new SimpleDateFormat(SHORT_FORMAT, Locale.ENGLISH)};
        for (SimpleDateFormat format : formats) {
            try {
                // Text left over after a matched pattern is ignored rather than rejected.
                return format.parse(value);
            } catch (ParseException ignored) {
                // next format
            }
        }
        ZapperLog.e(TAG, "Unparseable date: " + value);
        return null;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserialize(json.getAsString());
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(ALT_LONG_UTC_FORMAT, Locale.ENGLISH);
        // Only this formatter is pinned to UTC, matching its literal Z suffix.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
