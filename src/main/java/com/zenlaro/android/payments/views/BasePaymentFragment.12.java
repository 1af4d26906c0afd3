package com.zenlaro.android.payments.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.ActionTiles;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.UploadWaiterPromoCodeStarted;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.Value;
import com.zenlaro.android.merchant.events.AddFavouriteMerchantStarted;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;
import com.zenlaro.android.paymentmethods.views.BasePaymentMethodFragment;
import com.zenlaro.android.payments.adapters.questions.QuestionsAdapter;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.CollapsingQuestionGroupViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.ViewHolders;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.enums.ActionTilesEnum;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BasePaymentFragment extends BasePaymentMethodFragment
        implements Observer, View.OnClickListener{
    public static final String TAG;

    private List<ActionTiles> actionTiles;
    private QuestionsAdapter adapter;
    private LinearLayoutCompat payHistoryFooterLayout;
    private Scan2PayCalculateBillVisitor scan2PayCalculateBillVisitor;
    private AppCompatButton storyBoardLayoutFooter;
    private TransactionPayment transactionPayment;
    private boolean isPaymentTimerSet;
    /**
     * Marks the 3-D Secure dialog as seen and visible on the shared transaction, and clears
     * isPaymentTimerSet, before the sheet is built; callers rely on these flags being set even if
     * the sheet is never shown.
     */
    private WebOtpBottomSheet buildTDSecureDialog() {
        transactionPayment.hasSeenTDSecureDialog = true;
        transactionPayment.isDialogVisible = true;
        transactionPayment.is3DSecureDialogVisible = true;
        isPaymentTimerSet = false;
        return new WebOtpBottomSheet.Builder()
                .setUrl(MiscUtil.generateTDSecureUrl(
                        getContext(),"", "",
                        transactionPayment))
                .build();
    }


    /**
     * Marks the referral dialog as seen and visible and clears isPaymentTimerSet. Both onComplete
     * and onSkip clear the visibility flags before calling showPaymentDialog, so the payment
     * dialog is only reopened once the referral dialog no longer counts as visible. onClose leaves
     * all flags set.
     */
    private BaseDialogFragment buildReferralDialog() {
        transactionPayment.hasSeenReferralDialog = true;
        transactionPayment.isDialogVisible = true;
        transactionPayment.isReferralCodeDialogVisible = true;
        isPaymentTimerSet = false;
        return WaiterReferralCodeFragment.newInstance(new WaiterReferralCodeFragment.OnWaiterReferralListener() {


            @Override
            public void onComplete(String referralCode) {
                transactionPayment.isReferralCodeDialogVisible = false;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.analytics_action),getString(R.string.analytics_done));
                bundle.putString(getString(R.string.analytics_context),getString(R.string.analytics_dynamic_normal_board));
                analytics.logEvent(getString(R.string.analytics_referral_code), bundle, false);
                // The promo code upload is keyed by the current client order ID, so it must be
                // posted before anything renews that ID.
                eventBus.post(new UploadWaiterPromoCodeStarted(referralCode, transactionPayment.getClientOrderID()));
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();
            }

            @Override
            public void onSkip() {
                transactionPayment.isReferralCodeDialogVisible = false;
                transactionPayment.isDialogVisible = false;
                showPaymentDialog();
            }
            @Override
            public void onClose() {

            }
        });
    }



    private void collapseVoucherViewGroup(boolean isCompleted) {
        // Any exception while walking the providers is logged and swallowed, so a partly updated
        // set of groups can remain after a failure.
        try {
            if(adapter==null||adapter.getProviders()==null)
                return;
            List viewHolders = adapter.getProviders();
            if(viewHolders==null)return;
            for (Interfaces.Provider holder: (List<Interfaces.Provider>) viewHolders) {
                // The cast to BaseQuestionViewHolder happens before any type check, so a provider
                // that supplies another type throws here; the surrounding catch logs it and the
                // rest of the loop is abandoned.
                final BaseQuestionViewHolder item = (BaseQuestionViewHolder) holder.provide();
                if(item instanceof ViewHolders.Group.VoucherQuestionGroupViewHolder||item instanceof ViewHolders.Group.TipSampleQuestionGroupViewHolder) {
                    final CollapsingQuestionGroupViewHolder collapsingQuestionGroupViewHolder = (CollapsingQuestionGroupViewHolder) item;
                if (item instanceof ViewHolders.Group.VoucherQuestionGroupViewHolder) {
                    // On completion the first voucher group found is rebound with vouchersLoaded
                    // reset to false and the method returns at once, so groups after it in the
                    // list are neither expanded nor collapsed.
                    if (isCompleted) {
                        transactionPayment.vouchersLoaded = false;
                        ((ViewHolders.Group.VoucherQuestionGroupViewHolder) item).bind(transactionPayment);
                        return;
                    } else {
                        // Voucher and tip groups are mutually exclusive while vouchers exist: the
                        // voucher group is opened here and the tip group is closed below. With a
                        // null or empty voucherVHList neither group is touched.
                        if (transactionPayment.voucherVHList != null && transactionPayment.voucherVHList.size() > 0 && !collapsingQuestionGroupViewHolder.isExpanded())
                            collapsingQuestionGroupViewHolder.onExpandCollapse();
                    }
                } else {
                    if (transactionPayment.voucherVHList != null && transactionPayment.voucherVHList.size() > 0 && collapsingQuestionGroupViewHolder.isExpanded())
                        collapsingQuestionGroupViewHolder.onExpandCollapse();
                }
            }
            }
        } catch (Exception  e) {
            ZapperLog.e(TAG, e.getMessage(),  e);
        }
    }

    private void logActionTileEvent(String actionTile) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action_tile), actionTile);
        analytics.logEvent(getString(R.string.analytics_action_tile), bundle, false);
    }


    /**
     * Receives the string key relayed by DispatchChangeObserver and hands it to
     * provisionTransactionModel. Only String arguments are acted on; anything else is ignored.
     */
    private class ChangeCompleteObserver implements Observer {
        @Override
        public synchronized void update(Observable observable, Object object) {
            if(object instanceof String) {
                  provisionTransactionModel((String)object);
            }
        }
    }


    /**
     * Relay between the bill calculator, the question view holders and ChangeCompleteObserver. The
     * constructor registers with scan2PayCalculateBillVisitor, so that field must be assigned
     * before an instance is created or the constructor throws.
     */
    private class DispatchChangeObserver extends Observable implements Observer {
        public DispatchChangeObserver(ChangeCompleteObserver observer) {
            this.addObserver(observer);
            scan2PayCalculateBillVisitor.addObserver(this);
        }

        @Override
        public void update(Observable observable, Object object) {

            // Any change reported by the calculator is forwarded as a request to rebuild the
            // transaction model; the argument sent by the calculator is not looked at.
            if(observable instanceof Scan2PayCalculateBillVisitor)
                notifyObservers("RECALCULATE_TRANSACTION_MODEL");
            else if(observable instanceof  BaseQuestionViewHolder&&object instanceof Value){
                final BaseQuestionViewHolder viewHolder=(BaseQuestionViewHolder)observable;
                final Value value = (Value)object;
                switch (value.getKey()) {
                   case "CURRENT_TRANSACTION_MODEL":
                        viewHolder.provision(new Value<TransactionPayment>(value.getKey(), transactionPayment));
                        break;
                    // The holder's input is written into the transaction first and the bill
                    // recalculated afterwards, so the calculator always sees the new values.
                    case "RECALCULATE_TRANSACTION_MODEL":
                        viewHolder.setCalculationValues(transactionPayment,value.getValue());
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    case "UPDATE_TIP_PERCENTAGE_TRANSCATION_MODEL":
                        // The tip is stored as the string form of whatever value the holder sent,
                        // then the bill is recalculated from it.
                        transactionPayment.tipPercentage = value.getValue().toString();
                        scan2PayCalculateBillVisitor.recalculate(transactionPayment);
                        break;
                    case "ON_GROUP_VIEW_HOLDER_COLLAPSE":
                        MiscUtil.hideSoftKeyboard(getActivity());
                        // A null value here throws on unboxing. When a group expands, every other
                        // expanded collapsing group is closed so only one stays open; collapsing
                        // closes nothing else.
                        Boolean onExpand=(Boolean)value.getValue();
                        if(onExpand){
                            enumerateViewHolders(new OnEnumerateCreatedViewHolderListener() {
                                @Override
                                public boolean onEnumerate(BaseQuestionViewHolder vH) {
                                    if(vH instanceof CollapsingQuestionGroupViewHolder&&!vH.equals(viewHolder)){
                                        CollapsingQuestionGroupViewHolder holder=(CollapsingQuestionGroupViewHolder)vH;
                                        if(holder.isExpanded())
                                            holder.onExpandCollapse();
                                    }
                                    // Returning false keeps the enumeration going so that every
                                    // created holder is checked.
                                    return false;
                                }
                            });
                        }
                        break;
                    case "DISCOUNT":
                        notifyObservers("DISCOUNT");
                        break;
                    case "HIDE_KEYBOARD":
                        MiscUtil.hideSoftKeyboard(getActivity());
                        break;
                }
            }
        }

        /**
         * Observable only notifies after setChanged, so each notification marks the state changed
         * first; without this, observers would never be called.
         */
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }


    }

    /**
     * Lists the action tiles shown after a payment. Each tile's action id picks its icon, its text
     * and what a tap does.
     */
    public class ActionTilesAdapter extends RecyclerView.Adapter<ActionTilesAdapter.ActionTileHolder> {


        private List<ActionTiles> actionTilesList;
        private PaymentStatusEnum paymentStatusEnum;

        private boolean firstViewLoad = true;

        public ActionTilesAdapter(List<ActionTiles> actionTiles, PaymentStatusEnum statusEnum) {
            actionTilesList = actionTiles;
            paymentStatusEnum = statusEnum;
            /**
             * add default action tile when the action tile is empty and status is not fail
             */
            if (actionTilesList.size() == 0 && statusEnum != PaymentStatusEnum.FAIL)
                actionTilesList.add(new ActionTiles("Get free vouchers & discounts", "Available at cafe´s, restaurants, bars etc.", -1, ActionTilesEnum.VIEW_NEARBY_VOUCHERS.getId(), "", -1));

            // Entry animations run only for binds during the first 2000 ms after the adapter is
            // created; later rebinds appear without animation. The Handler is created on the
            // calling thread's looper, so the adapter has to be built on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstViewLoad = false;
                }
            }, 2000);
        }


        @Override
        public void onBindViewHolder(final ActionTileHolder holder, int position) {
            // The position is read from the holder rather than from the position argument.
            final ActionTiles actionTiles = actionTilesList.get(holder.getAdapterPosition());
            switch (ActionTilesEnum.getActionTileEnum(actionTiles.getAction())) {

                case DEEP_LINK_BACK_TO_APP:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.DEEP_LINK_BACK_TO_APP.getDrawableId());
                    break;

                case VIEW_NEARBY_VOUCHERS:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_NEARBY_VOUCHERS.getDrawableId());
                    break;
                case NO_ACTION:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.NO_ACTION.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case VIEW_VOUCHER:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_VOUCHER.getDrawableId());
                    break;
                case VIEW_LOYALTY_CARD:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.VIEW_LOYALTY_CARD.getDrawableId());
                    break;
                case ADD_MERCHANT_FAVOURITE:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    if (holder.isSecondaryDrawable())
                        holder.actionTileIcon.setImageResource(ActionTilesEnum.ADD_MERCHANT_FAVOURITE.getDrawableIdSecondary());
                    else
                        holder.actionTileIcon.setImageResource(ActionTilesEnum.ADD_MERCHANT_FAVOURITE.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case CHECK_IN:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.CHECK_IN.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case AIRTIME:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.AIRTIME.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case INFORMATION:
                    holder.actionTitle.setText(actionTiles.getHeader());
                    holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.INFORMATION.getDrawableId());
                    holder.actionTileIconAction.setVisibility(View.GONE);
                    break;
                case QUICK_RESPONSE:
                    // QUICK_RESPONSE metadata must be JSON holding "Qr" and "DisplayType"; a
                    // missing key or null metadata throws during the bind. DisplayType 0 shows the
                    // tile text with a Done footer, 1 leaves the text unset and offers Retry, and
                    // 2 shows the text and offers Retry. Binding with 1 or 2 marks the payment for
                    // retry and creates a new client order ID, so each rebind of this tile issues
                    // another ID.
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.QUICK_RESPONSE.getDrawableIdSecondary());
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(actionTiles.getMetaData(), JsonObject.class);
                    jsonObject.get("Qr").getAsString();
                    int displayType = jsonObject.get("DisplayType").getAsInt();

                    if (displayType == 0) {
                        holder.actionTitle.setText(actionTiles.getHeader());
                        holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                        holder.actionTileIconAction.setVisibility(View.GONE);
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Done));
                    }

                    if (displayType == 1) {
                        transactionPayment.retryPayment = true;
                        transactionPayment.newClientOrderID();
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Retry));
                        /*set footer to retry*/
                        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 200);
                    }

                    if (displayType == 2) {
                        holder.actionTitle.setText(actionTiles.getHeader());
                        holder.actionTileSubTitle.setText(String.valueOf(actionTiles.getBody()));
                        transactionPayment.retryPayment = true;
                        transactionPayment.newClientOrderID();
                        storyBoardLayoutFooter.setText(getString(R.string.Zapper_General_Retry));
                        /*set footer to retry*/
                        ZapperAnimationUtil.springBounceAnimation(payHistoryFooterLayout, 200);
                    }

                    // Whatever the display type, the trailing icon ends up visible here,
                    // overriding the GONE set for type 0 above.
                    holder.actionTileIconAction.setVisibility(View.VISIBLE);


                    break;

                case EXTERNAL_BROWSER:
                    holder.actionTileIcon.setImageResource(ActionTilesEnum.EXTERNAL_BROWSER.getDrawableId());
                    if (actionTiles.getHeader() != null)
                        holder.actionTitle.setText(actionTiles.getHeader());
                    if (actionTiles.getBody() != null)
                        holder.actionTileSubTitle.setText(actionTiles.getBody());
                    break;
            }
            // Items are animated in order of adapter position, with 200 and 350 passed to the
            // animation helper, so they appear one after another.
            if (firstViewLoad)
                ZapperAnimationUtil.setRecycleViewAnimation(holder.itemView, holder.getAdapterPosition(), 200, 350);

            // The action id is stored as the view's tag, and the click handler reads it back as an
            // int to choose what to do.
            holder.itemView.setTag(actionTiles.getAction());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (ActionTilesEnum.getActionTileEnum((int) view.getTag())) {
                        case INFORMATION:
                            logActionTileEvent(getString(R.string.analytics_information));
                            break;
                        case AIRTIME:
                            logActionTileEvent(getString(R.string.analytics_airtime));
                            break;
                        case CHECK_IN:
                            logActionTileEvent(getString(R.string.analytics_zapper_check_in));
                            break;
                        case EXTERNAL_BROWSER:
                            logActionTileEvent(getString(R.string.analytics_external_browser));
                            String zapperCapitec = getString(R.string.zapper_capitec_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(zapperCapitec));
                            startActivity(intent);
                            break;
                        // Turning off firstViewLoad stops the rebind from replaying the entry
                        // animation. The holder is then set to show the secondary icon, and
                        // passing the holder as payload triggers a partial rebind.
                        case ADD_MERCHANT_FAVOURITE:
                            logActionTileEvent(getString(R.string.analytics_add_merchant_favourite));
                            firstViewLoad = false;
                            holder.setSecondaryDrawable(true);
                            notifyItemChanged(holder.getAdapterPosition(), holder);
                            eventBus.post(new AddFavouriteMerchantStarted(actionTiles.getIdentifier(), 1));
                            break;
                        case QUICK_RESPONSE:
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(actionTiles.getMetaData(), JsonObject.class);
                            // This parses the metadata again from the tile, with the same rules as
                            // the bind: a missing DisplayType throws.
                            int displayType = jsonObject.get("DisplayType").getAsInt();
                            if (displayType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.analytics_error), getString(R.string.analytics_invalid_card));
                                bundle.putString(getString(R.string.analytics_reason), "");
                                analytics.logEvent(getString(R.string.analytics_general), bundle, false);
                            }
                            logActionTileEvent(getString(R.string.analytics_quick_response_code));
                            // The original scanned code is validated again with the account's last
                            // known location, and the app navigates back to scan-to-pay with the
                            // extras that result. With an empty code the tap only logs the event.
                            if (!TextUtils.isEmpty(transactionPayment.getZapperCode().getOriginalValue())) {
                                intent =
                                        qrParserUtil.validateScannedResult(transactionPayment.getZapperCode().getOriginalValue(),
                                                "",
                                                false,
                                                accountBroker.getAccountInfo().getLatitude(),
                                                accountBroker.getAccountInfo().getLongitude());
                                navigate(R.id.scan_to_payfragment,intent.getExtras());
                            }
                            break;
                        case VIEW_LOYALTY_CARD:
                            logActionTileEvent(getString(R.string.analytics_view_my_loyalty_Cards));
                            navigate(R.id.loyalty);
                            break;
                        case VIEW_VOUCHER:
                            logActionTileEvent(getString(R.string.analytics_view_my_vouchers));
                            navigate(R.id.vouchers);
                            break;
                        case NO_ACTION:
                            logActionTileEvent(getString(R.string.analytics_no_action));
                            break;
                        case VIEW_NEARBY_VOUCHERS:
                            logActionTileEvent(getString(R.string.analytics_view_nearby_vouchers));
                            navigate(R.id.vouchers);
                            break;
                        case DEEP_LINK_BACK_TO_APP:
                            // With deep-link payment data the user returns to the calling app;
                            // without it the tap acts as a normal back press.
                            if (transactionPayment.getDeepLinkPaymentModel() != null)
                                linkBackToApp();
                            else BasePaymentFragment.super.onBackPressed();
                            break;
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return actionTilesList.size();
        }

        @Override
        public ActionTileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.action_tile_item_layout, parent, false);

            return new ActionTileHolder(itemView);
        }


        /**
         * Holds the views of one tile. secondaryDrawable stays set once a merchant has been added
         * as a favourite, so a recycled holder keeps the secondary icon when bound again.
         */
        public class ActionTileHolder extends RecyclerView.ViewHolder {
            private AppCompatImageView actionTileIcon;
            public AppCompatTextView actionTitle;
            private AppCompatImageView actionTileIconAction;
            public AppCompatTextView actionTileSubTitle;

            private boolean secondaryDrawable = false;

            public ActionTileHolder(View itemView) {
                super(itemView);
                actionTileIcon = itemView.findViewById(R.id.action_tile_icon_item);
                actionTitle = itemView.findViewById(R.id.action_tile_name_item);
                actionTileSubTitle = itemView.findViewById(R.id.action_tile_sub_name_item);
                actionTileIconAction = itemView.findViewById(R.id.action_tile_left_icon_item);


            }

            public boolean isSecondaryDrawable() {
                return secondaryDrawable;
            }

            public void setSecondaryDrawable(boolean secondaryDrawable) {
                this.secondaryDrawable = secondaryDrawable;
            }

        }


    }





}
