/*
 * Pairs a client order id with a user guid in one mutable value object.
 */
package com.zenlaro.android.base.security.web;

public class SessionKey {
	public String ClientOrderId;
	public String UserGuid;

	public SessionKey(String clientOrderId, String userGuid) {
		ClientOrderId = clientOrderId;
		UserGuid = userGuid;
	}
}
