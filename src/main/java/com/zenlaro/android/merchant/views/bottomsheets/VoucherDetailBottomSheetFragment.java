/*
 * Shows one voucher's details in a bottom sheet dialog. newInstance packs the voucher into the
 * fragment arguments, and onCreateView reads it back, binds the views, fills in text and images,
 * and wires click handlers for the collapsible sections, sharing, help contacts, merchant links
 * and deletion. Opening a voucher whose messageStatus is not 3 posts read and update events on the
 * shared event bus. setVoucherDate runs after the amount is first set, because for redeemed
 * vouchers it replaces that amount text and it always resets the expiry text. onResume schedules a
 * delayed scroll into the details, and each analytics helper logs any exception it catches instead
 * of throwing it.
 */
package com.zenlaro.android.merchant.views.bottomsheets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Html;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.FragmentKt;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.merchant.enums.RedemptionType;
import com.zenlaro.android.merchant.events.MarkVouchersReadStarted;
import com.zenlaro.android.merchant.events.VoucherDeletedRequested;
import com.zenlaro.android.merchant.events.VoucherUpdatedStarted;
import com.zenlaro.android.merchant.model.VoucherAmountType;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * Uses eventBus, configurationBroker, accountBroker, securityValueProvider and analytics from the
 * base dialog class. The voucher field stays null until onCreateView reads the arguments, so
 * setVoucherDate and the click handlers depend on that method having run with a voucher present.
 */
public class VoucherDetailBottomSheetFragment extends BaseBottomSheetDialogFragment {

    /**
     * Stores the voucher as a Serializable under "voucher_detail_item", and onCreateView looks it
     * up by that same key. Renaming the key in one place but not the other leaves the sheet empty.
     * The calling fragment name is stored under "callingFragment".
     */
    public static VoucherDetailBottomSheetFragment newInstance(Voucher voucher, String callingFragment) {
        VoucherDetailBottomSheetFragment fragment = new VoucherDetailBottomSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("voucher_detail_item", voucher);
        args.putString("callingFragment", callingFragment);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG = VoucherDetailBottomSheetFragment.class.getSimpleName();
    /**
     * Holds the voucher from the arguments. It stays null when the key is absent, and in that case
     * onCreateView skips all population and wiring.
     */
    private Voucher voucher = null;

    private LinearLayoutCompat layoutReceipient;
    private AppCompatTextView tvReceipient;
    private AppCompatImageView ivClose;
    private AppCompatImageView ivDelete;
    private AppCompatImageView ivGiftBanner;
    private AppCompatImageView ivSentBanner;

    private FragmentTransaction fragmentTransaction;

    private boolean firstLoad = true;

    private RelativeLayout layoutExpired;

    private LinearLayoutCompat layoutMessage;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvVoucherAmount;

    private AppCompatImageView ivVoucherState;
    private AppCompatImageView ivVoucherLandscapeImage;
    private LinearLayoutCompat layoutDetails;
    private ScrollView nsvDetails;
    private LinearLayoutCompat layoutShareButton;

    private AppCompatTextView tvVoucherId;
    private AppCompatTextView tvVoucherIdHelp;
    private AppCompatTextView tvExpirationDate;

    private AppCompatImageView arrowRedemption;
    private AppCompatImageView arrowTerms;
    private AppCompatImageView arrowHelp;

    private RelativeLayout fixedLayoutHowItWorks;
    private RelativeLayout fixedLayoutRedemption;
    private RelativeLayout fixedLayoutTerms;
    private RelativeLayout fixedLayoutHelp;

    private LinearLayoutCompat hiddenLayoutRedemption;
    private LinearLayoutCompat hiddenLayoutTerms;
    private LinearLayoutCompat hiddenLayoutHelp;

    private AppCompatTextView tvRedemptions;
    private AppCompatTextView tvTerms;
    private AppCompatTextView tvHelpNumber;
    private AppCompatTextView tvHelpEmail;
    /**
     * Bullet prefix. It goes into its own text view in front of every redemption instruction and
     * terms row, so wrapped text lines up after the bullet rather than under it.
     */
    private String bullet = "\u2022 ";

    private AppCompatTextView tvMessage;
    private AppCompatTextView tvLocation;
    private AppCompatTextView tvReceipientPhone;

    private LinearLayoutCompat layoutLocation;
    private AppCompatTextView tvAppAddress;
    private AppCompatTextView tvWebAddress;
    private LinearLayoutCompat layoutAppAddress;
    private LinearLayoutCompat layoutWebAddress;
    private LinearLayoutCompat dateDividerLine;
    private LinearLayoutCompat layoutViewMerchant;
    private LinearLayoutCompat layoutPayWithZapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog machinery attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_voucher_detail, container, false);

