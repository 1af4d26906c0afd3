/*
 * Shows one merchant's contact details in a bottom sheet, and each detail row opens another app
 * when tapped. newInstance packs a Merchant and a caller name into the fragment arguments.
 * onCreateDialog expands the sheet and logs a view event. onCreateView reads the arguments back
 * and dismisses the sheet if no merchant is found; otherwise it fills the title and logo and wires
 * the phone, email, web, navigate and share rows. A row whose merchant field is null is hidden;
 * otherwise tapping it logs an analytics event and starts an intent, using the inherited
 * bottomSheetDialog and analytics.
 */
package com.zenlaro.android.merchant.views.bottomsheets;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zcore.logcat.ZapperLog;
import com.bumptech.glide.Glide;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.merchant.services.model.Merchant;

public class MerchantDetailBottomSheetFragment extends BaseBottomSheetDialogFragment {
    public static final String TAG = "MerchantDetailBottomSheetFragment";
    AppCompatTextView tvTitle;
    AppCompatImageView ivClose;
    AppCompatImageView ivMerchantLogo;
    LinearLayoutCompat layoutPhone;
    LinearLayoutCompat layoutEmail;
    LinearLayoutCompat layoutWebAddress;
    LinearLayoutCompat layoutNavigate;
    LinearLayoutCompat layoutShareUrl;

    AppCompatTextView tvPhone;
    AppCompatTextView tvEmail;
    AppCompatTextView tvWebAddress;
    AppCompatTextView tvNavigate;
    AppCompatTextView tvShareUrl;

