package la.droid.lib.comun;

import com.android.zcore.logcat.ZapperLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * String helpers shared by the repositories and views.
 */
public final class StringUtils {

	private static final String TAG = "StringUtils";

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	/**
	 * Reads the whole stream and closes it. A read error is logged and what was read so far is
	 * returned.
	 */
	public static String convertStreamToString(InputStream in, String charsetName) {
		// The whole stream is held in memory.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// An unknown charsetName is also an IOException, so it too ends in the default-charset
			// fallback below.
			return out.toString(charsetName);
		} catch (IOException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
			// Decoded with the platform default charset, not charsetName.
			return out.toString();
		}
	}

	// Groups a 10-digit local number as "082 123 4567"; other numbers are returned as given
	public static String formatPhoneNumber(String phoneNumber) {
		if (phoneNumber == null) {
			return null;
		}
		// Whitespace is ignored for the check, so "082 123 4567" and "0821234567" give the same
		// result. "+27 82 123 4567" is not 10 digits and comes back unchanged.
		String digits = phoneNumber.replaceAll("\\s", "");
		if (digits.matches("\\d{10}")) {
			return digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6);
		}
		return phoneNumber;
	}
}
