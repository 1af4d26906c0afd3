/*
 * Turns text into a hex-encoded message digest. The string is encoded as UTF-8, hashed with
 * java.security.MessageDigest, and each digest byte is written as two hex characters. md5 always
 * uses MD5 with lowercase letters and returns null without logging if hashing fails. getHash takes
 * the algorithm name and the letter case from the caller, and it logs any caught failure before
 * returning null.
 */
package com.android.zcore_network.retrofit.utility

import android.content.Context
import com.android.zcore.logcat.ZapperLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class EncodingUtil {

    /**
     * Hashing helpers; md5 returns the lowercase hex MD5 digest of the given string
     */
    companion object{
        fun md5(string: String): String? {
            val digest: ByteArray
            try {
                digest = MessageDigest.getInstance("MD5").digest(string.toByteArray(charset("UTF-8")))
            } catch (e: NoSuchAlgorithmException) {
                return null
            } catch (e: UnsupportedEncodingException) {
                return null
            }
            // Create Hex String
            val hexString = StringBuilder(2 * digest.size)
            for (aDigest in digest) {
                // Masking undoes sign extension, so byte -1 becomes 255 and prints as ff rather
                // than as a negative number.
                val h = 0xFF and aDigest.toInt()
                // Values below 16 get a leading zero so every byte yields exactly two characters;
                // for example, 10 becomes 0a.
                if (h < 16)
                    hexString.append("0")
                hexString.append(Integer.toString(h, 16))
            }
            return hexString.toString()
        }

        fun getHash(context: Context?, messageDigestType: String?, text: String, lowercase: Boolean): String? {
            val HEX_CHARS_LOWER = "0123456789abcdef".toCharArray()
            val HEX_CHARS_UPPER = "0123456789ABCDEF".toCharArray()
            val hexArray = if (lowercase) HEX_CHARS_LOWER else HEX_CHARS_UPPER

            try {
                // An unknown algorithm name throws NoSuchAlgorithmException, which is logged below
                // before null is returned.
                val digest = MessageDigest.getInstance(messageDigestType!!)
                val bytes = text.toByteArray(Charset.forName("UTF-8"))
                digest.update(bytes, 0, bytes.size)
                val hash = digest.digest()
                val hexChars = CharArray(hash.size * 2)
                for (index in hash.indices) {
                    val v = hash[index].toInt() and 0xFF
                    // The high nibble picks the first character and the low nibble the second:
                    // 0xAB (171) gives indexes 10 and 11, which become ab or AB.
                    hexChars[index * 2] = hexArray[v.ushr(4)]
                    hexChars[index * 2 + 1] = hexArray[v and 0x0F]
                }
                return String(hexChars)
            } catch (e: NoSuchAlgorithmException) {
                ZapperLog.e("HashCalculator", e.message, e)
            } catch (e: UnsupportedEncodingException) {
                ZapperLog.e("HashCalculator", e.message, e)
            }

            return null
        }
    }
}
