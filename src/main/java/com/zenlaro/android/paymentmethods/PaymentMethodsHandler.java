/*
 * Turns payment-method request events into background jobs. Each subscriber receives a Started
 * event from the event bus, queues the matching job with the values that event carries, and
 * returns at once. Card tokenization first checks that the event holds a request. Store-card
 * tokenization queues nothing itself: it rebuilds its event as a general tokenization event and
 * posts that back to the bus. Legacy credit card events are routed to their own jobs in the same
 * one-event, one-job way.
 */
package com.zenlaro.android.paymentmethods;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BaseEventHandler;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.paymentmethods.events.DeleteAllOnlinePaymentMethodsStarted;
import com.zenlaro.android.paymentmethods.events.DeletePaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesStarted;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesStarted;
import com.zenlaro.android.paymentmethods.events.HasExpiredCardStartedEvent;
import com.zenlaro.android.paymentmethods.events.LinkBankStarted;
import com.zenlaro.android.paymentmethods.events.LinkCardJobStarted;
import com.zenlaro.android.paymentmethods.events.NewOzowAccountStarted;
import com.zenlaro.android.paymentmethods.events.TokenizeCardFailed;
import com.zenlaro.android.paymentmethods.events.TokenizeCardStarted;
import com.zenlaro.android.paymentmethods.events.TokenizeStoreCardStarted;
import com.zenlaro.android.paymentmethods.events.VerifyCardStarted;
import com.zenlaro.android.paymentmethods.jobs.AddEditCreditCardJob;
import com.zenlaro.android.paymentmethods.jobs.DeleteAllCreditCardsJob;
import com.zenlaro.android.paymentmethods.jobs.DeleteAllOnlinePaymentMethodsJob;
import com.zenlaro.android.paymentmethods.jobs.DeleteCreditCardJob;
import com.zenlaro.android.paymentmethods.jobs.DeletePaymentMethodJob;
import com.zenlaro.android.paymentmethods.jobs.GetAllPaymentMethodsJob;
import com.zenlaro.android.paymentmethods.jobs.GetDefaultPaymentMethodJob;
import com.zenlaro.android.paymentmethods.jobs.GetLegacyEncryptionKeyJob;
import com.zenlaro.android.paymentmethods.jobs.GetPaymentMethodTypesJob;
import com.zenlaro.android.paymentmethods.jobs.GetPaymentMethodsJob;
import com.zenlaro.android.paymentmethods.jobs.GetStoreCardTypesJob;
import com.zenlaro.android.paymentmethods.jobs.HasExpiredCardJob;
import com.zenlaro.android.paymentmethods.jobs.LinkBankJob;
import com.zenlaro.android.paymentmethods.jobs.LinkCardSubscribeJob;
import com.zenlaro.android.paymentmethods.jobs.NewOzowAccountJob;
import com.zenlaro.android.paymentmethods.jobs.TokenizeCardJob;
import com.zenlaro.android.paymentmethods.jobs.UnsetDefaultCardJob;
import com.zenlaro.android.paymentmethods.jobs.VerifyCardJob;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteAllCreditCardsStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteCreditCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.GetLegacyEncryptionKeyStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.UnsetDefaultCardStarted;
import com.zenlaro.android.paymentmethods.service.model.TokenizeCardRequest;
import com.zenlaro.android.paymentmethods.service.model.TokenizeCardRequestData;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds no state of its own. The bus and queue given to the constructor go to the base handler,
 * and the subscribers use the inherited jobQueue and eventBus members.
 */
public class PaymentMethodsHandler extends BaseEventHandler {


    public PaymentMethodsHandler(EventBus eventBus, JobQueue jobManager) {
        super(eventBus,jobManager);
    }

    @Subscribe
    public void onEvent(GetPaymentMethodsStarted event) {
        // The cached flag is passed through unchanged, so choosing between cached and fresh data
        // is left to the job.
        jobQueue.addJobInBackground(new GetPaymentMethodsJob(event.isCached()));
    }

    @Subscribe
    public void onEvent(NewOzowAccountStarted event) {
        jobQueue.addJobInBackground(new NewOzowAccountJob());
    }

    @Subscribe
    public void onEvent(LinkBankStarted event) {
        jobQueue.addJobInBackground(new LinkBankJob(event.getProvider()));
    }

    @Subscribe
    public void onEvent(GetPaymentMethodTypesStarted event) {
        // Both the cached flag and the merchant id are carried unchanged into the job.
        jobQueue.addJobInBackground(new GetPaymentMethodTypesJob(event.isCached(), event.getMerchantId()));
    }

