/*
 * A checked exception with a message and an optional cause; Serialization catches it around LZMA
 * decompression and rewraps it.
 */
package com.android.zappercode.exceptions;

public class CompressionException extends Exception {

	public CompressionException(String message) {
		super(message);
	}

	public CompressionException(String message, Exception exception) {
		super(message, exception);
	}
}
