/*
 * Base for the question rows of a payment form: each holder wraps one QuestionModel, acts as an
 * Observable that pushes triggers to its observers, and takes transaction updates through
 * provision. onCreateViewHolder has to run first, because it builds the dialog builder, finds the
 * separator and sets created; until then onCalculated does not bind. A value keyed
 * RECALCULATE_TRANSACTION_MODEL is routed to onCalculated, and any other key falls through to the
 * category overload, which subclasses override.
 */
package com.zenlaro.android.payments.adapters.questions.view_holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.R;
import com.zenlaro.android.base.util.Value;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseQuestionViewHolder extends Observable implements Observer, Interfaces.QuestionViewHolder, Interfaces.CalculationListener, Interfaces.Provisioner<Value<TransactionPayment>> {

    private QuestionModel question;
    /**
     * Built from the view's context in onCreateViewHolder, so showMessage depends on that call
     * having happened first.
     */
    private AlertDialog.Builder messageBuilder;

    private boolean created; //true once the view has been created for this holder
    public LinearLayoutCompat separator;

    public BaseQuestionViewHolder(QuestionModel question) {
        this.question = question;
    }

    public QuestionModel getQuestion() {
        return question;
    }

    public int getQuestionType() {
        return question.getType();
    }

    @Override
    public void notifyObservers(Object arg) {
        // java.util.Observable ignores notifyObservers unless its changed flag is set, so setting
        // it here makes every call reach the registered observers.
        setChanged();
        super.notifyObservers(arg);
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Holders only log incoming notifications here; reacting to them is left to overrides.
        Log.d("BaseQuestionViewHolder", "update: " + getClass().getName());
    }

    @CallSuper
    @Override
    public void onCreateViewHolder(LayoutInflater layoutInflater, View view) {
        messageBuilder = new AlertDialog.Builder(view.getContext());
        separator = view.findViewById(R.id.separator);
        created = true;
    }

    @CallSuper
    @Override
    public void onCalculated(TransactionPayment transactionModel) {
        // With no created view there is nothing to bind to, so an update before creation is
        // dropped rather than queued.
        if (created) {
            bind(transactionModel);
        }
    }

    public boolean isCreated() {
        return created;
    }

    @Override
    public final void provision(Value<TransactionPayment> value) {
        String key = value.getKey();
        if ("RECALCULATE_TRANSACTION_MODEL".equals(key)) {
            onCalculated(value.getValue());
        } else {
            provision(value.getKey(), value.getValue());
        }
    }

    /**
     * Default no-op for every key except the recalculate one; group holders override it to fan the
     * value out to their sub-holders.
     */
    public void provision(String category, TransactionPayment transactionModel) {
        // do nothing, this is our fallback method
    }

    protected void showMessage(String message, Context context) {
        messageBuilder.setMessage(message)
                .setCancelable(true)
                .setNeutralButton(context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = messageBuilder.create();

        // The window attributes are changed to center the dialog both ways before it is shown.
        WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        alert.getWindow().setAttributes(wmlp);
        alert.show();
    }
}
