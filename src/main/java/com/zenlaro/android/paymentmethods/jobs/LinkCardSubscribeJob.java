/*
 * Subscribes through the payment methods broker to a server-sent event stream for the verification
 * in verifyCardResponse. It then blocks the job thread on a latch until a final status arrives or
 * TIMEOUT_MINUTES pass. Each parsed data line becomes a sticky LinkCardJobResponse with the error
 * flag false. If the stream cannot be opened, or the wait runs out, it posts one with an empty
 * CardVerificationData and the error flag true. The job requires network, so the queue holds it
 * until a connection is present.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.Model.CardVerificationData;
import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.LinkCardJobResponse;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Listens on the card holder verification stream of a card being linked until it is verified (3)
 * or failed (4). Each update is posted sticky; giving up after five minutes posts a timeout.
 */
public class LinkCardSubscribeJob extends BaseInjectorJob {

    private static final String TAG = "LinkCardSubscribeJob";
    private static final long TIMEOUT_MINUTES = 5;

    private VerifyCardResponse verifyCardResponse;

    public LinkCardSubscribeJob(VerifyCardResponse verifyCardResponse, CreditCardPaymentMethodModel creditCardPaymentMethodModel) {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.verifyCardResponse = verifyCardResponse;
    }

    @Override
    public void onRun() throws Throwable {
        // Counted down from the stream callback when status 3 or 4 arrives, while onRun waits on
        // it below.
        final CountDownLatch finished = new CountDownLatch(1);
        TransmogEventSource eventSource = paymentMethodsApiBroker.linkCardSubscribe(verifyCardResponse, new EventSourceInterface() {
            @Override
            public void onConnected() {
                ZapperLog.d(TAG, "connected");
            }

            @Override
            public void onLine(String line) {
            }

            @Override
            public void onMessage(ArrayList<String> lines) {
                for (String line : lines) {
                    // Only data lines carry JSON: the five-character "data:" prefix is cut and the
                    // rest trimmed, so "data: {...}" is parsed as "{...}".
                    if (!line.startsWith("data:")) continue;
                    CardVerificationData data = new Gson().fromJson(line.substring(5).trim(), CardVerificationData.class);
                    if (data == null) continue;
                    // Every parsed line is posted, including the final one, before the latch is
                    // released.
                    eventBus.postSticky(new LinkCardJobResponse(data, false));
                    if (data.getVerificationStatus() == 3 || data.getVerificationStatus() == 4) {
                        finished.countDown();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, LogLevel logLevel) {
                // Errors are only logged and do not release the latch, so a broken stream ends
                // through the timeout.
                ZapperLog.e(TAG, throwable.getMessage(), throwable);
            }

            @Override
            public void onDisconnect() {
                ZapperLog.d(TAG, "disconnected");
            }
        });
        if (eventSource == null) {
            eventBus.postSticky(new LinkCardJobResponse(new CardVerificationData(), true));
            return;
        }
        eventSource.start();
        boolean done = finished.await(TIMEOUT_MINUTES, TimeUnit.MINUTES);
        // Closed on both outcomes so the stream does not outlive the job.
        eventSource.close();
        if (!done) {
            eventBus.postSticky(new LinkCardJobResponse(new CardVerificationData(), true));
        }
    }
}
