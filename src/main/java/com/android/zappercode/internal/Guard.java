/*
 * Static precondition checks that throw IllegalArgumentException with the argument's name in the
 * message, except the integer check, which throws NumberFormatException. Serialization calls them
 * while parsing question strings.
 */
package com.android.zappercode.internal;

import java.math.BigDecimal;

public class Guard {

	public static void ArgumentNotNull(Object item, String argName) {
		if (item == null) {
			throw new IllegalArgumentException(argName);
		}
	}

	public static void ArgumentNotNullOrEmpty(String item, String argName) {
		if (item == null || item.isEmpty()) {
			throw new IllegalArgumentException(String.format("Argument %s cannot be null or empty", argName));
		}
	}

	public static void ArgumentGreaterThanZero(Long item, String argName) {
		// Zero counts as invalid, and a null Long throws NullPointerException when it is unboxed.
		if (item <= 0) {
			// A missing name falls back to the word argument, giving the message "argument cannot
			// be less than or equal to zero."
			if (argName == null || argName.isEmpty()) {
				argName = "argument";
			}
			throw new IllegalArgumentException(String.format("%s cannot be less than or equal to zero.", argName));
		}
	}

	public static void ArgumentGreaterThanOrEqualToZero(BigDecimal item, String argName) {
		// compareTo ignores scale, so 0.00 passes and -0.01 fails.
		if (item.compareTo(BigDecimal.ZERO) < 0) {
			if (argName == null || argName.isEmpty()) {
				argName = "argument";
			}
			throw new IllegalArgumentException(String.format("%s cannot be less than zero.", argName));
		}
	}

	public static void ArgumentIsInteger(String item, String argName) {
		try {
			// Null and values outside int range, such as 2147483648, also fail; the original
			// exception is dropped, and the new one carries only the message naming the argument.
			Integer.parseInt(item);
		} catch (NumberFormatException ex) {
			throw new NumberFormatException(String.format("%s must be a valid Integer.", argName));
		}
	}
}
