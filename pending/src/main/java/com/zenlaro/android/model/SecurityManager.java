package com.zenlaro.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.zenlaro.android.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import la.droid.lib.comun.Base64;
import la.droid.lib.comun.StringUtils;
import la.droid.lib.comun.Util;
import la.droid.lib.zapper.util.ZapperLog;

/**
 * The purpose of this class is to provide a centralized class for handling encryption/decryption
 * functionality.
 * 
 * Some of the encryption/decryption methodology is derived from device specific pieces of data
 * and stored preferences, so the class needs to be initialized with a context.
 *
 */
public class SecurityManager {
	
	private static final String TAG = "SecurityManager";
	
	private final static char[] BASE_16_INDEX = "0123456789abcdef".toCharArray();
	
	private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
	
	private static final String CIPHER_ALGORITHM = "AES";
	
	private final Context mContext;

	/**
	 * Standard constructor.
	 * 
	 * @param context	The Context used for resources and preferences.
	 */
	public SecurityManager(Context context) {
		this.mContext = context;
	}

	
	/**
	 * Converts Hexadecimal String to byte[]
	 * 
	 * @param hex	Hexadecimal String
	 * 
	 * @return byte[]
	 */
	public static byte[] hexStringToByteArray(String hex) {
	    int len = hex.length();
	    byte[] data = new byte[len / 2];
	    
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i+1), 16));
	    }
	    return data;
	}
	
	/**
	 * This will take a string and mask it using the provided parameters:
	 * 
	 * @param stringToObfuscate			The string we are going to mangle.
	 * @param maskingCharacter			The character we will mask with.
	 * @param plainTextPosition			True keeps the plain text at the start of the string,
	 * 										false keeps it at the end.
	 * @param lengthOfUnmaskedText		The characters included from plainTextPosition.  
	 * 										(In the case of a Credit Card number this will generally be 4).
	 * @param substringWhitespacer		A string we use to separate consecutive characters.
	 * @param consecutiveCharacterLimit The number of consecutives characters between each whitespace.
	 * 
	 * @return	String		The masked string.
	 */
	public static String obfuscateString(String stringToObfuscate, char maskingCharacter, boolean plainTextPosition, int lengthOfUnmaskedText, String substringWhitespacer, int consecutiveCharacterLimit) {
		
		stringToObfuscate = stringToObfuscate.trim().replaceAll(" ", "");
		
		// We need to ensure that the start position of the string is within range.
		int start = Math.max((stringToObfuscate.length() - lengthOfUnmaskedText), 0);
		
		// Now load the string with appropriate masks.
		StringBuilder returnString = new StringBuilder(start);
		for (int i=0; i<start; i++) {
			returnString.append(maskingCharacter);
		}
		
		// Now we add/insert the substring, either at the start or end of the string.
		if (plainTextPosition == true){
			returnString.insert(0, stringToObfuscate.substring(0, lengthOfUnmaskedText));
		} else {
			returnString.append(stringToObfuscate.substring(start, stringToObfuscate.length()));
		}
		
		// If we substring white space and a limit is found.
		if (consecutiveCharacterLimit > 0 && StringUtils.isEmpty(substringWhitespacer) == false) {
			for (int i=consecutiveCharacterLimit; i<returnString.length(); i += consecutiveCharacterLimit) {
				returnString.insert(i, substringWhitespacer);
				i += substringWhitespacer.length();
			}
		}
		
		return returnString.toString();
	}
	
	
	/**
	 * A helper method that provides 'sane' defaults for obfuscating a credit card number
	 * 
	 * @param	cardNumber		A string of numbers representing a credit card.
	 *
	 * @return	String			A mangled string representing our credit card.
	 */
    public static String obfuscateCreditCardNumber(String cardNumber) {
    	
		String cardNoStart = obfuscateString(cardNumber, '*', true, 6, " ", 4);
		String cardNoEnd = obfuscateString(cardNumber, '*', false, 4, " ", 4);

		// We need to truncate and generate our string.
		return cardNoStart.substring(0, 10) + cardNoEnd.substring(10);
	}
	
    
    /**
     * Obfuscates the CVC field with * characters.
     * 
     * @param cvc	The cvc number.
     * 
     * @return String	The obfuscated cvc that holds the last character entered.
     */
    public static String obfuscateCVC(String cvc) {
    	return obfuscateString(cvc, '*', false, 1, null, 0);
    }
    
	
	/**
	 * This will take a byte[] of data and transform it into a hex String.
	 * 
	 * @param bytes	byte[] data we wish to encode.
	 * 
	 * @return	String
	 */
	public static String byteArrayToHexString(byte[] bytes) {

		char[] hexChars = new char[bytes.length * 2];
		int v;

		for (int j = 0; j < bytes.length; j++) {
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = BASE_16_INDEX[v >>> 4];
			hexChars[j * 2 + 1] = BASE_16_INDEX[v & 0x0F];
		}

		return new String(hexChars);
	}
	
	
	public String getHash() {
		SharedPreferences mSharedPrefs = this.mContext.getSharedPreferences(mContext.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
		long install_hook_fired_epoch = mSharedPrefs.getLong(mContext.getString(R.string.pref_install_hook_fired_epoch), 0);			
		String android_id = Settings.Secure.getString(this.mContext.getContentResolver(), Settings.Secure.ANDROID_ID); 
		return Util.md5(String.format(Locale.ENGLISH, "%s%d%s", android_id, install_hook_fired_epoch, "ZAPPER"));
	}
	
	
	/**
	 * This will pull up the locally stored legacy encryption key.
	 * 
	 * @return The stored key, or null if none is present.
	 */
	public String getOldEncryptionKey() {
		SharedPreferences mSharedPrefs = this.mContext.getSharedPreferences(mContext.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
		return mSharedPrefs.getString(mContext.getString(R.string.crypt_pref_local_key), null);
	}
	
	
	/**
	 * Standard encrypt/decrypt methods.
	 * 
	 * @param secretKey		The secret data we will use to key the encryption/decryption.
	 * @param plain_text	The data we are going to encrypt/decrypt.
	 * 
	 * @return String		Either an encrypted/decrypted String depending on the methods invoked.
	 */
	public String encrypt(String secretKey, String plain_text) {
		try {
			return Base64.encodeBytes(encrypt(plain_text.getBytes(mContext.getString(R.string.qrd_lib_utf8)), secretKey));
		} catch (UnsupportedEncodingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		
		return "";
	}

	
	/**
	 * Standard decrypt method.
	 * 
	 * @param secretKey		The secret data we will use to key the encryption/decryption.
	 * @param plain_text	The data we are going to encrypt/decrypt.
	 * 
	 * @return String		Either an encrypted/decrypted String depending on the methods invoked.
	 */
	public String decrypt(String secretKey, String plain_text) {
		try {
			byte[] decrypt = decrypt(Base64.decode(plain_text), secretKey);
			if (decrypt == null) return null;
			return new String(decrypt, mContext.getString(R.string.qrd_lib_utf8));
		} catch (IOException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		
		return "";
	}
	
	
	private byte[] encrypt(byte[] clearText, String secretKey) {
		Cipher cipher = getCipher(secretKey, Cipher.ENCRYPT_MODE);

		// The real encryption/decryption happens here.
		byte[] encrypted = new byte[0];
		if (cipher == null) return encrypted;
		try {
			encrypted = cipher.doFinal(clearText);
		} catch (IllegalBlockSizeException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		} catch (BadPaddingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return encrypted;
	}
	
	
	/**
	 * We use a byte[] for decryption as you cannot (as in we don't) ensure all
	 * the characters in that are retrieved are valid.
	 * 
	 * @param encrypted	byte[] content that was encrypted.
	 * @param secretKey	The secret data we will use to decrypt using.
	 * 
	 * @return byte[]	Decrypted data. Note that if decryption fails, an empty
	 * 					array is returned.
	 */
	public byte[] decrypt(byte[] encrypted, String secretKey) {
		
    	Cipher cipher = getCipher(secretKey, Cipher.DECRYPT_MODE);

		byte[] clearText = new byte[0];
		if (cipher == null) return clearText;
		
		try {
			clearText = cipher.doFinal(encrypted);
		} catch (IllegalBlockSizeException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		} catch (BadPaddingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		
		return clearText;
	}
	
	
	private Cipher getCipher(String secretKey, int ENCRYPT_OR_DECRYPT) {
		Cipher cipher = null;
		// Sort the decryption out.

		try {
			cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

			byte[] secretByteArray = hexStringToByteArray(secretKey);
			
			IvParameterSpec iv = new IvParameterSpec(getIvFromKey(secretByteArray));
			
			SecretKeySpec skeySpec = new SecretKeySpec(secretByteArray, CIPHER_ALGORITHM);
			cipher.init(ENCRYPT_OR_DECRYPT, skeySpec, iv);
			return cipher;
        } catch (NoSuchAlgorithmException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_algorithm));
        } catch (NoSuchPaddingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_padding));
        } catch (InvalidKeyException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_secret_key));
        } catch (NullPointerException e) {
        	// A null secret key ends up here.
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.zl_error));
        } catch (InvalidAlgorithmParameterException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        }
		
        // No usable cipher: the callers return their failure value.
        return null;
	}

	
	/**
	 * Derives the IV by reversing the key bytes.
	 * 
	 * @param secretKeyHash	The key bytes.
	 * @return The key bytes in reverse order.
	 */
	byte[] getIvFromKey(byte[] secretKeyHash) {
		byte[] secretKeyHashReversed = new byte[secretKeyHash.length];
		for (int i=0; i<secretKeyHash.length; i++) {
			secretKeyHashReversed[i] = secretKeyHash[secretKeyHash.length-i-1];
		}
		return secretKeyHashReversed;
	}
	

	/**
	 * This will convert a base 64 encoded hash to a Hex String.
	 * 
	 * @param	base64encodedHash			base 64 encoded hash-- note
	 * that the data will need to be 16 bytes in length to produce a valid key.
	 * @return String of bytes concatenated with an appropriate 0 where byte
	 * value is < 0x10.
	 */
    public String base64StringToHexString(String base64encodedHash) {
    	if (StringUtils.isEmpty(base64encodedHash)) return null;
    	
		byte[] decodedHash;
		try {
			decodedHash = Base64.decode(base64encodedHash);

			// In some cases, base 64 decoding may return different sized arrays than the
			// expected 16 bytes.  If we receive a different array than the one we need
			// then we pad the array.
			if (decodedHash.length != 16) {
				byte[] formattedHash = new byte[16];
				for (int i=0; i<16; i++) {
					formattedHash[i] = i<decodedHash.length? decodedHash[i]:0;
				}
				decodedHash = formattedHash;
			}
			
		} catch (IOException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
			return null;
		}		
    	
		if (decodedHash != null) {
			final StringBuilder hashKey = new StringBuilder(decodedHash.length*2);
			for (byte b: decodedHash) {
				int v = b & 0xFF;
				if (v<0x10) {
					hashKey.append("0");
				}
				hashKey.append(Integer.toHexString(v));
			}
			return hashKey.toString(); 
		}
		return null;
    }


    /**
     * This will convert a string into a hex string form, padded or truncated
     * to 16 bytes.
     * 
     * @param source	String which will be mangled and turned into hex.
     * 
     * @return The hex string.
     */
    public String hexString(String source) {
    	return hexString(source.getBytes());
    }
    
    
    /**
     * This will convert a byte[] into a hex string form, padded or truncated
     * to 16 bytes.
     * 
     * @param source	byte[] that will be represented as a hex string.
     * 
     * @return The hex string.
     */
    public String hexString(byte[] source) {
    	byte[] formattedHash = source;
		if (source.length != 16) {
			formattedHash = new byte[16];
			for (int i=0; i<16; i++) {
				formattedHash[i] = i<source.length? source[i]:0;
			}
		}
		
		if (formattedHash != null) {
			final StringBuilder hashKey = new StringBuilder(formattedHash.length*2);
			for (byte b: formattedHash) {
				int v = b & 0xFF;
				if (v<0x10) {
					hashKey.append("0");
				}
				hashKey.append(Integer.toHexString(v));
			}
			return hashKey.toString(); 
		}
		return null;
    }
	
	
	/**
	 * This will encrypt the customers credit card details, keyed by the secret
	 * with an IV derived from the CVC.
	 * 
	 * @param cardNo	The customers credit card number as a String.
	 * @param secret	The hex secret which is used to key the encryption process.
	 * @param cvc		The customers CVC value.
	 * 
	 * @return The Base64 encoded encrypted details.
	 */
    public String encryptPaymentDetails(String cardNo, String secret, String cvc) {
    	
    	Cipher cipher = getPaymentDetailsCipher(secret, cvc, Cipher.ENCRYPT_MODE);

    	// The real encryption/decryption happens here.
    	byte[] encrypted = new byte[0];
    	if (cipher == null) return Base64.encodeBytes(encrypted);
		try {
			encrypted = cipher.doFinal(cardNo.getBytes(mContext.getString(R.string.qrd_lib_utf8)));
		} catch (IllegalBlockSizeException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		} catch (BadPaddingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		} catch (UnsupportedEncodingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
    	
		return Base64.encodeBytes(encrypted);		
    }
    
    
    /**
     * This will decrypt the customers credit card details encrypted by
     * encryptPaymentDetails.
     * 
     * @param encodedCardDetails	The customers credit card number, as an encoded String.
     * @param secret				The hex secret which is used to key the encryption process.
     * @param cvc					The customers CVC value.
     * 
     * @return						The decrypted card details, or the name of the exception on failure
     * 								(null if no cipher could be set up from the secret and cvc).
     */
     public String decryptPaymentDetails(String encodedCardDetails, String secret, String cvc) {
     	
    	Cipher cipher = getPaymentDetailsCipher(secret, cvc, Cipher.DECRYPT_MODE);
    
   		String clearText = null;
   		if (cipher == null) return clearText;
   		
   		try {
   			byte[] decryptedCardDetails = cipher.doFinal(Base64.decode(encodedCardDetails));
			clearText = new String(decryptedCardDetails, mContext.getString(R.string.qrd_lib_utf8));
		} catch (IllegalBlockSizeException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
			clearText = "IllegalBlockSizeException";
		} catch (BadPaddingException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
			clearText = "BadPaddingException";
		} catch (IOException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
			clearText = "IOException";
		}
    	
   		return clearText;
    }

     
	private Cipher getPaymentDetailsCipher(String secret, String cvc, int ENCRYPT_OR_DECRYPT) {
		
		Cipher cipher = null;
		
        try {
			cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

			byte[] secretByteArray = hexStringToByteArray(secret);
			
			IvParameterSpec iv = new IvParameterSpec(SHA256(cvc));
			
			SecretKeySpec skeySpec = new SecretKeySpec(secretByteArray, CIPHER_ALGORITHM);
			cipher.init(ENCRYPT_OR_DECRYPT, skeySpec, iv);
			return cipher;
        } catch (NoSuchAlgorithmException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_algorithm));
        } catch (NoSuchPaddingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_padding));
        } catch (InvalidKeyException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.invalid_secret_key));
        } catch (NullPointerException e) {
        	// A null secret or IV ends up here.
        	ZapperLog.e(TAG, e.getMessage(), e);
        	Util.showToast(this.mContext, mContext.getResources().getString(R.string.zl_error));
        } catch (InvalidAlgorithmParameterException e) {
        	ZapperLog.e(TAG, e.getMessage(), e);
        }
		
        // No usable cipher: the callers return their failure value.
        return null;
	}
	
	
    private byte[] SHA256(String toDigest) {
    	byte[] return_ = null;
	      try {
	    	  
	    	  byte[] input = toDigest.getBytes("UTF-8");
	    	  MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
	    	  byte[] digest = sha256.digest(input);
	    	  
	    	  return_ = Arrays.copyOf(digest, 16);
	    	  
		  } catch (NoSuchAlgorithmException e) {
			  ZapperLog.e(TAG, e.getMessage(), e);
		  } catch (UnsupportedEncodingException e) {
			  ZapperLog.e(TAG, e.getMessage(), e);
		  }

	      return return_;
    }

    
    /**
     * This will generate a hashed key and a salt based on the input provided.
     * 
     * @param salt				The salt prefix.
     * @param uniqueMobileId	Is the Mobile ID.
     * 
     * @return	A two dimensional byte array.  element[0]=key, element[1]=salt;
     */
    public byte[][] createKeyAndSalt(String salt, String uniqueMobileId) {
    	
    	byte[][] keyAndSalt = null;
    	
		try {
			String plainTextKeyAndSalt = salt + uniqueMobileId;

			byte[] bytes = plainTextKeyAndSalt.getBytes("UTF-8");
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			byte[] digested = sha256.digest(bytes);

			// The first 16 bytes of the digest are our key, the last 16 are our salt
			keyAndSalt = new byte[][]{ Arrays.copyOfRange(digested, 0, 16), Arrays.copyOfRange(digested, 16, 32) };

		} catch (Exception e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return keyAndSalt;
    }
    
    
	/**
	 * Encrypt local data.
	 * 
	 * @param unencryptedData			Data to encrypt.
	 * @param key						Generated from the createKeyAndSalt method.
	 * @param iv						Generated from the createKeyAndSalt method.
	 * 
	 * @return cipherText, or null on failure
	 */
	public byte[] encryptData(byte[] unencryptedData, byte[] key, byte[] iv) {
		
    	byte[] cipherText = null;
    	
    	try {
			// Get the AES cipher 
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			// Setup an IvParameterSpec object from the given iv.
			IvParameterSpec ivSpec = new IvParameterSpec(iv);

			// Setup an SecretKeySpec object from the given key.
			SecretKeySpec secretKey = new SecretKeySpec(key,"AES");

			// Setup the class as an encryptor
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

			// Encrypt the plaintext to produce the ciphertext.
			cipherText = cipher.doFinal(unencryptedData);
			
    	} catch (Exception e) {
    		ZapperLog.e(TAG, e.getMessage(), e);
    	}
    	
		return cipherText;
	}
	
	
	/**
	 * Decrypt locally stored data.
	 * 
	 * @param encryptedData				Data to Decrypt.
	 * @param key						Generated from the createKeyAndSalt method.
	 * @param iv						Generated from the createKeyAndSalt method.
	 * 
	 * @return plainTextData			Decrypted Data, or null on failure.
	 */
	public byte[] decryptData(byte[] encryptedData, byte[] key, byte[] iv) {

    	byte[] decryptedData = null;
    	
    	try {
    		// Get the AES cipher 
    		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

    		// Setup an IvParameterSpec object from the given iv.
    		IvParameterSpec ivSpec = new IvParameterSpec(iv);

    		// Setup an SecretKeySpec object from the given key.
    		SecretKeySpec secretKey = new SecretKeySpec(key,"AES");

    		// Setup the class as an decryptor
    		cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

    		// Decrypt the ciphertext to produce the plaintext.
    		decryptedData = cipher.doFinal(encryptedData);

    	} catch (Exception e) {
    		ZapperLog.e(TAG, e.getMessage(), e);
    	}
    	
    	return decryptedData;
    }
}
