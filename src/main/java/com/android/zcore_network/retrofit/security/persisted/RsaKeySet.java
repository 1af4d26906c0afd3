/*
 * Holds an RSA key pair that is either generated fresh or rebuilt from Base64 text, and uses it
 * for PKCS#1 v1.5 encryption with the public key and decryption with the private key. For
 * persistence, getPersistableValue joins the Base64 X.509 public key and the Base64 PKCS#8 private
 * key with a colon. initializeInstance splits that text and passes both halves back through
 * loadKeysFromStrings. A public key can also be loaded on its own, from plain Base64 or from PEM
 * text. Encryption and decryption need the matching key to be set first; otherwise the cipher
 * throws and the call returns null.
 */
package com.android.zcore_network.retrofit.security.persisted;

import android.util.Base64;
import android.util.Pair;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Standard RSA key pair handling with persistence support
 */
public class RsaKeySet implements PersistableValue<Pair<String, String>> {

    private final static String TAG = "RsaKeySet";

    /**
     * Both keys start as null, so isValid stays false until each one has been set by generation or
     * loading.
     */
    private PublicKey publicKey = null;
    private PrivateKey mPrivateKey = null;

    private final static String BEGIN_PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----";
    private final static String END_PUBLIC_KEY = "-----END PUBLIC KEY-----";

    /**
     * Key size in bits, used only by generateRsaKeys; loaded keys keep whatever size they were
     * encoded with.
     */
    private int keyLength = 2048;

    /**
     * Expects the X.509 public key and the PKCS#8 private key as Base64 text, the same forms that
     * getPublicKeyAsString and getPrivateKeyAsString produce.
     */
    public boolean loadKeysFromStrings(String publicKeyString, String privateKeyString) {
        try {
            // The private key is replaced first. If it parses but the public key then fails, false
            // is returned while the set holds the new private key beside the previous public key.
            setPrivateKey(createPrivateKeyFromString(privateKeyString));
            setPublicKey(createPublicKeyFromString(publicKeyString));
        } catch (GeneralSecurityException e) {
            return false;
        }
        return true;
    }

    public boolean loadPublicKeyFromString(String publicKeyString) {
        try {
            setPublicKey(createPublicKeyFromString(publicKeyString));
        } catch (GeneralSecurityException e) {
            return false;
        }
        return true;
    }

    /**
     * The PEM header, footer and line breaks are stripped before decoding; a key that fails to
     * parse leaves the public key null.
     */
    public boolean loadPublicKeyFromPemString(String publicKeyString) {
        setPublicKey(createPublicKeyFromPemString(publicKeyString));
        return true;
    }

