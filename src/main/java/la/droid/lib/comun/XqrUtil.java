package la.droid.lib.comun;

/**
 * Recognises XQR (extended QR) codes, whose content carries the "XQR:" prefix.
 */
public final class XqrUtil {

	private static final String XQR_PREFIX = "XQR:";

	private XqrUtil() {
	}

	public static boolean isXqrCode(String content) {
		// Case-insensitive, so "xqr:abc" matches. Content shorter than the prefix gives false.
		return content != null && content.regionMatches(true, 0, XQR_PREFIX, 0, XQR_PREFIX.length());
	}
}