    @Subscribe
    public void onEvent(DeletePaymentMethodStarted event) {
        jobQueue.addJobInBackground(new DeletePaymentMethodJob(event.getPaymentMethodId()));
    }

    @Subscribe
    public void onEvent(DeleteAllOnlinePaymentMethodsStarted event) {
        jobQueue.addJobInBackground(new DeleteAllOnlinePaymentMethodsJob());
    }

    @Subscribe
    public void onEvent(VerifyCardStarted event) {
        // The request, the status-check flag and the call id are forwarded as they are. Unlike
        // tokenization, no null check is made on the request here.
        jobQueue.addJobInBackground(new VerifyCardJob(event.getVerifyCardRequest(), event.isStatusCheck(), event.getCallid()));
    }

    @Subscribe
    public void onEvent(LinkCardJobStarted event) {
        jobQueue.addJobInBackground(new LinkCardSubscribeJob(event.getVerifyCardResponse(), event.getCreditCardPaymentMethodModel()));
    }

    @Subscribe
    public void onEvent(GetStoreCardTypesStarted event) {
        jobQueue.addJobInBackground(new GetStoreCardTypesJob(event.isCached(), event.getCallingFragment()));
    }

    @Subscribe
    public void onEvent(TokenizeCardStarted event) {
        // A null request never reaches the queue. A TokenizeCardFailed is posted instead, and it
        // carries none of the event's values, not even its job id.
        if(event.getTokenizeCardRequest() != null) {
            jobQueue.addJobInBackground(new TokenizeCardJob(event.getTokenizeCardRequest(), event.isSetAsDefault(), event.getJobId()));
        } else {
            eventBus.post(new TokenizeCardFailed());
        }
    }

    @Subscribe
    public void onEvent(TokenizeStoreCardStarted event) {
        // Store cards are tokenized through the general card path. The alias, card number and card
        // type id are packed into a request with action "tokenizeCard". That request is posted as
        // a TokenizeCardStarted with the same default flag and job id. If this handler is
        // registered on the bus, the TokenizeCardStarted subscriber above receives it and queues a
        // TokenizeCardJob, because the request built here is never null.
        TokenizeCardRequest request = new TokenizeCardRequest();
        request.action = "tokenizeCard";
        request.data = new TokenizeCardRequestData();
        request.data.alias = event.getAlias();
        request.data.cardNumber = event.getCardNumber();
        request.data.cardType = event.getCardTypeId();
        eventBus.post(new TokenizeCardStarted(request, event.isSetAsDefault(), event.getJobId()));
    }

    @Subscribe
    public void onEvent(GetAllPaymentMethodStarted event) {
        // The requester, merchant id, cached flag and selected payment method are passed
        // positionally. Their order here must match the GetAllPaymentMethodsJob constructor.
        jobQueue.addJobInBackground(new GetAllPaymentMethodsJob(event.getRequestedBy(), event.getMerchantId(), event.isCached(), event.getSelectedPaymentMethod()));
    }

    @Subscribe
    public void onEvent(GetDefaultPaymentMethodStarted event) {
        jobQueue.addJobInBackground(new GetDefaultPaymentMethodJob());
    }

    @Subscribe
    public void onEvent(HasExpiredCardStartedEvent event) {
        jobQueue.addJobInBackground(new HasExpiredCardJob());
    }

    @Subscribe
    public void onEvent(AddEditCreditCardStarted event) {
        // The subscribers from here on take events from the legacycreditcard package. Each one
        // queues its job the same way as the subscribers above.
        jobQueue.addJobInBackground(new AddEditCreditCardJob(event.getCreditCardPaymentMethodModel()));
    }

    @Subscribe
    public void onEvent(DeleteCreditCardStarted event) {
        // The card id and the flag saying whether it was the default card both travel into the
        // delete job.
        jobQueue.addJobInBackground(new DeleteCreditCardJob(event.getCardId(), event.isDefaultCard()));
    }

    @Subscribe
    public void onEvent(UnsetDefaultCardStarted event) {
        jobQueue.addJobInBackground(new UnsetDefaultCardJob());
    }

    @Subscribe
    public void onEvent(GetLegacyEncryptionKeyStarted event) {
        jobQueue.addJobInBackground(new GetLegacyEncryptionKeyJob());
    }

    @Subscribe
    public void onEvent(DeleteAllCreditCardsStarted event) {
        jobQueue.addJobInBackground(new DeleteAllCreditCardsJob());
    }
}
