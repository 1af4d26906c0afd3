/*
 * A checked exception pairing a message with a cause, thrown when decoding a compressed code
 * fails.
 */
package com.android.zappercode.exceptions;

public class SerializationException extends Exception {

	public SerializationException(String message, Exception exception) {
		super(message, exception);
	}
}
