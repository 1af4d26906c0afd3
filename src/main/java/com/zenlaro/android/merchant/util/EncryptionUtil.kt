/*
 * Hex-encodes SHA-256 and SHA-512 hashes of a string's UTF-8 bytes using two shared MessageDigest
 * instances.
 */
package com.zenlaro.android.merchant.util

import java.io.IOException
import java.security.MessageDigest

class EncryptionUtil
{
    companion object
    {
        // These shared MessageDigest instances are not thread-safe, so each use below locks
        // on the instance it digests with.
        val message256: MessageDigest = MessageDigest.getInstance("SHA-256")
        val message512: MessageDigest = MessageDigest.getInstance("SHA-512")

        @Throws(IOException::class)
        fun getSHA512(input: String): String
        {
            // digest() also resets the instance, so the next call starts clean.
            val bytes = synchronized(message512) { message512.digest(input.toByteArray()) }
            // Adding 0x100 to the unsigned byte forces three hex digits, and substring(1) keeps
            // the last two, so 0x0a gives "10a" and then "0a".
            return bytes.joinToString(separator = "") { it.toInt().and(0xff).plus(0x100).toString(16).substring(1) }
        }

        fun getSHA256(input: String): String
        {
            val hashBytes = synchronized(message256) { message256.digest(input.toByteArray()) }
            var hex = ""
            for (b in hashBytes)
                hex += String.format("%02x", b)
            return hex
        }

    }



}