    /**
     * Generate public and private keys
     */
    public boolean generateRsaKeys() {
        KeyPairGenerator keyGen;
        try {
            // Generation replaces both keys together. If RSA is unavailable, the error is logged
            // and the previous keys stay in place.
            keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(keyLength);
            KeyPair keyPair = keyGen.genKeyPair();

            setPublicKey(keyPair.getPublic());
            setPrivateKey(keyPair.getPrivate());
        } catch (NoSuchAlgorithmException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return true;
    }

    /**
     * Encrypt an array of bytes using the public key
     */
    public byte[] encryptBytesWithPublicKey(byte[] unencryptedBytes) {
        Cipher cipher;
        try {
            // PKCS#1 v1.5 padding with a 2048-bit key limits the input to 245 bytes (256 minus
            // 11); longer input fails and returns null.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            return cipher.doFinal(unencryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypt a string using the public key
     */
    public byte[] encryptStringWithPublicKey(String unencryptedString) {
        // The string is encoded with the platform default charset, so decrypted bytes must be
        // decoded with that same charset to get the text back.
        return encryptBytesWithPublicKey(unencryptedString.getBytes());
    }

    public byte[] decryptBytesWithPrivateKey(byte[] encryptedBytes) {
        Cipher cipher;
        try {
            // Must use the same transformation as encryptBytesWithPublicKey. Any failure, such as
            // a missing private key or ciphertext from another key, is printed and yields null.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] decryptStringWithPrivateKey(String encryptedString) {
        return decryptBytesWithPrivateKey(encryptedString.getBytes());
    }


    //Getters and setters
    private PublicKey getPublicKey() {
        return publicKey;
    }

    private void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    private PrivateKey getPrivateKey() {
        return mPrivateKey;
    }

    private void setPrivateKey(PrivateKey privateKey) {
        this.mPrivateKey = privateKey;
    }

    public String getPublicKeyPem() {
        // Base64.DEFAULT output from getPublicKeyAsString wraps at 76 characters and ends with a
        // newline, so the footer lands on its own line without one being added here.
        String pemKey = BEGIN_PUBLIC_KEY + "\n";
        pemKey += getPublicKeyAsString();
        pemKey += END_PUBLIC_KEY;
        return pemKey;
    }

    private PrivateKey createPrivateKeyFromString(String privateKeyString) throws GeneralSecurityException {
        // Base64.DEFAULT decoding skips the line breaks that Base64.DEFAULT encoding inserts, so
        // wrapped text from getPrivateKeyAsString decodes correctly.
        byte[] pkcs8Bytes = Base64.decode(privateKeyString, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pkcs8Bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Arrays.fill(pkcs8Bytes, (byte) 0); // Release sensitive data
        return privateKey;
    }

    private PublicKey createPublicKeyFromString(String publicKeyString) throws GeneralSecurityException {
        byte[] x509Bytes = Base64.decode(publicKeyString, Base64.DEFAULT);
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(x509Bytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePublic(pubKeySpec);
    }

    private PublicKey createPublicKeyFromPemString(String publicKeyString) {
        String publicKeyAsString = publicKeyString;
        // Removes the header and footer, then every carriage return and newline, so a multi-line
        // PEM block becomes a single Base64 string for createPublicKeyFromString.
        publicKeyAsString = publicKeyAsString.replace(BEGIN_PUBLIC_KEY, "");
        publicKeyAsString = publicKeyAsString.replace(END_PUBLIC_KEY, "");
        publicKeyAsString = publicKeyAsString.replace("\n", "");
        publicKeyAsString = publicKeyAsString.replace("\r", "");
        publicKeyAsString = publicKeyAsString.trim();

        PublicKey publicKey = null;
        try {
            publicKey = createPublicKeyFromString(publicKeyAsString);
        } catch (GeneralSecurityException e) {
            publicKey = null;
        }
        return publicKey;
    }

    public String getPrivateKeyAsString() {
        KeyFactory kf = null;
        try {
            kf = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        PKCS8EncodedKeySpec keySpec;
        try {
            // Asks the factory for the PKCS#8 encoding of the current private key; a key it cannot
            // express in that form yields null rather than an exception.
            keySpec = kf.getKeySpec(getPrivateKey(), PKCS8EncodedKeySpec.class);
        } catch (InvalidKeySpecException e) {
            return null;
        }
        byte[] pkcs8Bytes = keySpec.getEncoded();
        String privateKeyString = Base64.encodeToString(pkcs8Bytes, Base64.DEFAULT);

        // Release sensitive data
        Arrays.fill(pkcs8Bytes, (byte) 0);

        return privateKeyString;
    }

    // Public keys do not require the sensitive data cleaning
    public String getPublicKeyAsString() {
        KeyFactory kf = null;
        try {
            kf = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        X509EncodedKeySpec rsaPubKeySpec;
        try {
            rsaPubKeySpec = kf.getKeySpec(getPublicKey(), X509EncodedKeySpec.class);
        } catch (InvalidKeySpecException e) {
            return null;
        }
        byte[] x509Bytes = rsaPubKeySpec.getEncoded();
        String publicKeyString = Base64.encodeToString(x509Bytes, Base64.DEFAULT);


        return publicKeyString;
    }

    @Override
    public boolean initializeInstance(String persistableString) {
        // Base64 text never contains a colon, so a value written by getPersistableValue splits
        // into exactly two parts. Any other count means the text is not in that form, and no key
        // is loaded.
        String[] keys = persistableString.split(":");
        if (keys.length != 2) {
            return false;
        }
        loadKeysFromStrings(keys[0], keys[1]);
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        generateRsaKeys();
    }

    @Override
    public Pair<String, String> getValue() {
        // The pair is (public, private), both as Base64 text in the same encodings the persisted
        // form uses.
        return new Pair<>(getPublicKeyAsString(), getPrivateKeyAsString());
    }

    @Override
    public String getPersistableValue() {
        // Produces "public:private", the form that initializeInstance splits apart.
        return getPublicKeyAsString() + ":" + getPrivateKeyAsString();
    }

    @Override
    public boolean isValid() {
        // Valid once both keys are set, whether by generation or by loading.
        return publicKey != null && mPrivateKey != null;
    }
}
