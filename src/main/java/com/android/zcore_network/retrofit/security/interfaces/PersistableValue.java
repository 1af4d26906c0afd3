package com.android.zcore_network.retrofit.security.interfaces;

/**
 * Specifies all functionality required by security values that must be persisted
 */
public interface PersistableValue<Type> {

	/**
	 * @return String containing the value that will be persisted.
	 */
	String getPersistableValue();

	/**
	 * @return a strongly-typed instance of the value
	 */
	Type getValue();

	/**
	 * @return True if the raw data is complete and ready, otherwise false.
	 */
	boolean isValid();

	/**
	 * Initializes the instance with previously persisted (raw) values
	 */
	boolean initializeInstance(String persistedValue);

	/**
	 * Initializes the instance with new data
	 */
	void initializeInstanceWithNewData();
}
