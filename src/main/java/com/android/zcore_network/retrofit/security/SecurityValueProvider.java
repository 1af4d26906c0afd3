/*
 * Contract for the device, platform and persisted security values that the signing interceptor,
 * DeviceHash and RequestSignature read when building headers and hashes.
 */
package com.android.zcore_network.retrofit.security;

import com.android.zcore_network.retrofit.security.dynamic.DeviceHash;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;
import com.android.zcore_network.retrofit.security.persisted.RsaKeySet;

public interface SecurityValueProvider {

	String getClientVersion();

	String getDeviceId();

	String getDeviceAlias();

	String getPlatformName();

	String getPlatformVersion();

	String getHardwareId();

	boolean doesGeneratedDataExist();

	RsaKeySet getNewRsaKeySet();

	void ensureGeneratedDataExists();

	void setPersistedData(PersistedSecurityDataType propertyType, PersistableValue value);

	/**
	 * Callers cast the result to the concrete type for the key, e.g. INSTALL_TIMESTAMP to
	 * InstallTimestamp and API_GUID to ApiIdentificationGuid; in the shown callers a null result
	 * skips the dependent hash.
	 */
	PersistableValue getPersistedData(PersistedSecurityDataType dataType);

	boolean hasValidPersistedData(PersistedSecurityDataType dataType);

	void deleteSymmetricKeyRelatedData();

	void clearGeneratedData();

	String getSuffix();

	DeviceHash getDeviceHash();

	String getLastUTCDate();

	/**
	 * Read by the signing interceptor, which sends LastUTCDate and then calls
	 * setCheckVersion(false).
	 */
	boolean isCheckVersion();

	void setCheckVersion(boolean lastUCTDateNeedsCheck);

	int getGcmRegisteredVersion();
}
