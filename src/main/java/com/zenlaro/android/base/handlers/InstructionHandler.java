/*
 * Turns server instructions into local events. For each instruction in an InstructionsReceived
 * event, it switches on the area type and then, in most cases, on the action type. Depending on
 * the case it posts events that delete home page information, sync messages, delete payment
 * methods or sync picker lists. Rate-us instructions write preferences through PrefUtil using the
 * handler's current context instead. Area or action types without a case are ignored.
 */
package com.zenlaro.android.base.handlers;

import com.android.zcore.common.models.Instruction;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.InstructionsReceived;
import com.zenlaro.android.base.events.RequestInformationStarted;
import com.zenlaro.android.base.events.SyncPickerListsStarted;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.jobs.RequestInformationJob;
import com.zenlaro.android.base.util.PrefUtil;
import com.zenlaro.android.home.events.DeleteHomePageInformation;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.paymentmethods.events.DeleteAllOnlinePaymentMethodsStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteAllCreditCardsStarted;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static com.android.zcore.common.models.Instruction.ActionType.SYNC_CONTENT;
import static com.android.zcore.common.models.Instruction.ActionType.getActionTypeEnum;
import static com.android.zcore.common.models.Instruction.AreaType.getAreaTypeEnum;

/**
 * Handles instructions received from the server by posting the matching events
 */
public class InstructionHandler extends BaseEventHandler
{
    private static final String TAG = InstructionHandler.class.getSimpleName();

    public InstructionHandler(EventBus eventBus, JobQueue jobQueue)
    {
        super(eventBus, jobQueue);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(InstructionsReceived event)
    {
        // Scoped to this one event, so duplicate loyalty-card SYNC_CONTENT entries are reduced to
        // one per batch. A later event handles its own first sync again.
        boolean alreadyProcessedLoyaltyCard = false;
        ZapperLog.d(TAG, new Gson().toJson(event));
        // A null instruction list means there is nothing to process.
        if(event.getInstructions() != null)
        {
            List<Instruction> data = event.getInstructions();
            for (Instruction instruction : data)
            {
                // Example: for the batch [LOYALTY_CARDS sync, LOYALTY_CARDS sync, PICKER_LISTS
                // reset], the first entry posts a home page delete and a message sync. The second
                // entry is skipped, and the third posts one SyncPickerListsStarted.
                switch (getAreaTypeEnum(instruction.areaType))
                {
                    case VOUCHERS:
                        // Voucher instructions clear home page information and refresh the message
                        // badge, whatever their action type.
                        eventBus.post(new DeleteHomePageInformation());
                        updateMessageBadgeCount();
                        break;
                    case PAYMENT_METHODS:
                        handlePaymentMethodsInstruction(instruction);
                        break;
                    case PICKER_LISTS:
                        handlePickerListsInstruction(instruction);
                        break;
                    case LOYALTY_CARDS:
                        // Look for an SYNC_CONTENT, handle it, and ignore and future SYNC_CONTENT of Loyalty Cards if they are found in the event.
                        if(instruction.actionType == SYNC_CONTENT.getId())
                        {
                            // This break leaves the switch, not the loop, so only this duplicate
                            // is skipped and later instructions are still processed.
                            if(alreadyProcessedLoyaltyCard)
                                break;
                            alreadyProcessedLoyaltyCard = true;
                        }
                        // Remove and reset actions for loyalty cards always reach this call, even
                        // when repeated in one batch.
                        handleLoyaltyCardsInstruction(instruction);
                        break;
                    case ZAPPER_CLIENT_CAMPAIGN:
                        handleClientCampaignInstruction(instruction);
                        break;
                    case RATE_US:
                        handleRateUsInstruction(instruction);
                        break;
                }
            }
        }
    }

    private void handleRateUsInstruction(Instruction instruction)
    {
        switch (getActionTypeEnum(instruction.actionType))
        {
            case REMOVE_CONTENT:
            case RESET_CONTENT:
                // Remove and reset turn the rate-us dialog off, while DISPLAY turns it on. Both
                // paths reset the reminder time to 0.
                PrefUtil.setShowRateUsDialog(context, false);
                PrefUtil.setRateUsReminderTime(context, 0);

                break;
            case DISPLAY:
                PrefUtil.setShowRateUsDialog(context, true);
                PrefUtil.setRateUsReminderTime(context, 0);
                break;
        }
    }

    private void handleLoyaltyCardsInstruction(Instruction instruction)
    {
        // Remove, reset and sync all clear the home page and refresh the badge in the same way.
        // Other action types do nothing.
        switch (getActionTypeEnum(instruction.actionType))
        {
            case REMOVE_CONTENT:
            case RESET_CONTENT:
                eventBus.post(new DeleteHomePageInformation());
                updateMessageBadgeCount();
                break;
            case SYNC_CONTENT:
                eventBus.post(new DeleteHomePageInformation());
                updateMessageBadgeCount();
                break;
        }
    }

    private void handlePaymentMethodsInstruction(Instruction instruction)
    {
        switch (getActionTypeEnum(instruction.actionType))
        {
            // Only REMOVE_CONTENT acts here, and it clears both legacy credit cards and online
            // payment methods.
            case REMOVE_CONTENT:
                eventBus.post(new DeleteAllCreditCardsStarted());
                eventBus.post(new DeleteAllOnlinePaymentMethodsStarted());
                break;
        }
    }

    private void handlePickerListsInstruction(Instruction instruction)
    {
        switch (getActionTypeEnum(instruction.actionType))
        {
            // All three action types lead to one picker-list sync.
            case REMOVE_CONTENT:
            case RESET_CONTENT:
            case SYNC_CONTENT:
                eventBus.post(new SyncPickerListsStarted());
                break;
        }
    }

    private void updateMessageBadgeCount()
    {
        // Every home-content path goes through here and posts a message sync with its flag set to
        // false.
        eventBus.post(new SyncMessagesStarted(false));
    }

    private void handleClientCampaignInstruction(Instruction instruction)
    {
        switch (getActionTypeEnum(instruction.actionType))
        {
            // Client campaigns act only on SYNC_CONTENT.
            case SYNC_CONTENT:
                eventBus.post(new DeleteHomePageInformation());
                updateMessageBadgeCount();
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RequestInformationStarted event)
    {
        // The event's request information is passed to the job unchanged.
        jobQueue.addJobInBackground(new RequestInformationJob(event.getRequestInformation()));
    }
}
