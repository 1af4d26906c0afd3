/*
 * Contract for fetching key material: a symmetric key, and a server key for a given merchant id
 * whose lookup may throw any checked Exception.
 */
package com.zenlaro.android.base.services.interfaces;

import com.android.zcore.service.Service;
import com.android.zcore_network.retrofit.security.models.SymmetricKeyResponse;

import la.droid.lib.zapper.remote.objects.EncryptionKeyResponse;

public interface CreditCardService extends Service{
    SymmetricKeyResponse getSymmetricKey();
    EncryptionKeyResponse getServerKey(String merchantId) throws Exception;
}
