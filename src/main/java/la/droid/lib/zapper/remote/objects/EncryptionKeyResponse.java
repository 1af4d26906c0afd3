/*
 * Extends the network BaseResponse with an encryption key and an email address read from the JSON
 * response.
 */
package la.droid.lib.zapper.remote.objects;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptionKeyResponse extends BaseResponse {
	/**
	 * uid pro serializaci
	 */
	private static final long serialVersionUID = 1790596203062714811L;

	@SerializedName("EncryptionKey")
	@Expose
	private String encryptionKey;

	@SerializedName("Email")
	@Expose
	private String email;

	/**
	 * transient keeps this flag out of Java serialization and out of Gson, so it is false on any
	 * object parsed from a response and changes only when local code sets it.
	 */
	public transient boolean isLocalKey = false;

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public void setEncryptionKey(final String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

}
