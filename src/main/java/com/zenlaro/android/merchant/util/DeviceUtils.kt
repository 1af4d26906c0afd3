/*
 * Device helpers that turn stored phone numbers into a spaced international form, read phone
 * contacts into normalised ContactData entries, and sort the screen into small, medium or large as
 * 1, 2 or 3. The two screen checks are independent: one estimates the diagonal in inches and the
 * other uses the density in dpi. Every helper sits in the companion, so calls need no instance.
 */
package com.zenlaro.android.merchant.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.provider.ContactsContract

import com.android.zcore.logcat.ZapperLog

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

class DeviceUtils
{
    companion object
    {
        private const val TAG = "NativeUtils"
        val myFormat = "EEE dd MMM yyyy, hh:mm:ss a"
        val df = SimpleDateFormat(myFormat, Locale.US)

        private val CONTACT_PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        // Inserts a space before the last four digits, then before the last eight characters of
        // that result, and adds a leading plus. "27123456789" becomes "2712345 6789", then "2712
        // 345 6789", then "+2712 345 6789". Input shorter than seven characters makes a substring
        // index negative and throws StringIndexOutOfBoundsException.
        @JvmStatic
        fun formatPhoneNumber(number: String): String
        {
            var retVal = number.substring(0, number.length - 4)
            retVal += " " + number.substring(number.length - 4, number.length)
            retVal = retVal.substring(0, retVal.length - 8) + " " +
                    retVal.substring(retVal.length - 8, retVal.length)

            retVal = "+$retVal"
            return retVal
        }

        // An extension on Context declared inside the companion, so it is called as
        // context.getContacts() wherever the companion is in scope. It needs contact read
        // permission. It returns only phone rows whose raw number is longer than eight characters,
        // sorted by name without regard to case.
        fun Context.getContacts(): List<ContactData>
        {
            val contactList = mutableListOf<ContactData>()

            val cursorWithContacts =
                contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    CONTACT_PROJECTION,
                    "LENGTH(${ContactsContract.CommonDataKinds.Phone.NUMBER}) > 8",
                    null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC"
                )

            // A null cursor, or one with no rows, yields an empty list.
            cursorWithContacts?.let { cursor ->
                if (cursor.count > 0)
                {
                    while (cursor.moveToNext())
                    {
                        val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                        val name = cursor.getString(nameIndex)
                        var phoneNumber = cursor.getString(phoneNumberIndex)

                        // Formatting characters are stripped, so "+27 (12) 345-6789" becomes
                        // "27123456789".
                        phoneNumber = phoneNumber.replace("+", "")
                        phoneNumber = phoneNumber.replace("(", "")
                        phoneNumber = phoneNumber.replace(")", "")
                        phoneNumber = phoneNumber.replace("-", "")
                        phoneNumber = phoneNumber.replace(" ", "")

                        // A leading single 0 is replaced with the 27 country code
                        val firstDigit = phoneNumber.take(1)
                        if (firstDigit == "0")
                        {
                            val firstTwoDigits = phoneNumber.take(2)
                            // A "00" prefix stays unchanged, while "0123456789" becomes
                            // "27123456789".
                            if (firstTwoDigits != "00")
                            {
                                phoneNumber =
                                    "27" + phoneNumber.substring(1, phoneNumber.length)
                            }
                        }

                        // Every entry gets contactId 0L and starts unselected.
                        contactList.add(
                            ContactData(
                                contactId = 0L, name = name, phoneNumber = phoneNumber, selected = false
                            )
                        )
                    }
                    cursor.close()
                }
            }
            return contactList
        }

        // Treats density times 160 as pixels per inch and finds the diagonal by Pythagoras. A
        // 1080×1920 screen at density 3.0 measures 2.25 by 4.0 inches, a diagonal of about 4.59,
        // so it returns 1. Up to 5.0 inches gives 1, up to 6.0 gives 2, and anything larger gives
        // 3.
        @JvmStatic
        fun checkScreenSizeInInches(activity: Activity): Int
        {
            // 1 = small device, 2 = medium device, 3 = large device
            val screenSize: Int
            // compute the screen size
            val displayMetrics = activity.resources.displayMetrics

            val screenInches = sqrt(
                (displayMetrics.widthPixels / (displayMetrics.density * 160).toDouble()).pow(
                    2.0
                ) + (displayMetrics.heightPixels / (displayMetrics.density * 160).toDouble()).pow(
                    2.0
                )
            )
            ZapperLog.d(TAG, "Screen Inches: $screenInches")
            if (screenInches <= 5.0)        // ~4.5 inch screen
            {
                screenSize = 1
            }
            else if (screenInches > 5.0 && screenInches <= 6.0)        // ~5 inch screen
            {
                screenSize = 2
            }
            else
            {
                screenSize = 3
            }
            return screenSize
        }

        // Sorts by configuration.densityDpi rather than physical size. 340 or less gives 1, 341 to
        // 420 gives 2, and above 420 gives 3, so 320 dpi returns 1, 420 returns 2 and 480 returns
        // 3.
        @JvmStatic
        fun checkScreenSize(configuration: Configuration): Int
        {
            // 1 = small device, 2 = medium device, 3 = large device
            val screenSize: Int

            // SCREEN_LARGE = 600 dps, SCREEN_XLARGE = 720 dps
            val densityPerSize = configuration.densityDpi
            if (densityPerSize <= 340)
            {        // ~4.5 inch screen
                screenSize = 1
                ZapperLog.d(TAG, "SCREEN_SMALL... Density is $densityPerSize")
            }
            else if (densityPerSize > 340 && densityPerSize <= 420)
            {        // ~5 inch screen
                screenSize = 2
                ZapperLog.d(TAG, "SCREEN_MEDIUM... Density is $densityPerSize")
            }
            else
                if (densityPerSize > 420)
                {
                    screenSize = 3
                    ZapperLog.d(TAG, "SCREEN_LARGE... Density is $densityPerSize")
                }
                else
                {
                    screenSize = 3
                    ZapperLog.d(
                        TAG,
                        "Screen Size is neither SMALL, MEDIUM or LARGE.  Density is $densityPerSize"
                    )
                }
            return screenSize
        }
    }

    // phoneNumber and selected are var, so callers can edit entries in place after getContacts
    // builds them.
    data class ContactData(
        val contactId: Long = -1,
        val name: String,
        var phoneNumber: String,
        var selected: Boolean = false
    )
}
