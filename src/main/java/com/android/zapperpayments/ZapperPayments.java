/*
 * Provides a single shared entry point to the payment service. The first getInstance call with
 * arguments stores the service, environment and logger in static fields. authorise, payment,
 * status, terminate and amtSubmitCardPin each build security headers from their endpoint URL. When
 * the callback is null they run synchronously and return the response; otherwise they hand the
 * callback on and return null. subscribe and subscribeCard open event streams, parse each message
 * and pass the results to a SubscribeCallback. Each stream kind has its own static field, so
 * starting a new one closes the previous stream of that kind.
 */
package com.android.zapperpayments;

import com.android.zapperpayments.Enum.EndpointEnum;
import com.android.zapperpayments.Enum.Environment;
import com.android.zapperpayments.Enum.LogLevel;
import com.android.zapperpayments.EventSource.EventSource;
import com.android.zapperpayments.EventSource.Interface.EventSourceHandler;
import com.android.zapperpayments.EventSource.Parser.SubscribeParser;
import com.android.zapperpayments.Interface.PaymentLogger;
import com.android.zapperpayments.Interface.RetroFitCallback;
import com.android.zapperpayments.Interface.SubscribeCallback;
import com.android.zapperpayments.Model.request.AmtRequest;
import com.android.zapperpayments.Model.request.AuthoriseRequest;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.BasePaymentResponse;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zapperpayments.Model.response.SubscribeResponse;
import com.android.zapperpayments.Service.PaymentService;
import com.android.zapperpayments.Service.SecurityHeaderFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"Convert2Lambda", "ResultOfMethodCallIgnored"})
public class ZapperPayments {
    // Null until getInstance(Environment, PaymentLogger) first runs; it is shared by the whole
    // process.
    private static ZapperPayments zPay;
    private static PaymentService paymentService;
    private static EventSource subscribeEventSource;
    private static EventSource subscribeCardEventSource;
    private static Environment environment;
    // Set only in the two-argument getInstance before construction. The stream handlers null-check
    // it before logging.
    private static PaymentLogger paymentLogger;

    private ZapperPayments(Environment environment, PaymentLogger paymentLogger) {
        paymentService = new PaymentService(environment, paymentLogger);
        ZapperPayments.environment = environment;
    }

    // The arguments take effect only on the first call. Later calls ignore them and return the
    // existing instance.
    public static ZapperPayments getInstance(Environment environment, PaymentLogger paymentLogger) {
        if (zPay == null) {
            ZapperPayments.paymentLogger = paymentLogger;
            zPay = new ZapperPayments(environment, paymentLogger);
        }
        return zPay;
    }

    // Returns null if the two-argument overload has not run yet.
    public static ZapperPayments getInstance() {
        return zPay;
    }

