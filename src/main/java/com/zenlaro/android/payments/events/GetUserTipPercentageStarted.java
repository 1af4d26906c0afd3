/*
 * Event carrying the ZapperCode and Context for a tip-percentage lookup; getZapperCode returns the
 * value stored in the field named qrCode.
 */
package com.zenlaro.android.payments.events;

import android.content.Context;

import com.android.zappercode.ZapperCode;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetUserTipPercentageStarted extends EventBase {
    private ZapperCode qrCode;
    private Context context;

    public GetUserTipPercentageStarted(ZapperCode qrCode, Context aContext){
        this.qrCode = qrCode;
        context = aContext;
    }

    public Context getContext() {
        return context;
    }

    public ZapperCode getZapperCode() {
        return qrCode;
    }

}
