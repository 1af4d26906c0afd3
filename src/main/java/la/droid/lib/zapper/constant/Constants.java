/*
 * Holds shared static values used across the library: two request codes, a few literal strings, a
 * boolean and an int, plus a passcode attempt limit of 3 and a session lock duration of 30.
 */
package la.droid.lib.zapper.constant;

/**
 * Basic constant values.
 */
public class Constants {
    public static final int CARD_IO_REQUEST = 201;
    public static final int REQ_TC_AGREEMENT = 111;
    public static final String STRING_TEN = "10";
    public static final String STRING_EMPTY = "";
    public static final String STRING_FORWARD_SLASH = "/";
    public static final String RESULT_ADDRESS = "GIFT_AID_ADDRESS";
    public static final boolean BOOLEAN_FALSE = false;
    public static final int INT_ZERO = 0;
    public static final int MAX_PASSCODE_ATTEMPTS = 3;
    public static final long SESSION_LOCK_DURATION = 30;
}