    /**
     * Set only in onCreateView from the arguments; the click listeners read it later, when the row
     * is tapped.
     */
    private Merchant merchantDetail;
    /**
     * Holds the "callingFragment" argument, and stays null when that key is absent.
     */
    private String callingFragment;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The result of super is discarded, and the inherited bottomSheetDialog is used and
        // returned instead, so it must be usable once this call returns.
        super.onCreateDialog(savedInstanceState);
        // The peek height is the full height of the device display, taken from system resources,
        // so the sheet opens fully expanded rather than part way.
        bottomSheetDialog.getBehavior().setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        // A failure while logging is written to the log and swallowed, so the dialog still opens.
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent(getString(R.string.analytics_merchant_detail_view), bundle, false);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return bottomSheetDialog;
    }

    /**
     * These argument keys must match the ones onCreateView reads. A null merchant is stored as
     * null and leads to the sheet dismissing itself.
     */
    public static MerchantDetailBottomSheetFragment newInstance(Merchant merchantDetail, String currentFragment) {
        MerchantDetailBottomSheetFragment fragment = new MerchantDetailBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("merchant_detail_item", merchantDetail);
        bundle.putString("callingFragment", currentFragment);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_detail, container, false);

        // With no arguments or no merchant key, merchantDetail is not assigned and stays null on a
        // new instance, so the check below returns the inflated view unfilled.
        if (getArguments() == null || !getArguments().containsKey("merchant_detail_item")) {
            bottomSheetDialog.dismiss();
        } else {
            if (getArguments().containsKey("callingFragment")) {
                callingFragment = getArguments().getString("callingFragment");
            }
            merchantDetail = (Merchant) getArguments().getSerializable("merchant_detail_item");
        }

        // Returns early so none of the lookups below dereference a null merchant.
        if (merchantDetail == null) {
            bottomSheetDialog.dismiss();
            return view;
        }

        tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);
        ivClose = (AppCompatImageView) view.findViewById(R.id.ivClose);
        // Wraps the name in grey bold font tags; a null name is shown as the text "null".
        tvTitle.setText(Html.fromHtml("<font  color='#999999'> <b>" + merchantDetail.name + "</b></font>"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        //*******Merchant Logo*************
        ivMerchantLogo = (AppCompatImageView) view.findViewById(R.id.ivMerchantLogo);
        // The logo loads only when the whole images.merchant.logo chain is non-null; otherwise the
        // image view keeps what the layout gives it.
        if (merchantDetail.images != null && merchantDetail.images.merchant != null && merchantDetail.images.merchant.logo != null) {
            Glide.with(ivMerchantLogo.getContext()).load(merchantDetail.images.merchant.logo).into(ivMerchantLogo);
        }

        //*****************Phone layout*************************
        tvPhone = (AppCompatTextView) view.findViewById(R.id.tvPhone);
        layoutPhone = (LinearLayoutCompat) view.findViewById(R.id.layout_phone);
        // Each row follows this pattern: a null field hides the row with GONE, so it takes no
        // space, while an empty string still shows an empty row.
        if (merchantDetail.phone != null) {
            tvPhone.setText(merchantDetail.phone);
            layoutPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                    // ACTION_DIAL opens the dialer with the number filled in but places no call.
                    // The event below is logged only if startActivity returned without throwing,
                    // and the outer catch logs failures such as a missing dialer.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", merchantDetail.phone, null));
                    startActivity(callIntent);

                    try {
                        Bundle bundle = new Bundle();
                        analytics.logEvent(getString(R.string.analytics_merchant_info_call), bundle, false);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }}catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            });

        } else {
            layoutPhone.setVisibility(View.GONE);
        }

        //*****************Email layout*************************
        tvEmail = (AppCompatTextView) view.findViewById(R.id.tvEmail);
        layoutEmail = (LinearLayoutCompat) view.findViewById(R.id.layout_email);
        if (merchantDetail.email != null) {
            tvEmail.setText(merchantDetail.email);
            layoutEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the event is logged before the intent starts, so a tap counts even when
                    // no app can handle it.
                    try {
                        Bundle bundle = new Bundle();
                        analytics.logEvent(getString(R.string.analytics_merchant_info_email), bundle, false);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with a mailto URI restricts the choice to apps that handle
                        // mailto links, and the address is appended as given.
                        sharingIntent.setData(Uri.parse("mailto:" + merchantDetail.email));
                        startActivity(sharingIntent);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }
                }
            });
        } else {
            layoutEmail.setVisibility(View.GONE);
        }
        //*****************Web address layout*************************
        tvWebAddress = (AppCompatTextView) view.findViewById(R.id.tvWebAddress);
        layoutWebAddress = (LinearLayoutCompat) view.findViewById(R.id.layout_web_address);
        if (merchantDetail.website != null) {
            tvWebAddress.setText(merchantDetail.website);
            layoutWebAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Bundle bundle = new Bundle();
                        analytics.logEvent(getString(R.string.analytics_merchant_info_web_address), bundle, false);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }

                    try {
                        // Uri.parse does no validation, so a website stored without a scheme may
                        // find no handler; the resulting exception is caught and logged.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(merchantDetail.website));
                        startActivity(intent);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }
                }
            });
        } else {
            layoutWebAddress.setVisibility(View.GONE);
        }


        //*****************Navigate layout*************************
        tvNavigate = (AppCompatTextView) view.findViewById(R.id.tvNavigate);
        layoutNavigate = (LinearLayoutCompat) view.findViewById(R.id.layout_navigate);
        if (merchantDetail.mapLink != null) {
            String distance = null;
            // A label is built only when distance is positive and units has at least three entries
            // with a non-null third one, but the unit text comes from units[0]. Otherwise distance
            // stays null and the row shows no text.
            if (merchantDetail.units != null && merchantDetail.distance > 0 && merchantDetail.units.length > 2 && merchantDetail.units[2] != null) {
                // Example: distance 1.234 with units[0] "km" gives "1.23 km", which the next line
                // prefixes with the navigate string. String.format uses the default locale, so the
                // decimal separator may be a comma.
                distance = String.format("%.2f", merchantDetail.distance) + " " + merchantDetail.units[0];
                distance = getString(R.string.Zapper_Merchant_Navigate) + " " + distance;
            }
            tvNavigate.setText(distance);
            layoutNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Bundle bundle = new Bundle();
                        analytics.logEvent(getString(R.string.analytics_merchant_info_location), bundle, false);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    // mapLink is parsed exactly as stored and opened with ACTION_VIEW, so the
                    // system chooses which app handles it.
                    intent.setData(Uri.parse(merchantDetail.mapLink));
                    startActivity(intent);
                }
            });
        } else {
            layoutNavigate.setVisibility(View.GONE);
        }

        //*****************Share layout*************************
        tvShareUrl = (AppCompatTextView) view.findViewById(R.id.tvShare);
        layoutShareUrl = (LinearLayoutCompat) view.findViewById(R.id.layout_share);
        if (merchantDetail.merchantShareUrl != null) {
            // Only the click is wired here; the share row has no text filled from the merchant.
            layoutShareUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Bundle bundle = new Bundle();
                        analytics.logEvent(getString(R.string.analytics_merchant_info_share), bundle, false);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);

                    }

                    try {
                        // A plain-text ACTION_SEND. The subject carries the share string, the text
                        // carries the share string plus the URL, and the "body" extra repeats that
                        // text for apps that read that key.
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.Zapper_Share_Merchant));
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Zapper_Share_Merchant) + "\n" + merchantDetail.merchantShareUrl);
                        emailIntent.putExtra("body", getString(R.string.Zapper_Share_Merchant) + "\n" + merchantDetail.merchantShareUrl);
                        // Wrapping the intent in createChooser shows the chooser on every tap,
                        // titled with the share URL itself.
                        startActivity(Intent.createChooser(emailIntent, merchantDetail.merchantShareUrl));
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);

                    }
                }
            });
        } else {
            layoutShareUrl.setVisibility(View.GONE);
        }

        return view;
    }


}