        layoutReceipient = rootView.findViewById(R.id.layout_receipient);
        layoutDetails = rootView.findViewById(R.id.layout_details);
        dateDividerLine = rootView.findViewById(R.id.dateDividerLine);
        // Sets the minimum height to the full display height from the system resources, not this
        // window's. The details layout is then at least one screen tall, so the scroll view has
        // room to move even when the content is short.
        layoutDetails.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        nsvDetails = rootView.findViewById(R.id.nsvDetails);
        ivVoucherLandscapeImage = rootView.findViewById(R.id.ivVoucherLandscapeImage);

        ivGiftBanner = rootView.findViewById(R.id.ivGiftBanner);
        ivSentBanner = rootView.findViewById(R.id.ivSentBanner);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        ivClose = rootView.findViewById(R.id.ivClose);
        ivDelete = rootView.findViewById(R.id.ivDelete);

        tvReceipient = rootView.findViewById(R.id.tvReceipient);

        ivVoucherState = rootView.findViewById(R.id.ivVoucherState);
        tvVoucherAmount = rootView.findViewById(R.id.tvVoucherAmount);

        layoutMessage = rootView.findViewById(R.id.layout_message);

        layoutExpired = rootView.findViewById(R.id.layout_expired);

        tvVoucherId = rootView.findViewById(R.id.tvVoucherId);
        tvVoucherIdHelp = rootView.findViewById(R.id.tvVoucherIdHelp);
        tvExpirationDate = rootView.findViewById(R.id.tvExpirationDate);

        arrowRedemption = rootView.findViewById(R.id.arrow_button_redemption);
        arrowTerms = rootView.findViewById(R.id.arrow_button_terms);
        arrowHelp = rootView.findViewById(R.id.arrow_button_help);

        fixedLayoutHowItWorks = rootView.findViewById(R.id.fixed_layout_how_it_works);
        fixedLayoutHelp = rootView.findViewById(R.id.fixed_layout_help);

        hiddenLayoutRedemption = rootView.findViewById(R.id.hidden_view_redemption);
        hiddenLayoutTerms = rootView.findViewById(R.id.hidden_view_terms);
        hiddenLayoutHelp = rootView.findViewById(R.id.hidden_view_help);

        tvRedemptions = rootView.findViewById(R.id.tvRedemptions);
        tvTerms = rootView.findViewById(R.id.tvTerms);
        tvHelpNumber = rootView.findViewById(R.id.tvHelpNumber);
        tvHelpEmail = rootView.findViewById(R.id.tvHelpEmail);

        fixedLayoutRedemption = rootView.findViewById(R.id.fixed_layout_redemption);
        tvMessage = rootView.findViewById(R.id.tvMessage);

        tvLocation = rootView.findViewById(R.id.tvLocation);
        layoutLocation = rootView.findViewById(R.id.layout_location);

