/*
 * Reads incoming SMS PDUs when OTP autocomplete is enabled in the feature configuration. Each
 * message body containing a fixed keyword is reduced to its digits, and that string is posted as
 * an OTPSMSPinReceived event.
 */
package com.zenlaro.android.base.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.account.events.OTPSMSPinReceived;

/**
 * OtpSMSReceiver detects an incoming OTP SMS and posts its pin to the event bus.
 */

public class OtpSMSReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must run first because mConfigurationBroker and eventBus are read just below.
        super.onReceive(context, intent);

        if(mConfigurationBroker.getFeatureConfigurationSettings().isOtpAutocompleteEnabled()) {
            String body;
            String pin;

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                try {
                    // The pdus extra holds the raw PDUs as byte arrays. If it is absent, pdusObj
                    // is null and the resulting exception ends up in the catch below.
                    Object[] pdusObj = (Object[]) bundle.get("pdus");

                    // Each PDU is decoded and checked on its own, so one multipart SMS can post
                    // several pins, one per matching part.
                    for (int i = 0; i < pdusObj.length; i++) {

                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        body = currentMessage.getDisplayMessageBody();

                        // The keyword match ignores case because the body is lower-cased first.
                        if (body.toLowerCase().contains("zapper") && !body.equals("")) {
                            // Every non-digit is removed and the remaining digits are joined. For
                            // example, "Code 4821, ref 7" yields "48217".
                            pin = body.replaceAll("[^\\d]", "");
                            eventBus.post(new OTPSMSPinReceived(pin));
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged and swallowed, so onReceive returns normally and
                    // nothing is posted for the rest of the PDUs.
                    ZapperLog.e("OtpSMSReceiver", e.getMessage(), e);
                }
            }
        }
    }
}
