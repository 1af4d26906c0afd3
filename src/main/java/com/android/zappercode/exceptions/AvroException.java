/*
 * A checked exception wrapping a cause; Serialization rewraps it when Avro deserialization fails.
 */
package com.android.zappercode.exceptions;

public class AvroException extends Exception {

	public AvroException(String message, Exception exception) {
		super(message, exception);
	}
}
