package la.droid.lib.comun;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * General helpers.
 */
public final class Util {

	// Languages that have their own seed data; "en" uses the default files
	private static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("en", "ca", "de", "es", "fr", "nl", "sv");

	private Util() {
	}

	public static boolean isLanguageSupported(String language) {
		// Exact, case-sensitive match, so "EN" or "en-US" is not supported.
		return SUPPORTED_LANGUAGES.contains(language);
	}

	public static boolean isValidEmail(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// Lower-case hex MD5 of the UTF-8 bytes
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			// Signum 1 keeps the number positive, and %032x restores leading zeros, so a digest
			// starting with 0x00 still gives 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	// Throws NumberFormatException for text that is not an integer
	public static int parseInt(String text) {
		// Surrounding spaces are allowed, so " 42 " gives 42.
		return Integer.parseInt(text.trim());
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