    // Headers are computed for the authorise endpoint URL. If header creation throws
    // NoSuchAlgorithmException, the exception is logged and null is returned. IOException
    // propagates to the caller.
    public AuthoriseResponse authorise(AuthoriseRequest authoriseRequest, SecurityHeaderFactory securityHeaderFactory, RetroFitCallback callback) throws IOException {
        AuthoriseResponse response = null;
        try {
            // A null callback selects the blocking call whose result is returned. With a callback
            // the result arrives there, and this method returns null.
            if (callback == null)
                response = paymentService.authorise(authoriseRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.authorise)), null);
            else
                paymentService.authorise(authoriseRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.authorise)), callback);
        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
        return response;
    }

    // Headers are built for the payment endpoint URL. Only messages whose id matches clientOrderId
    // are delivered to subscribeCallback.
    public void subscribe(String userId, String pinHash, final String clientOrderId, final SubscribeCallback subscribeCallback, SecurityHeaderFactory securityHeaderFactory) throws IOException {

        // Closes any stream from an earlier subscribe before the field is replaced, so at most one
        // payment subscription is tracked.
        if (subscribeEventSource != null) {
            closeEsConnection(subscribeEventSource);
        }
        try {
            subscribeEventSource = paymentService.subscribe(userId, pinHash, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.payment)), new EventSourceHandler<ArrayList<String>>() {

                public void onConnected(EventSource ev) {
                    if (paymentLogger != null) {
                        paymentLogger.log(new Throwable("Subscribe connected"), LogLevel.Information);
                    }
                }

                @Override
                public void onDisconnect(EventSource ev) {
                    if (paymentLogger != null) {
                        paymentLogger.log(new Throwable("Subscribe Disconnected"), LogLevel.Information);
                    }
                }

                // Runs once per event. Parsing, id matching and the completion check happen before
                // delivery, and any failure closes the stream.
                public void onMessage(EventSource ev, ArrayList<String> data) {


                    try {
                        if (paymentLogger != null) {
                            paymentLogger.log(new Throwable(data.toString()), LogLevel.Information);
                        }

                        SubscribeResponse subscribeResponse;
                        try {
                            // A parse failure is logged and closes the stream, but it returns
                            // without calling subscribeCallback.onError.
                            subscribeResponse = SubscribeParser.SubscribeParser(data);
                        } catch (Exception e) {
                            if (paymentLogger != null) {
                                paymentLogger.log(e, LogLevel.Critical);
                            }
                            closeEsConnection(ev);
                            return;
                        }

                        // A null parse result also ends the subscription silently.
                        if (subscribeResponse == null) {
                            closeEsConnection(ev);
                            return;
                        }
                        // The received id is trimmed before comparison: " A1 " matches
                        // clientOrderId "A1". A single message for another order, such as "B2",
                        // closes the whole stream.
                        if (!subscribeResponse.getId().trim().equals(clientOrderId)) {
                            closeEsConnection(ev);
                            return;
                        }

                        // The data must be a JSON object containing PaymentStatus.IsCompleted. If
                        // either is missing, an exception is thrown and handled by the outer
                        // catch, which reports onError.
                        JsonObject json = new JsonParser().parse(subscribeResponse.getData()).getAsJsonObject();
                        boolean isCompleted = json.getAsJsonObject("PaymentStatus").get("IsCompleted").getAsBoolean();
                        // A completed payment closes the stream before the final message is
                        // delivered below. The callback therefore still receives it.
                        if (isCompleted) {
                            closeEsConnection(ev);
                        }

                        // Called for every matching message, whether or not it is completed.
                        subscribeCallback.onResponse(subscribeResponse);
                    } catch (Exception e) {
                        closeEsConnection(ev);
                        if (paymentLogger != null) {
                            paymentLogger.log(e, LogLevel.Critical);
                        }
                        subscribeCallback.onError(e);
                    }
                }

                @Override
                public void onError(EventSource ev, Throwable error, LogLevel logLevel) {
                    if (paymentLogger != null) {
                        paymentLogger.log(error, logLevel);
                    }
                    closeEsConnection(ev);
                    subscribeCallback.onError(error);
                }
            });
            // The stream is started only after the field holds it, so a later subscribe or
            // closeSubscribe can close it.
            subscribeEventSource.start();
        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
    }


    // Mirrors subscribe but uses the verifyCard endpoint and a separate field, so a card
    // verification stream can run alongside a payment stream. There is no id check here: every
    // parsed message is delivered.
    public void subscribeCard(String pin, String userId, String cardReference, final SubscribeCallback subscribeCallback, SecurityHeaderFactory securityHeaderFactory) throws IOException {
        if (subscribeCardEventSource != null) {
            closeEsConnection(subscribeCardEventSource);
        }
        try {
            subscribeCardEventSource = paymentService.subscribeCard(pin, userId, cardReference, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.verifyCard)), new EventSourceHandler<ArrayList<String>>() {

                public void onConnected(EventSource ev) {
                    if (paymentLogger != null) {
                        paymentLogger.log(new Throwable("Subscribe card connected"), LogLevel.Information);
                    }
                }

                @Override
                public void onDisconnect(EventSource ev) {
                    if (paymentLogger != null) {
                        paymentLogger.log(new Throwable("Subscribe card Disconnected"), LogLevel.Information);
                    }
                }

                public void onMessage(EventSource ev, ArrayList<String> data) {

                    try {
                        if (paymentLogger != null) {
                            paymentLogger.log(new Throwable(data.toString()), LogLevel.Information);
                        }

                        SubscribeResponse subscribeResponse;
                        try {
                            subscribeResponse = SubscribeParser.SubscribeParser(data);
                        } catch (Exception e) {
                            if (paymentLogger != null) {
                                paymentLogger.log(e, LogLevel.Critical);
                            }
                            closeEsConnection(ev);
                            return;
                        }

                        if (subscribeResponse == null) {
                            closeEsConnection(ev);
                            return;
                        }

                        JsonObject json = new JsonParser().parse(subscribeResponse.getData()).getAsJsonObject();
                        // VerificationStatus must be present as an integer, or the outer catch
                        // closes the stream and reports onError.
                        int verificationStatus = json.get("VerificationStatus").getAsInt();
                        // statuses 3 and 4 are final, no further messages expected
                        if (verificationStatus == 3 || verificationStatus == 4) {
                            closeEsConnection(ev);
                        }

                        subscribeCallback.onResponse(subscribeResponse);
                    } catch (Exception e) {
                        closeEsConnection(ev);
                        if (paymentLogger != null) {
                            paymentLogger.log(e, LogLevel.Critical);
                        }
                        subscribeCallback.onError(e);
                    }
                }

                @Override
                public void onError(EventSource ev, Throwable error, LogLevel logLevel) {
                    if (paymentLogger != null) {
                        paymentLogger.log(error, logLevel);
                    }
                    closeEsConnection(ev);
                    subscribeCallback.onError(error);
                }
            });
            subscribeCardEventSource.start();
        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }

    }

    // Closes only the payment subscription; a card subscription stays open. Clearing the field
    // stops the next subscribe from closing the stream a second time.
    public void closeSubscribe() {
        try {
            if (subscribeEventSource != null) {
                subscribeEventSource.close();
                subscribeEventSource = null;
            }
        } catch (Exception e) {
            paymentLogger.log(e, LogLevel.Critical);
        }

    }

    // Accepts null and logs IOException instead of rethrowing. It leaves the static stream fields
    // untouched, so a stream closed here is still referenced until it is replaced.
    private void closeEsConnection(EventSource ev) {
        try {
            if (ev != null) {
                ev.close();
            }
        } catch (IOException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
    }

    // Same pattern as authorise, using the payment endpoint URL for the headers.
    public PaymentResponse payment(PaymentRequest paymentRequest, SecurityHeaderFactory securityHeaderFactory, RetroFitCallback callback) throws IOException {

        PaymentResponse response = null;
        try {
            if (callback == null)
                response = paymentService.payment(paymentRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.payment)), null);
            else
                paymentService.payment(paymentRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.payment)), callback);
        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
        return response;
    }

    // clientOrderId goes both to the service call and into the parameter map under
    // "clientOrderId", which fills the status endpoint URL that the headers are built for. The
    // callback is passed on in both branches, as null in the blocking branch.
    public PaymentResponse status(String clientOrderId, SecurityHeaderFactory securityHeaderFactory, RetroFitCallback callback) throws IOException {
        PaymentResponse response = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("clientOrderId", clientOrderId);
            if (callback == null)
                response = paymentService.status(clientOrderId, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.status, params)), callback);
            else
                paymentService.status(clientOrderId, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.status, params)), callback);
        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
        return response;
    }

    // Same pattern as status, with the terminate endpoint. The blocking branch returns the base
    // response type.
    public BasePaymentResponse terminate(String clientOrderId, SecurityHeaderFactory securityHeaderFactory, RetroFitCallback callback) throws IOException {
        BasePaymentResponse response = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("clientOrderId", clientOrderId);
            if (callback == null)
                response = paymentService.terminate(clientOrderId, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.terminate, params)), null);
            else
                paymentService.terminate(clientOrderId, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.terminate, params)), callback);

        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
        return response;
    }

    // Same as terminate, but also sends amtRequest, and the headers are built for the amt endpoint
    // URL filled with clientOrderId.
    public BasePaymentResponse amtSubmitCardPin(String clientOrderId, AmtRequest amtRequest, SecurityHeaderFactory securityHeaderFactory, RetroFitCallback callback) throws IOException {
        BasePaymentResponse response = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("clientOrderId", clientOrderId);
            if (callback == null)
                response = paymentService.amtSubmitCardPin(clientOrderId, amtRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.amt, params)), null);
            else
                paymentService.amtSubmitCardPin(clientOrderId, amtRequest, securityHeaderFactory.getHeaders(environment.getEndpointUrl(EndpointEnum.amt, params)), callback);

        } catch (NoSuchAlgorithmException e) {
            paymentLogger.log(e, LogLevel.Critical);
        }
        return response;
    }

}
