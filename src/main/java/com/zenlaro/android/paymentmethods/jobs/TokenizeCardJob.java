/*
 * Opens a payment method web socket from the broker, sends the tokenize request as JSON once it
 * connects, and blocks the job thread on a latch for up to TIMEOUT_MINUTES. Socket callbacks parse
 * the replies, and each reply with data is posted as a TokenizeCardOtpEvent carrying jobId, so
 * concurrent tokenizations can be told apart. On successful verification the new method is made
 * default when asked and the payment methods are fetched again, both before the event is posted. A
 * send failure, a socket error or a timeout closes the socket and posts TokenizeCardFailed.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.TokenizeCardFailed;
import com.zenlaro.android.paymentmethods.events.TokenizeCardOtpEvent;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodWebSocketInterface;
import com.zenlaro.android.paymentmethods.service.model.TokenizeCardRequest;
import com.zenlaro.android.paymentmethods.service.response.TokenizeCardResponseData;
import com.zenlaro.android.paymentmethods.service.response.TokenizedCardResponse;
import com.zenlaro.android.paymentmethods.websocket.PaymentMethodWebSocket;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Tokenizes a card over the payment method socket. Every reply is posted with the job id; the
 * job ends on an error or once the method is verified (state 3), which refreshes the cached
 * payment methods.
 */
public class TokenizeCardJob extends BaseInjectorJob {

    private static final String TAG = "TokenizeCardJob";
    private static final long TIMEOUT_MINUTES = 5;

    private TokenizeCardRequest tokenizeCardRequest;
    private boolean setAsDefault;
    private String jobId;

    public TokenizeCardJob(TokenizeCardRequest tokenizeCardRequest, boolean setAsDefault, String jobId) {
        super(new Params(Priority.HIGH.getId()));
        this.tokenizeCardRequest = tokenizeCardRequest;
        this.setAsDefault = setAsDefault;
        this.jobId = jobId;
    }

    @Override
    public void onRun() throws Throwable {
        final CountDownLatch finished = new CountDownLatch(1);
        // One-element arrays let the anonymous callbacks read the socket and set the failure flag,
        // since captured locals must be effectively final.
        final PaymentMethodWebSocket[] socket = new PaymentMethodWebSocket[1];
        final boolean[] failed = new boolean[1];
        socket[0] = paymentMethodsApiBroker.getCardTokenizationWebSocket(new PaymentMethodWebSocketInterface() {
            @Override
            public void onConnected() {
                // The request is sent only after the connection is up, and a false return from
                // sendRequest ends the wait as a failure.
                if (!socket[0].sendRequest(new Gson().toJson(tokenizeCardRequest))) {
                    failed[0] = true;
                    finished.countDown();
                }
            }

            @Override
            public void onMessage(String message) {
                TokenizedCardResponse response;
                try {
                    response = new Gson().fromJson(message, TokenizedCardResponse.class);
                } catch (JsonSyntaxException e) {
                    // socket state changes arrive as plain text
                    return;
                }
                if (response == null || response.data == null) return;
                TokenizeCardResponseData data = response.data;
                // The default and the refresh run only for an error-free reply in state 3, and
                // before the event is posted, so the refresh has been requested before listeners
                // hear of the verification.
                if (data.errorId == 0 && data.paymentMethodState == 3) {
                    if (setAsDefault && data.paymentMethodId != null) {
                        paymentMethodsApiBroker.setDefaultPaymentMethodId(data.paymentMethodId);
                    }
                    paymentMethodsApiBroker.getPaymentMethods();
                }
                eventBus.post(new TokenizeCardOtpEvent(data, jobId));
                // Replies in any other state without an error keep the socket open for further
                // messages.
                if (data.errorId != 0 || data.paymentMethodState == 3) {
                    finished.countDown();
                }
            }

            @Override
            public void onError() {
                failed[0] = true;
                finished.countDown();
            }
        });
        if (socket[0] == null) {
            eventBus.post(new TokenizeCardFailed());
            return;
        }
        socket[0].open();
        boolean done = finished.await(TIMEOUT_MINUTES, TimeUnit.MINUTES);
        socket[0].close();
        // A reply with a nonzero error id ends the wait without setting failed, so it posts no
        // TokenizeCardFailed, and listeners learn of that error only through the OTP event.
        if (!done || failed[0]) {
            ZapperLog.d(TAG, "tokenize failed, timed out = " + !done);
            eventBus.post(new TokenizeCardFailed());
        }
    }
}
