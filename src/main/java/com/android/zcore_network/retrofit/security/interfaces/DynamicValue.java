/*
 * Read-only value holder; DeviceHash and RequestSignature compute theirs in their constructors.
 */
package com.android.zcore_network.retrofit.security.interfaces;

public interface DynamicValue<Type> {

	Type getValue();
}
