/*
 * Event sent when the action on a payment-confirmation notification is pressed. It carries the
 * notification's type and metadata and supplies analytics values resolved through the stored
 * Context.
 */
package com.zenlaro.android.payments.events;

import android.content.Context;

import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.NotificationTypeEnum;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PaymentConfirmationNotificationActionClickEvent extends EventBase {

    private Context context;
    private NotificationTypeEnum notificationType;
    private String notificationMetaData;

    public PaymentConfirmationNotificationActionClickEvent(Context context, NotificationTypeEnum type, String metaData) {
        this.context = context;
        this.notificationType = type;
        this.notificationMetaData = metaData;
    }

    public NotificationTypeEnum getNotificationType() {
        return notificationType;
    }

    public String getNotificationMetaData() {
        return notificationMetaData;
    }

    @Override
    public String getAnalyticsValue() {
        // Only VOUCHER, LOYALTY and COMBINED get their own analytics string; every other type uses
        // the base class value. Switching on a null notificationType throws a
        // NullPointerException.
        switch(this.notificationType) {
            case VOUCHER:
                return context.getString(R.string.analytic_button_pressed_param_voucher_earned);
            case LOYALTY:
                return context.getString(R.string.analytic_button_pressed_param_loyalty_progressed);
            case COMBINED:
                return context.getString(R.string.analytic_button_pressed_param_loyalty_complete);
            default:
                return super.getAnalyticsValue();
        }
    }

    @Override
    public int getAnalyticsEventKey() {
        // Same key as the close-click event, so the two are told apart only by their analytics
        // value.
        return R.string.analytic_id_notification_pop_up_actioned;
    }
}