        tvAppAddress = rootView.findViewById(R.id.tvAppAddress);
        tvWebAddress = rootView.findViewById(R.id.tvWebAddress);
        layoutWebAddress = rootView.findViewById(R.id.layout_web_address);
        layoutViewMerchant = rootView.findViewById(R.id.layout_view_merchant);
        layoutPayWithZapper = rootView.findViewById(R.id.layout_pay_with_zapper);

        // The voucher is read only when the key is present. Without it the method returns the bare
        // layout with no listeners attached.
        if (getArguments() != null && getArguments().containsKey("voucher_detail_item")) {
            voucher = (Voucher) getArguments().get("voucher_detail_item");
        }

        if (voucher != null) {
            // Hides the recipient row when the metadata marks the user as not the recipient. The
            // receiver-name check further down can make it visible again.
            if (voucher.voucherMetadata != null && !voucher.voucherMetadata.isRecipient) {
                layoutReceipient.setVisibility(View.GONE);
            }
            // Shows the merchant name in bold grey through an HTML string. voucher.merchant is
            // dereferenced here and again for distance, so a voucher without a merchant throws.
            tvTitle.setText(Html.fromHtml("<font  color='#999999'>" + " <b>" + voucher.merchant.name + "</b>"  + "</font>"));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteVoucherDialog();
                }
            });
            // Every messageStatus other than 3 triggers a read mark for this single
            // customerVoucherId. A sticky update event follows, so subscribers that register after
            // the post still receive the latest voucher. Failures while posting are only logged.
            if (voucher.messageStatus != 3) {
                try {
                    long[] voucherIds = new long[]{voucher.customerVoucherId};
                    eventBus.post(new MarkVouchersReadStarted(voucherIds));
                    eventBus.postSticky(new VoucherUpdatedStarted(voucher));
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }

            // The banner loads through Glide with a cross-fade only when a URL exists. Otherwise
            // the image keeps whatever the layout defines.
            if (voucher.voucherUrl != null) {
                Glide.with(ivVoucherLandscapeImage.getContext())
                        .load(this.voucher.voucherUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivVoucherLandscapeImage);
            }

            // Tapping the banner only records an analytics event with the voucher id.
            ivVoucherLandscapeImage.setOnClickListener(it -> {
                if (voucher != null) {
                    logVoucherImageAnalytic(String.valueOf(voucher.id));
                }
            });

            layoutShareButton = rootView.findViewById(R.id.layout_share);

            // Sharing needs three things: the feature flag on, the voucher marked shareable, and
            // userState 1 or 4. Those are the two states setVoucherDate shows as still valid or
            // expiring, with the plain calendar icon. In every other combination the share button
            // is hidden.
            if(configurationBroker.getFeatureConfigurationSettings().isVoucherSharingEnabled()) {
                if (voucher.isShareable && (voucher.userState == 1 || voucher.userState == 4)) {
                    layoutShareButton.setVisibility(View.VISIBLE);
                    layoutShareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                logVoucherShareAnalytic(String.valueOf(voucher.id));

                                // Builds a plain-text send intent. The subject, the standard text
                                // extra and a "body" extra carry the share text and URL, separated
                                // by a newline. The chooser title is the share URL, and any
                                // failure, such as no matching app, is logged.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, voucher.shareTitle);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, voucher.shareText + "\n" + voucher.shareUrl);
                                sendIntent.putExtra("body", voucher.shareText + "\n" + voucher.shareUrl);
                                startActivity(Intent.createChooser(sendIntent, voucher.shareUrl));
                            } catch (Exception e) {
                                ZapperLog.e(TAG, e.getMessage(), e);
                            }
                        }
                    });
                } else {
                    layoutShareButton.setVisibility(View.GONE);
                }
            } else {
                layoutShareButton.setVisibility(View.GONE);
            }

            // All three section headers use the same toggle. The fade transition starts on the
            // header before the visibility change so the change animates, and the chevron icon
            // switches between down and up to match the hidden layout's state.
            fixedLayoutRedemption.setOnClickListener(view -> {
                if (hiddenLayoutRedemption.getVisibility() == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutRedemption,
                            new Fade()
                    );
                    hiddenLayoutRedemption.setVisibility(View.GONE);
                    arrowRedemption.setImageResource(R.drawable.ic_chevron_down_grey);
                } else {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutRedemption,
                            new Fade()
                    );
                    hiddenLayoutRedemption.setVisibility(View.VISIBLE);
                    arrowRedemption.setImageResource(R.drawable.ic_chevron_up);
                }
            });

            // The terms header is bound here, inside the voucher block, unlike the other headers.
            // It has to be assigned before the no-metadata branch and the terms-string parsing
            // below, both of which change its visibility.
            fixedLayoutTerms = rootView.findViewById(R.id.fixed_layout_terms);
            fixedLayoutTerms.setOnClickListener(view -> {
                if (hiddenLayoutTerms.getVisibility() == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutTerms,
                            new Fade()
                    );
                    hiddenLayoutTerms.setVisibility(View.GONE);
                    arrowTerms.setImageResource(R.drawable.ic_chevron_down_grey);
                } else {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutTerms,
                            new Fade()
                    );
                    hiddenLayoutTerms.setVisibility(View.VISIBLE);
                    arrowTerms.setImageResource(R.drawable.ic_chevron_up);
                }
            });

            fixedLayoutHelp.setOnClickListener(view -> {
                if (hiddenLayoutHelp.getVisibility() == View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutHelp,
                            new Fade()
                    );
                    hiddenLayoutHelp.setVisibility(View.GONE);
                    arrowHelp.setImageResource(R.drawable.ic_chevron_down_grey);
                } else {
                    TransitionManager.beginDelayedTransition(
                            fixedLayoutHelp,
                            new Fade()
                    );
                    hiddenLayoutHelp.setVisibility(View.VISIBLE);
                    arrowHelp.setImageResource(R.drawable.ic_chevron_up);
                }
            });

            // Both metadata branches use this label for the help section, formed from the
            // localized id label and voucher.id.
            String voucherIdFormatted = getString(R.string.Zapper_Voucher_ID) + " " + voucher.id;

            // Uses ACTION_DIAL, which opens the dialer with the help number filled in but does not
            // place the call, so no call permission is needed.
            tvHelpNumber.setOnClickListener(v -> {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+27870000000", null));
                startActivity(dial);
            });

            // With ACTION_SENDTO and a bare "mailto:" URI, only email apps are offered. The
            // recipient and subject go in as extras, and the subject carries the voucher id.
            tvHelpEmail.setOnClickListener(v -> {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@voucher-help.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Voucher query - " + voucher.id);
                String emailBody = String.format("", accountBroker.getAccountInfo().getFullName(), securityValueProvider.getDeviceId());
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

                startActivity(emailIntent);
            });
            // One LayoutParams object serves every bullet row added to both hidden layouts.
            // setMargins works in pixels, so the 8 is an 8px bottom gap, not 8dp.
            LinearLayoutCompat.LayoutParams params =
                    new LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 8);

            // When the redemption type equals AnyMerchant's value, the pay option layout is shown.
            // Otherwise the date divider is hidden and the pay layout keeps its layout default.
            if(voucher.redemptionType == RedemptionType.AnyMerchant.getValue()) {
                layoutPayWithZapper.setVisibility(View.VISIBLE);
            } else {
                dateDividerLine.setVisibility(View.GONE);
            }

            ZapperLog.d(TAG, "JDOE: " + new Gson().toJson(voucher));

            if (voucher.voucherMetadata != null) {

                // Opens the merchant destination through this fragment's navigation controller.
                // This listener is attached only when metadata exists.
                layoutViewMerchant.setOnClickListener(view ->
                        FragmentKt.findNavController(this).navigate(R.id.merchant)
                );

                // The condition checks that receiverName is non-empty, while the displayed text is
                // "From " plus senderName. Meeting the condition also overrides the earlier hide
                // for non-recipients.
                if( (voucher.voucherMetadata.receiverName != null) && !voucher.voucherMetadata.receiverName.isEmpty()) {
                    tvReceipient.setText("From " + voucher.voucherMetadata.senderName);
                    layoutReceipient.setVisibility(View.VISIBLE);
                }

                // A personal message row appears only when the metadata message is non-null and
                // non-empty.
                if (voucher.voucherMetadata.voucherMessage != null && !voucher.voucherMetadata.voucherMessage.isEmpty()) {
                    layoutMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(voucher.voucherMetadata.voucherMessage);
                } else {
                    layoutMessage.setVisibility(View.GONE);
                }

                // Formats start and end dates as "Valid dd MMM yyyy - dd MMM yyyy" when
                // userModifiedDate is set. setVoucherDate, called later, writes tvExpirationDate
                // again.
                if(voucher.userModifiedDate != null && !voucher.userModifiedDate.isEmpty()) {
                    Date startDate = MiscUtil.parseDate(voucher.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Date endDate = MiscUtil.parseDate(voucher.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String validityPeriod = "Valid " + MiscUtil.formatDate(startDate, "dd MMM yyyy") +
                            " - " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                    tvExpirationDate.setText(validityPeriod);
                }

                // Each redemption instruction becomes a horizontal row of a bullet view and a text
                // view, appended to the collapsed redemption layout. The rows are built on every
                // onCreateView, which also inflates a fresh layout.
                if ((voucher.voucherMetadata.redemptionInstructions != null) && !voucher.voucherMetadata.redemptionInstructions.isEmpty()) {
                    for (String redemptionInstructions : voucher.voucherMetadata.redemptionInstructions) {
                        AppCompatTextView bulletTextRedemption = new AppCompatTextView(requireContext());
                        bulletTextRedemption.setText(bullet);
                        AppCompatTextView mytextview = new AppCompatTextView(requireContext());
                        mytextview.setText(redemptionInstructions);
                        LinearLayoutCompat rowLayout = new LinearLayoutCompat(requireContext());
                        rowLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
                        rowLayout.addView(bulletTextRedemption);
                        rowLayout.addView(mytextview);
                        hiddenLayoutRedemption.addView(rowLayout, params);
                    }
                }
                // Terms from the metadata go into the same hidden terms layout that the
                // termsConditions string fills further down, so both sources can appear together,
                // metadata rows first.
                if ((voucher.voucherMetadata.termsAndConditions != null) && !voucher.voucherMetadata.termsAndConditions.isEmpty()) {
                    for (String termsAndConditions : voucher.voucherMetadata.termsAndConditions) {
                        AppCompatTextView bulletTextTerms = new AppCompatTextView(requireContext());
                        bulletTextTerms.setText(bullet);
                        AppCompatTextView mytextview = new AppCompatTextView(requireContext());
                        mytextview.setText(termsAndConditions);
                        LinearLayoutCompat rowLayout = new LinearLayoutCompat(requireContext());
                        rowLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
                        rowLayout.addView(bulletTextTerms);
                        rowLayout.addView(mytextview);
                        hiddenLayoutTerms.addView(rowLayout, params);
                    }
                }

                // With metadata present, the id appears only in the help section, and the
                // standalone id view is hidden.
                tvVoucherId.setVisibility(View.GONE);
                tvVoucherIdHelp.setText(voucherIdFormatted);
            } else {
                // Without metadata only the help section stays. Redemption, terms and how-it-works
                // are hidden, though terms can reappear if the voucher carries a termsConditions
                // string.
                fixedLayoutRedemption.setVisibility(View.GONE);
                fixedLayoutTerms.setVisibility(View.GONE);
                fixedLayoutHelp.setVisibility(View.VISIBLE);
                fixedLayoutHowItWorks.setVisibility(View.GONE);

                tvVoucherIdHelp.setText(voucherIdFormatted);
                tvVoucherId.setVisibility(View.GONE);
            }
            if (voucher != null) {
                logVoucherDetailAnalytic(String.valueOf(voucher.id));
            }

            // Strips the amount for display: each comma becomes a space and each ".00" is removed.
            // For example, "R1,250.00" becomes "R1 250".
            tvVoucherAmount.setText(Utils.getVoucherDisplayCurrencyAmount(voucher).replace(',', ' ').replace(".00", ""));

            // Must follow the amount text above, because the redeemed case replaces it with the "R
            // 0 of" form.
            setVoucherDate();

            /*Show Web Address*/
            if (voucher.merchantWebLink != null && !voucher.merchantWebLink.trim().isEmpty()) {
                // Shows the merchant web link and opens it with ACTION_VIEW. The merchant-id
                // analytic is logged first, and a missing handler or bad URI only produces a log
                // entry.
                tvWebAddress.setText(voucher.merchantWebLink);
                layoutWebAddress.setVisibility(View.VISIBLE);
                layoutWebAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (voucher != null && voucher.merchant != null) {
                                logVoucherMerchantWebsiteAnalytic(String.valueOf(voucher.merchant.id));
                            }
                            Intent onPageBrowseIntent = new Intent(Intent.ACTION_VIEW);
                            onPageBrowseIntent.setData(Uri.parse(voucher.merchantWebLink));
                            startActivity(onPageBrowseIntent);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                });
            } else {
                layoutWebAddress.setVisibility(View.GONE);
            }

            /*Show App Address*/
            layoutAppAddress = rootView.findViewById(R.id.layout_app_address);
            // Same pattern as the web link, but for the app link. Unlike the web link, its text is
            // not placed in tvAppAddress.
            if (voucher.merchantAppLink != null && !voucher.merchantAppLink.trim().isEmpty()) {
                layoutAppAddress.setVisibility(View.VISIBLE);
                layoutAppAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (voucher != null && voucher.merchant != null) {
                                logVoucherMerchantAppAnalytic(String.valueOf(voucher.merchant.id));
                            }
                            Intent onPageBrowseIntent = new Intent(Intent.ACTION_VIEW);
                            onPageBrowseIntent.setData(Uri.parse(voucher.merchantAppLink));
                            startActivity(onPageBrowseIntent);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                });
            } else {
                layoutAppAddress.setVisibility(View.GONE);
            }

            /*Show Terms and Conditions*/
            if (voucher.termsConditions != null && !voucher.termsConditions.trim().isEmpty()) {
                // Utils turns the single termsConditions string into a list. The terms header is
                // made visible only if the list has items, so an empty result leaves it as set
                // earlier. A parse failure is logged and the rest of the sheet still fills in.
                try {
                    List<String> termsAndConditions = Utils.renderTermsAndConditionsList(voucher.termsConditions);
                    if (termsAndConditions.size() > 0) {
                        fixedLayoutTerms.setVisibility(View.VISIBLE);
                    }
                    for (String termsAndCondition : termsAndConditions) {
                        AppCompatTextView bulletTextView = new AppCompatTextView(requireContext());
                        bulletTextView.setText(bullet);
                        AppCompatTextView myTermsTextView = new AppCompatTextView(requireContext());
                        myTermsTextView.setText(termsAndCondition);
                        LinearLayoutCompat rowLayout = new LinearLayoutCompat(requireContext());
                        rowLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
                        rowLayout.addView(bulletTextView);
                        rowLayout.addView(myTermsTextView);
                        hiddenLayoutTerms.addView(rowLayout, params);
                    }
                } catch (Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }

            /*Show distance*/
            String distanceText = null;

            // The distance label needs a positive distance and at least one unit, and only the
            // first unit is used. For example, distance 3 with units {"km", ...} gives the
            // navigate label followed by " 3 km".
            if (voucher.merchant.distance > 0 && voucher.merchant.units != null && voucher.merchant.units.length > 0) {
                distanceText = getString(R.string.Zapper_Merchant_Navigate) + " " + voucher.merchant.distance + " " + voucher.merchant.units[0];
            }

            // The location row is shown only for non-group vouchers that have both a distance
            // label and a map link. In every other case it is hidden.
            if (!voucher.isGroupVoucher && distanceText != null && voucher.merchant.mapLink != null) {
                tvLocation.setText(distanceText);
                layoutLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Checks for null again at click time, since the handler reads the
                            // voucher field when tapped, not when attached.
                            if (voucher != null && voucher.merchant != null && voucher.merchant.mapLink != null) {
                                Intent onPageBrowseIntent = new Intent(Intent.ACTION_VIEW);
                                onPageBrowseIntent.setData(Uri.parse(voucher.merchant.mapLink));
                                startActivity(onPageBrowseIntent);
                            }
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                });
            } else {
                layoutLocation.setVisibility(View.GONE);
            }
        }


        // The view is returned whether or not a voucher was found.
        return rootView;
    }

    /**
     * Maps userState to the status text, icon and expired overlay. States 1 to 4 are handled; any
     * other value leaves the icon and overlay as they were and clears the expiry text. endDate is
     * parsed once up front for the cases that need it. The voucher must be non-null, which
     * onCreateView guarantees by calling this only inside its voucher check.
     */
    private void setVoucherDate() {
        Date endDate = MiscUtil.parseDate(voucher.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String status = "";

        switch (voucher.userState) {
            // State 1 shows the validity range from startDate to endDate. INVISIBLE, rather than
            // GONE, hides the expired overlay while keeping its space in the layout.
            case 1:
                Date startDate = MiscUtil.parseDate(voucher.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String validityPeriod = getString(R.string.Zapper_valid) + " " + MiscUtil.formatDate(startDate, "dd MMM yyyy") +
                        " - " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                status = validityPeriod;

                ivVoucherState.setImageResource(R.drawable.ic_calendar_o);
                layoutExpired.setVisibility(View.INVISIBLE);
                break;

            // State 2 (redeemed) dates the status from userModifiedDate and shows the expired
            // overlay.
            case 2:
                Date modifiedDate = MiscUtil.parseDate(voucher.userModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String redeemedPeriod = getString(R.string.Zapper_Redeemed) + " " + MiscUtil.formatDate(modifiedDate, "dd MMM yyyy");
                status = redeemedPeriod;

                ivVoucherState.setImageResource(R.drawable.ic_shield);
                layoutExpired.setVisibility(View.VISIBLE);

                // Percentage vouchers keep their original amount text. Other redeemed vouchers
                // show zero remaining out of the original; for example, "R500.00" becomes "R 0 of
                // R500".
                if (voucher.amountType != VoucherAmountType.PERCENTAGE.getId()) {
                    tvVoucherAmount.setText("R 0 " + "of " + Utils.getVoucherDisplayCurrencyAmount(voucher).replace(',', ' ').replace(".00", ""));
                }
                break;

            // State 3 shows the expired label with the end date and the crossed-calendar icon.
            case 3:
                String ExpiredPeriod = getString(R.string.Zapper_Expired) + " " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                status = ExpiredPeriod;

                ivVoucherState.setImageResource(R.drawable.ic_calendar_cross);
                layoutExpired.setVisibility(View.VISIBLE);
                break;

            // State 4 shows the expires label with the end date, keeping the overlay invisible as
            // in state 1.
            case 4:
                String UnRedeemedPeriod = getString(R.string.Zapper_Expires) + " " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                status = UnRedeemedPeriod;

                ivVoucherState.setImageResource(R.drawable.ic_calendar_o);
                layoutExpired.setVisibility(View.INVISIBLE);
                break;
        }

        tvExpirationDate.setText(status);
    }

    /**
     * Logs the content-view event with the value passed in under the voucher-id key. The caller
     * passes voucher.id, and the false flag is forwarded unchanged to the analytics logger.
     */
    public void logVoucherDetailAnalytic(String GroupId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_voucher_id), GroupId);
            analytics.logEvent(getString(R.string.analytics_voucher_content_view), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Same shape as the content-view helper, for taps on the banner image.
     */
    public void logVoucherImageAnalytic(String GroupId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_voucher_id), GroupId);
            analytics.logEvent(getString(R.string.analytics_voucher_image_tap), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Records a website visit keyed by merchant id, not voucher id.
     */
    public void logVoucherMerchantWebsiteAnalytic(String MerchantId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_merchant_id_value), MerchantId);
            analytics.logEvent(getString(R.string.analytics_voucher_web_page_navigate), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Records an app-link visit, keyed by merchant id like the website helper.
     */
    public void logVoucherMerchantAppAnalytic(String MerchantId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_merchant_id_value), MerchantId);
            analytics.logEvent(getString(R.string.analytics_voucher_app_navigate), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Logs voucher.id, while the delete request event itself carries customerVoucherId.
     */
    public void logVoucherDeleteAnalytic(String voucherId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_voucher_id), voucherId);
            analytics.logEvent(getString(R.string.analytics_voucher_delete), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs before the share chooser opens, so the event is recorded even if starting the chooser
     * fails.
     */
    public void logVoucherShareAnalytic(String voucherId) {
        try {
            Bundle props = new Bundle();
            props.putString(getString(R.string.analytics_voucher_id), voucherId);
            analytics.logEvent(getString(R.string.analytics_voucher_share), props, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * All state arrives through the arguments bundle set by newInstance, which the framework keeps
     * when it recreates the fragment.
     */
    public VoucherDetailBottomSheetFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard on every resume, not only the first.
        MiscUtil.hideSoftKeyboard(getActivity());

        if (firstLoad) {
            firstLoad = false;
        }

        try {
            // The no-argument Handler posts to the current thread's looper, the main thread here.
            // The 600 ms delay lets layout and the banner load progress before the scroll offset
            // is read, and the offset is measured only when the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 600);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The null check covers a run before onCreateView has bound the views.
     */
    private void scrollToBottom() {
        if (nsvDetails == null) return;
        try {
            // Scrolls to half the banner's current height; a 400px image scrolls to y 200. If the
            // image has not loaded, its height may be 0 and no scroll happens.
            nsvDetails.smoothScrollTo(0, ivVoucherLandscapeImage.getHeight() / 2);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shows the delete confirmation through the child fragment manager under the tag
     * "BottomSheetFragment". The callbacks below look up that same tag to dismiss it, so the two
     * strings must match.
     */
    private void deleteVoucherDialog() {
        new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Voucher_Delete_Modal_Title))
                .setBody(getString(R.string.Zapper_Messages_DeleteConfirm))
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        // The confirmation dialog is looked up before this sheet is dismissed. The
                        // handler then logs the delete, posts a delete request carrying
                        // customerVoucherId as a string, closes this sheet and closes the
                        // confirmation.
                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager()
                                .findFragmentByTag("BottomSheetFragment");

                        if (voucher != null) {
                            logVoucherDeleteAnalytic(String.valueOf(voucher.id));
                            eventBus.post(new VoucherDeletedRequested(String.valueOf(voucher.customerVoucherId)));
                            dismiss();
                            if (fragment != null) {
                                fragment.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        // Cancel only closes the confirmation dialog and leaves the detail sheet
                        // open.
                        BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager()
                                .findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void onDialogCancelled() {
                    }

                    // The listener interface is Parcelable. This implementation reports no special
                    // contents and writes no fields.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onTileButtonPressed() {
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .build()
                .show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
