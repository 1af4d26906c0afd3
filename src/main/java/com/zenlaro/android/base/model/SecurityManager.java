package com.zenlaro.android.base.model;

import android.content.Context;
import android.provider.Settings;

import com.android.zcore.logcat.ZapperLog;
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

public class SecurityManager {

    private static final String TAG = "SecurityManager";

    private static final String CIPHER_ALGORITHM       = "AES";
    private static final String CIPHER_TRANSFORMATION  = "AES/CBC/PKCS5Padding";
    private final Context mContext;

    private static final char[] BASE_16_INDEX = "0123456789abcdef".toCharArray();

    /**
     * Hide some digits of a string value (i.e. creditCardNumbers, CVC, etc).
     *
     * @param stringToObfuscate the value to hide digits from.
     * @param replacementCharacter the character to use to replace the digits.
     * @param preservingBeginning true if the initial digits should be preserved, false if the latest
     *                            ones should be preserved.
     * @param charactersToPreserveCount number of the beginning (or latest) digits to preserve.
     * @param groupingString characters to use to group digits in the resulting string (i.e. the space
     *                       or a dash ('-').
     * @param groupedCharactersCount if the {@code groupingString} is not empty, then the characters
     *                               of the result are grouped in blocks of this size.
     *
     * @return the string with only some digits are shown (preserved), others are replaced with the
     *         replacement character {@code replacementCharacter}. (i.e. 1234********3456,
     *         1234-****-****-3456)
     */
    public static String obfuscateString(final String stringToObfuscate,
                                          final char replacementCharacter,
                                          final boolean preservingBeginning,
                                          final int charactersToPreserveCount,
                                          final String groupingString,
                                          final int groupedCharactersCount) {

        final String cleanStringToObfuscate = stringToObfuscate.trim().replaceAll(" ", "");

        final int maxNumberPreservedChars = cleanStringToObfuscate.length() - charactersToPreserveCount;
        final int numberPreservedChars = Math.max(maxNumberPreservedChars, 0);

        final StringBuilder stringBuilder = new StringBuilder(numberPreservedChars);
        for (int i = 0; i < numberPreservedChars; i++) {
            stringBuilder.append(replacementCharacter);
        }

        if (preservingBeginning) {
            stringBuilder.insert(0, cleanStringToObfuscate.substring(0, charactersToPreserveCount));
        } else {
            stringBuilder.append(cleanStringToObfuscate.substring(numberPreservedChars));
        }

        if (groupedCharactersCount > 0 && !StringUtils.isEmpty(groupingString)) {
            for (int i = groupedCharactersCount; i < stringBuilder.length(); i = i + groupedCharactersCount + groupingString.length()) {
                stringBuilder.insert(i, groupingString);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * obfuscates all characters except for the first six and the last four digits.
     *
     * Example: 1234567890123456 ends up looking like 1234 56** **** 3456.
     * @param creditCardNumber - Credit Card Number
     * @return string -  masked Credit Card Number
     */
    public static String obfuscateCreditCardNumber(final String creditCardNumber) {
        final String clearInitialPart = obfuscateString(creditCardNumber, '*', true,  6, " ", 4);
        final String clearFinalPart   = obfuscateString(creditCardNumber, '*', false, 4, " ", 4);

        return clearInitialPart.substring(0, 10) + clearFinalPart.substring(10);
    }

    /**
     * it obfuscates all characters except the last character, for example: 128 ends up looking like **8.
     * @param cvc - obfuscates all characters except the last character
     * @return string - obfuscates all characters except the last character
     */
    public static String obfuscateCVC(final String cvc) {
        return obfuscateString(cvc, '*', false, 1, null, 0);
    }

    /**
     * Encodes an array of bytes as a string, using a hexadecimal representation
     * @param bytes the bytes to encode as an hexadecimal String.
     * @return the String representing the {@code bytes} as an hexadecimal String.
     */
    public static String byteArrayToHexString(final byte[]  bytes) {
        final char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            final int digitValue = bytes[i] & 0xFF;
            hexChars[i * 2]     = BASE_16_INDEX[digitValue >>> 4];
            hexChars[i * 2 + 1] = BASE_16_INDEX[digitValue & 0x0F];
        }

        return new String(hexChars);
    }

    /**
     * Gets the unique hash to represent this particular Android instance
     * @return Unique device ID
     */
    public String getHash() {
        final long dateInstall = mContext.getSharedPreferences(mContext.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).getLong(mContext.getString(R.string.pref_install_hook_fired_epoch), 0);
        final String myStringToHash = String.format(Locale.ENGLISH, "%s%d%s",
                Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID),
                dateInstall,
                "ZAPPER");
        return Util.md5(myStringToHash);
    }

    /**
     * Get the cryptography encryption key
     * @return the encryption/decryption key as hex hash
     */
    public String getOldEncryptionKey() {
        final String cryptoKey = mContext.getSharedPreferences(mContext.getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE).getString(mContext.getString(R.string.crypt_pref_local_key), null);
        return cryptoKey;
    }

    /**
     * Encrypt value string.
     * The encrypted result is returned as a Base64 encoded string.
     * @param key the encryption key (hash string)
     * @param encryptValue the clear String to encrypt.
     * @return encrypted and Base64 encoded string, or an empty string on error
     */
    public String encrypt(String key, String encryptValue) {
        try {
            return Base64.encodeBytes(encrypt(encryptValue.getBytes(mContext.getString(R.string.qrd_lib_utf8)), key));

        } catch (UnsupportedEncodingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return "";
    }

    /**
     * Decrypt value string.
     *
     * We expect to decrypt an encrypted string, this string will be transported as a Base64 encoded string.
     *
     * @param key the encryption key
     * @param cryptedValue the encrypted and Base64 encoded String.
     *
     * @return decrypted string, or null or an empty string on error
     */
    public String decrypt(String key, String cryptedValue)  {
        try {
            byte[] decrypted = decrypt(Base64.decode(cryptedValue), key);
            if (decrypted == null) {
                return null;

            } else {
                return new String(decrypted, mContext.getString(R.string.qrd_lib_utf8));
            }

        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        }

        return "";
    }

    /**
     * Encrypt the entire string.
     * @param clearData the data to encrypt.
     * @param key the encryption key.
     * @return encrypted string
     */
    private byte[] encrypt(final byte[] clearData, String key) {
        Cipher cipher = getCipher(key, Cipher.ENCRYPT_MODE);
        try {
            return cipher.doFinal(clearData);

        } catch (IllegalBlockSizeException e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        } catch (BadPaddingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        }

        return new byte[] {};
    }

    /**
     * Decrypt the string
     * @param encryptedData encrypted byte array
     * @param key decrypt key
     * @return decrypted string
     */
    public byte[] decrypt(byte[] encryptedData, String key) {
        Cipher cipher = getCipher(key, Cipher.DECRYPT_MODE);
        try {
            return cipher.doFinal(encryptedData);

        } catch (IllegalBlockSizeException e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        } catch (BadPaddingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);

        }

        return new byte[] {};
    }

    private Cipher getCipher(String key, int encryptMode) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

            byte[] keyBytes = hexStringToByteArray(key);

            IvParameterSpec ivParamSpec = new IvParameterSpec(getIvFromKey(keyBytes));

            cipher.init(encryptMode, new SecretKeySpec(keyBytes, CIPHER_ALGORITHM), ivParamSpec);
            return cipher;

        } catch (NoSuchAlgorithmException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_algorithm));

        } catch (NoSuchPaddingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_padding));

        } catch (InvalidKeyException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_secret_key));

        } catch (NullPointerException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.zl_error));

        } catch (InvalidAlgorithmParameterException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return cipher;
    }

    byte[] getIvFromKey(byte[] key) {
        byte[] ivBytes = new byte[key.length];
        for (int i = 0; i < key.length; i++) {
            ivBytes[i] = key[key.length - i - 1 ];
        }
        return ivBytes;
    }

    public static byte[] hexStringToByteArray(String s) {
        final int len = s.length();
        final byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public String base64StringToHexString(final String base64Input)  {
        if (StringUtils.isEmpty(base64Input)) {
            return null;
        }

        byte[] inputBytes = null;
        try {
            inputBytes = Base64.decode(base64Input);

            //If the length is not 16, make it is
            if (inputBytes.length != 16) {
                final byte[] tmpBytes = new byte[16];
                for(int i = 0; i < 16; i++) {
                    tmpBytes[i] = (i < inputBytes.length) ? inputBytes[i] : 0x00;
                }
                inputBytes = tmpBytes;
            }

        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }

        if (inputBytes != null) {
            final StringBuilder hexString = new StringBuilder(inputBytes.length*2);

            for (byte inputByte : inputBytes) {
                final int i = 0xFF & inputByte;

                if (i < 0x10) {
                    hexString.append("0");
                }

                hexString.append(Integer.toHexString(i));
            }

            return hexString.toString();

        } else {
            return null;

        }

    }

    public String hexString(final String inputString) {
        byte[] arrayBytes = inputString.getBytes();

        return hexString(arrayBytes);
    }

    public String hexString(final byte[] arrayBytes) {
        byte[] inputBytes = arrayBytes;
        if (inputBytes.length != 16) {
            final byte[] tmpBytes = new byte[16];
            for (int i = 0; i < 16; i++) {
                tmpBytes[i] = (i < inputBytes.length) ? inputBytes[i] : 0x00;
            }
            inputBytes = tmpBytes;
        }

        if (inputBytes != null) {
            final StringBuilder hexString = new StringBuilder(inputBytes.length*2);

            for (byte inputByte : inputBytes) {
                final int i = 0xFF & inputByte;

                if (i < 0x10) {
                    hexString.append("0");
                }

                hexString.append(Integer.toHexString(i));
            }

            return hexString.toString();

        } else {
            return null;
        }
    }

    /**
     * Encryption of the Payment Details.
     * @param jsonPaymentObject the JSON object to encrypt.
     * @param deviceHash the device hash, used as the key.
     * @param ivKey the value from which the IV is derived.
     * @return the encrypted and Base64-encoded string.
     */
    public String encryptPaymentDetails(String jsonPaymentObject, String deviceHash, String ivKey) {
        Cipher cipher = getPaymentDetailsCipher(deviceHash, ivKey, Cipher.ENCRYPT_MODE);

        byte[] encryptionBytes = null;
        try {
            encryptionBytes = cipher.doFinal(jsonPaymentObject.getBytes(mContext.getString(R.string.qrd_lib_utf8)));

        } catch (IllegalBlockSizeException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            encryptionBytes = new byte[] {};

        } catch (BadPaddingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            encryptionBytes = new byte[] {};

        } catch (UnsupportedEncodingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            encryptionBytes = new byte[] {};

        }

        return Base64.encodeBytes(encryptionBytes);
    }

    /**
     * Decryption of encrypted payment messages.
     * @param jsonEncryptedPaymentObject encrypted and Base64-encoded message.
     * @param deviceHash device hash, used as the key.
     * @param ivKey the value from which the IV is derived.
     * @return decrypted data as a string, or the exception name on error.
     */
    public String decryptPaymentDetails(String jsonEncryptedPaymentObject, String deviceHash, String ivKey) {
        Cipher cipher = getPaymentDetailsCipher(deviceHash, ivKey, Cipher.DECRYPT_MODE);
        try {
            byte[] output = cipher.doFinal(Base64.decode(jsonEncryptedPaymentObject));
            return new String(output, mContext.getString(R.string.qrd_lib_utf8));

        } catch (IllegalBlockSizeException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return "IllegalBlockSizeException";

        } catch (BadPaddingException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return "BadPaddingException";

        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return "IOException";

        }
    }

    private Cipher getPaymentDetailsCipher(String hashKey, String ivKey, int encryptMode) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

            byte[] keyBytes = hexStringToByteArray(hashKey);

            IvParameterSpec ivParamSpec = new IvParameterSpec(SHA256(ivKey));

            cipher.init(encryptMode, new SecretKeySpec(keyBytes, CIPHER_ALGORITHM), ivParamSpec);

        } catch (NoSuchAlgorithmException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_algorithm));

        } catch (NoSuchPaddingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_padding));

        } catch (InvalidKeyException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.invalid_secret_key));

        } catch (NullPointerException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            Util.showToast(mContext, mContext.getResources().getString(R.string.zl_error));

        } catch (InvalidAlgorithmParameterException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return cipher;
    }

    /**
     * Generates a byte array from the first 16 bytes of the SHA-256 of a String.
     * @param input string to SHA-256.
     * @return the first 16 bytes of the SHA-256'd byte array.
     */
    private byte[] SHA256(String input) {
        try {
            byte[] textBytes = input.getBytes("UTF-8");
            return  Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(textBytes), 16);

        } catch (NoSuchAlgorithmException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        } catch (UnsupportedEncodingException ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return null;
    }

    /**
     * Generates and returns a key and salt byte array derived from device ID and the
     * given timestamp.
     *
     * @return byte[][] containing key and salt information.
     */
    public byte[][] createKeyAndSalt(String deviceID, String timestamp) {
        byte[][] returnArrays = new byte[2][];

        String deviceIdAndTimestamp = deviceID + timestamp;

        try {
            byte[] deviceIdAndTimestampBytes = deviceIdAndTimestamp.getBytes("UTF-8");
            byte[] tempHash = MessageDigest.getInstance("SHA-256").digest(deviceIdAndTimestampBytes);

            returnArrays[0] = Arrays.copyOfRange(tempHash, 0, 16);
            returnArrays[1] = Arrays.copyOfRange(tempHash, 16, 32);

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }

        return returnArrays;
    }

    public byte[] encryptData(byte[] data, byte[] key, byte[] iv) {
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, CIPHER_ALGORITHM), ivParamSpec);
            encrypted = cipher.doFinal(data);

        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return encrypted;
    }

    public byte[] decryptData(byte[] encryptedData, byte[] key, byte[] iv) {
        byte[] decrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, CIPHER_ALGORITHM), ivParamSpec);
            decrypted = cipher.doFinal(encryptedData);

        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);

        }

        return decrypted;
    }


    public SecurityManager(Context context) {
        mContext = context;
    }
}
