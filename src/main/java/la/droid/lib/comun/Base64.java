/*
 * Wraps android.util.Base64 so encoding gives one unbroken line, and decoding turns the unchecked
 * IllegalArgumentException thrown for malformed input into a checked IOException the caller must
 * handle.
 */
package la.droid.lib.comun;

import java.io.IOException;

/**
 * Base64 without line breaks, on top of android.util.Base64.
 */
public final class Base64 {

	private Base64() {
	}

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String source) throws IOException {
		try {
			return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
