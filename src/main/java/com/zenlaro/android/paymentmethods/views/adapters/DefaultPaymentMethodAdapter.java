/*
 * Fills a ListView-style list of saved payment methods in which the user can pick the default one
 * with a radio button. The constructor can reorder the given list so the default method comes
 * first. getView inflates or reuses a row, then takes one of two display paths depending on
 * whether the method is online. Offline cards are checked for expiry date and CVC, and the result
 * decides whether the row can be selected. Online methods show a state label instead. In both
 * paths a tap on the row or its radio button reports the method's key through the
 * RadioButtonCallback.
 */
package com.zenlaro.android.paymentmethods.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.paymentmethods.enums.PaymentMethodStateEnum;
import com.zenlaro.android.paymentmethods.interfaces.RadioButtonCallback;
import com.zenlaro.android.paymentmethods.model.DefaultPaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.validation.Validation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DefaultPaymentMethodAdapter extends ArrayAdapter<DefaultPaymentMethodViewModel> {

    private int lastPosition = -1;
    /**
     * This is the same list instance given to ArrayAdapter, so the constructor's reordering also
     * changes what getItem returns.
     */
    List<DefaultPaymentMethodViewModel> cardList;
    private RadioButtonCallback radioButtonCallback;

    /**
     * Constructor for this class; when sorting, the default payment method is moved to the top
     *
     * @param context
     * @param resource
     * @param cardList List of payment method, used to bind data to view
     * @param sort     whether to move the default payment method to the first position
     */
    public DefaultPaymentMethodAdapter(Context context, int resource, List<DefaultPaymentMethodViewModel> cardList, boolean sort) {
        super(context, resource, cardList);
        this.cardList = cardList;
        // Only the first default item is moved. For example, [A, B(default), C, D(default)]
        // becomes [B, A, C, D(default)]. The caller's list is changed in place.
        if (sort) {
            DefaultPaymentMethodViewModel defaultViewModel = null;
            for (DefaultPaymentMethodViewModel model : cardList) {
                if (model.isDefaultPaymentMethod()) {
                    defaultViewModel = model;
                    break;
                }
            }
            if (defaultViewModel != null) {
                cardList.remove(cardList.indexOf(defaultViewModel));
                cardList.add(0, defaultViewModel);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DefaultPaymentMethodViewHolder holder;
        View result;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // All view lookups and fixed visibilities are set once, on inflation. A recycled row gets
        // its holder back from the view tag.
        if (convertView == null) {
            holder = new DefaultPaymentMethodViewHolder();
            convertView = inflater.inflate(R.layout.view_cc_payment_method_item, parent, false);
            holder.holderName = convertView.findViewById(R.id.payment_method_name);
            holder.cardNumberTextView = convertView.findViewById(R.id.payment_method_number);
            // The divider is switched on only when a row is inflated for a position other than the
            // last one.
            if (position != cardList.size() - 1) {
                convertView.findViewById(R.id.layout_divider).setVisibility(View.VISIBLE);
            }
            holder.cardImageView = convertView.findViewById(R.id.payment_method_icon);
            holder.cardTickImageView = convertView.findViewById(R.id.payment_method_icon_card_error);
            holder.cardTickImageView.setVisibility(View.INVISIBLE);
            holder.itemLayout = convertView.findViewById(R.id.cc_payment_method_item_layout);
            holder.errorTextView = convertView.findViewById(R.id.payment_method_status);
            holder.actionDrawable = convertView.findViewById(R.id.action_icon_image_view);
            holder.actionDrawable.setVisibility(View.GONE);
            holder.paymentMethodTextView = convertView.findViewById(R.id.payment_method_text_container);
            holder.cbDefaultCard = convertView.findViewById(R.id.cb_default_card);
            holder.cbDefaultCard.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
            result = convertView;

        } else {
            holder = (DefaultPaymentMethodViewHolder) convertView.getTag();
            result = convertView;
        }

        lastPosition = position;
        if (holder != null) {
            DefaultPaymentMethodViewModel cardDetails = getItem(position);
            if (holder.holderName != null) {
                // Name precedence is alias, then payment method name, then empty text.
                if (!TextUtils.isEmpty(cardDetails.getAlias())) {
                    holder.holderName.setText(cardDetails.getAlias());
                } else if (cardDetails != null && cardDetails.getPaymentMethodName() != null) {
                    holder.holderName.setText(cardDetails.getPaymentMethodName());
                } else {
                    holder.holderName.setText("");
                }
            }
            holder.cbDefaultCard.setVisibility(View.VISIBLE);
            // Offline methods go through local card checks below. Online methods use the
            // state-based branch further down.
            if (!cardDetails.isOnlinePaymentMethod()) {
                boolean isActiveCard = true;
                holder.cardNumberTextView.setVisibility(View.VISIBLE);

                // Shows the mask string followed by the last four characters. For
                // "4111111111111111" the text is mask + " 1111". A non-empty number must have at
                // least four characters, or substring throws. An empty number gives empty text.
                String cardNumberText = cardDetails.getPaymentMethodNumber().length() > 0 ?
                        String.format("%1$s %2$s",getContext().getString(R.string.Zapper_Card_Number_Mask),
                                cardDetails.getPaymentMethodNumber().substring(cardDetails.getPaymentMethodNumber().length() - 4))
                        : "";
                holder.cardNumberTextView.setText(cardNumberText);

                // Both branches hide the alert icon. Only an expired card is marked as not
                // selectable here.
                if (!(cardDetails.isExpired())) {
                    holder.cardTickImageView.setVisibility(View.GONE);
                    holder.cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
                } else {
                    holder.cardTickImageView.setVisibility(View.GONE);
                    holder.cardTickImageView.setImageResource(R.drawable.ic_alert_disc_red);
                    isActiveCard = false;
                }
                String cardError = "";

                // The CVC check runs after the date check, so when both fail the CVV message
                // replaces the expiry message. Either failure makes the card not selectable.
                if (!Validation.CREDIT_CARD_DATE.isValid(cardDetails.getExpiryDate())) {
                    cardError = getContext().getString(R.string.Zapper_PaymentMethods_ExpiredError);
                    isActiveCard = false;
                }

                if (!Validation.CREDIT_CARD_CVC_LENGTH.isValid(cardDetails.getCVC())) {
                    cardError = getContext().getString(R.string.Zapper_PaymentMethods_CVVError);
                    isActiveCard = false;
                }



                // Icon precedence is the URL loaded by Glide, then a drawable id above zero, then
                // the add-card placeholder.
                if (!TextUtils.isEmpty(cardDetails.getPaymentMethodIconUrl())) {
                    String urlImage;
                    try {
                        // A URL stored percent-encoded is decoded before loading, for example
                        // "%2F" becomes "/". If decoding throws, the raw string is used instead.
                        urlImage = URLDecoder.decode(cardDetails.getPaymentMethodIconUrl(),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        urlImage = cardDetails.getPaymentMethodIconUrl();
                    }
                    Glide.with(holder.cardImageView.getContext())
                            .load(urlImage)
                            .placeholder(R.drawable.img_add_card_)
                            .into(holder.cardImageView);
                } else if (cardDetails.getDrawableId() > 0) {
                    holder.cardImageView.setImageResource(cardDetails.getDrawableId());

                } else {
                    holder.cardImageView.setImageResource(R.drawable.img_add_card_);
                }

                // The action image is only set when an id is given. The view itself was made GONE
                // at inflation and is not shown here.
                if (cardDetails.getActionDrawableID() != 0) {
                    holder.actionDrawable.setImageResource(cardDetails.getActionDrawableID());

                }

                // A non-empty error shows the message and makes the alert icon visible, which the
                // expiry step had hidden.
                if (!cardError.equals("")) {
                    holder.errorTextView.setVisibility(View.VISIBLE);
                    holder.errorTextView.setText(cardError);
                    holder.cardTickImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.errorTextView.setVisibility(View.GONE);
                }

                // Only active cards get click handlers and a checked state; inactive ones hide the
                // radio button and drop any click handlers left from an earlier item.
                if (isActiveCard) {
                    holder.cbDefaultCard.setChecked(cardDetails.isDefaultPaymentMethod());
                    holder.cbDefaultCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (radioButtonCallback != null) {
                                // position is captured at bind time, and the item is looked up
                                // again when the click happens. Offline cards report their id.
                                radioButtonCallback.onCheckChanged(String.valueOf(getItem(position).getId()));
                            }
                        }
                    });
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (radioButtonCallback != null) {
                                radioButtonCallback.onCheckChanged(String.valueOf(getItem(position).getId()));
                            }
                        }
                    });
                } else {
                    holder.cbDefaultCard.setVisibility(View.GONE);
                    holder.cbDefaultCard.setOnClickListener(null);
                    convertView.setOnClickListener(null);
                }
            } else {
                // Online methods are always selectable. The number is shown as stored, without
                // masking.
                holder.cbDefaultCard.setChecked(cardDetails.isDefaultPaymentMethod());
                holder.cardNumberTextView.setVisibility(View.VISIBLE);
                holder.cardNumberTextView.setText(cardDetails.getPaymentMethodNumber());
                // State labels apply only when the type string is "card", ignoring case. Any other
                // state or type hides the label.
                if ((cardDetails.getPaymentMethodTypeString()).equalsIgnoreCase("card")) {
                    if (cardDetails.getState().equalsIgnoreCase(PaymentMethodStateEnum.SUSPENDED.getStateName())) {
                        holder.errorTextView.setText("Suspended");
                        holder.errorTextView.setVisibility(View.VISIBLE);
                    } else if (cardDetails.getState().equalsIgnoreCase(PaymentMethodStateEnum.UNVERIFIED.getStateName())) {
                        holder.errorTextView.setText("Unverified");
                        holder.errorTextView.setVisibility(View.VISIBLE);
                    } else {
                        holder.errorTextView.setVisibility(View.GONE);
                    }
                } else {
                    holder.errorTextView.setVisibility(View.GONE);
                }

                // A new image is loaded only for a non-blank card image URL.
                if (cardDetails.getCardImageUrl() != null && cardDetails.getCardImageUrl().trim().length() > 0) {
                    Glide.with(holder.cardImageView.getContext())
                            .load(cardDetails.getCardImageUrl())
                            .placeholder(R.drawable.img_add_card_)
                            .into(holder.cardImageView);
                }
                holder.cbDefaultCard.setChecked(cardDetails.isDefaultPaymentMethod());
                holder.cbDefaultCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (radioButtonCallback != null) {
                            // Online methods report getPaymentMethodIdentifier rather than getId,
                            // so the callback receives a different key for each branch.
                            radioButtonCallback.onCheckChanged(String.valueOf(getItem(position).getPaymentMethodIdentifier()));
                        }
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (radioButtonCallback != null) {
                            radioButtonCallback.onCheckChanged(String.valueOf(getItem(position).getPaymentMethodIdentifier()));
                        }
                    }
                });
            }
        }
        return result;
    }

    public void setRadioButtonCallback(RadioButtonCallback radioButtonCallback) {
        this.radioButtonCallback = radioButtonCallback;
    }

    /**
     * Caches the row's child views in the row tag so findViewById runs only when the row is first
     * inflated.
     */
    private static class DefaultPaymentMethodViewHolder {
        TextView cardNumberTextView;
        TextView holderName;
        RadioButton cbDefaultCard;
        View itemLayout;
        ImageView cardImageView;
        ImageView cardTickImageView;

        TextView errorTextView;
        ImageView actionDrawable;
        View paymentMethodTextView;

    }

}
