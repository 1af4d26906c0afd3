/*
 * Runs once per request and answers with one GetAllPaymentMethodsFinished tagged with requestedBy,
 * or GetAllPaymentMethodsFailed on cancel. Both responses go through the same steps: cached copy,
 * network, then the cached copy again, so an offline run still returns whatever was last cached.
 * Every card is converted and listed in full; the online methods get their default flag refreshed
 * from the stored id.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFailed;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the stored cards and the online payment methods with their types. The selectable list
 * holds the cards and the active online methods, the selected (else the default) one first.
 * Cached responses are used when asked; the network is the fallback either way.
 */
public class GetAllPaymentMethodsJob extends BaseInjectorJob {

    private String requestedBy;
    private String merchantId;
    private boolean cached;
    /**
     * When null, default flags decide which item goes first; when set, only a matching item is
     * moved to the front.
     */
    private StoredPaymentMethodBaseModel selectedPaymentMethod;

    public GetAllPaymentMethodsJob(String requestedBy, String merchantId, boolean cached, StoredPaymentMethodBaseModel selectedPaymentMethod) {
        super(new Params(Priority.HIGH.getId()));
        this.requestedBy = requestedBy;
        this.merchantId = merchantId;
        this.cached = cached;
        this.selectedPaymentMethod = selectedPaymentMethod;
    }

    @Override
    public void onRun() throws Throwable {
        // Tries the cache only when cached is true; otherwise starts from null to force the
        // network attempt.
        PaymentMethodApiResponse paymentMethods = cached ? paymentMethodsApiBroker.getPaymentMethodApiResponse() : null;
        if (paymentMethods == null && isConnected()) paymentMethods = paymentMethodsApiBroker.getPaymentMethods();
        // Reached when offline or when the network returned null; this may still leave null, which
        // the checks below handle.
        if (paymentMethods == null) paymentMethods = paymentMethodsApiBroker.getPaymentMethodApiResponse();

        PaymentMethodTypesResponse types = cached ? paymentMethodsApiBroker.getPaymentMethodTypesResponse() : null;
        if (types == null && isConnected()) types = paymentMethodsApiBroker.getPaymentMethodTypes(merchantId);
        if (types == null) types = paymentMethodsApiBroker.getPaymentMethodTypesResponse();

        String defaultId = paymentMethodsApiBroker.getDefaultPaymentMethodId();
        List<CreditCardPaymentMethodModel> cards = new ArrayList<>();
        List<Object> selectable = new ArrayList<>();
        List<CreditCardModel> storedCards = creditCardBroker.getAllCards();
        if (storedCards != null) {
            for (CreditCardModel card : storedCards) {
                CreditCardPaymentMethodModel model = CreditCardPaymentMethodModel.from(card);
                cards.add(model);
                // A card goes first if it matches the selection, or, with no selection, if it is
                // the default. Each later match is again inserted at index 0, so the last match
                // ends up first: a default card A followed by a default online method B gives [B,
                // A].
                addInOrder(selectable, model, isSelected(model) || (selectedPaymentMethod == null && model.isDefaultPaymentMethod()));
            }
        }
        if (paymentMethods != null && paymentMethods.getData() != null && paymentMethods.getData().paymentMethods != null) {
            for (PaymentMethods paymentMethod : paymentMethods.getData().paymentMethods) {
                // Set on every method before the state filter, so the full list posted in the
                // event carries current flags, inactive ones included.
                paymentMethod.setDefaultPaymentMethod(paymentMethod.getId().equals(defaultId));
                // Only methods whose state is active, ignoring case, join the selectable list; the
                // others stay only in paymentMethods.
                if (!"active".equalsIgnoreCase(paymentMethod.getState())) continue;
                AlternatePaymentMethodStoredModel model = AlternatePaymentMethodStoredModel.from(paymentMethod);
                // A card selection makes this false for every online method, because the
                // instanceof fails and the selection is not null.
                boolean selected = selectedPaymentMethod instanceof AlternatePaymentMethodStoredModel
                        ? paymentMethod.getId().equals(((AlternatePaymentMethodStoredModel) selectedPaymentMethod).getPaymentMethodId())
                        : selectedPaymentMethod == null && model.isDefaultPaymentMethod();
                addInOrder(selectable, model, selected);
            }
        }
        eventBus.post(new GetAllPaymentMethodsFinished(requestedBy, paymentMethods, types, cards, defaultId, selectable));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        eventBus.post(new GetAllPaymentMethodsFailed(requestedBy));
    }

    private boolean isSelected(CreditCardPaymentMethodModel model) {
        return selectedPaymentMethod instanceof CreditCardPaymentMethodModel && selectedPaymentMethod.getId() == model.getId();
    }

    private static void addInOrder(List<Object> list, Object model, boolean first) {
        // Inserting at 0 shifts the items already added back by one; [A, B] with C first gives [C,
        // A, B].
        if (first) list.add(0, model);
        else list.add(model);
    }
}
