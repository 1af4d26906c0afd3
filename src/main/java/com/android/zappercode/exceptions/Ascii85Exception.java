/*
 * A checked exception that carries a message and an optional cause; Serialization catches it
 * around Ascii85 decoding and rewraps it.
 */
package com.android.zappercode.exceptions;

public class Ascii85Exception extends Exception {

	public Ascii85Exception(String message) {
		super(message);
	}

	public Ascii85Exception(String message, Exception exception) {
		super(message, exception);
	}
}
