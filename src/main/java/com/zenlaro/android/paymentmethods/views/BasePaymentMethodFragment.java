/*
 * Shared base for payment-method screens: it shows bottom sheets, opens prefilled support mail
 * drafts and logs link analytics. Error and offline sheets are built with
 * BottomSheetFragment.Builder and shown in the child fragment manager under the tag
 * "BottomSheetFragment". Their button handlers dismiss the sheet by looking up that tag again. The
 * goToContactEmail field carries the choice made when the error sheet is shown until its positive
 * button is pressed, where it decides whether showBankingContactUsEmail runs. The mail helpers
 * read the user's name, verified phone and email from the inherited accountBroker.
 */
package com.zenlaro.android.paymentmethods.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.Toast;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.bottomsheets.WebOtpBottomSheet;

public class BasePaymentMethodFragment extends BaseFragment {
    private final static String TAG = BasePaymentMethodFragment.class.getSimpleName();
    /**
     * Protected so subclasses can reach the sheet; it holds only the most recent sheet built by
     * displayWeb3dsBottomSheet.
     */
    protected WebOtpBottomSheet webOtpBottomSheet;
    private BottomSheetFragment otpBottomSheet;
    /**
     * Written each time displayBankingErrorBottomSheet runs and read later by that sheet's
     * positive handler, so only the latest error sheet's choice counts.
     */
    private boolean goToContactEmail = false;

    /**
     * Starts an ACTION_SEND intent typed message/rfc822 so mail apps handle it. The body opens
     * with two blank lines for the user's text, then the name, phone number and email, each on its
     * own line.
     */
    public void sendCardVerificationHelpMail() {
        try {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@payapp.example"});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Card authentication failure");

            String name = accountBroker.getAccountInfo().getFullName();
            String cellNumber = accountBroker.getAccountInfo().getPhoneNumberVerified();
            String email = accountBroker.getAccountInfo().getEmail();
            String messageBody = new StringBuilder()
                    .append("\n")
                    .append("\n")
                    .append(name)
                    .append("\n")
                    .append(cellNumber)
                    .append("\n")
                    .append(email)
                    .toString();

            mailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
            // The same text also goes under the plain "body" key, next to the standard EXTRA_TEXT.
            mailIntent.putExtra("body", messageBody);

            startActivity(mailIntent);
        } catch (Exception labelException) {
            ZapperLog.e(TAG, labelException.getMessage(), labelException);
            Toast.makeText(getActivity(), "Please install a mail client", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the web OTP sheet for the given url and shows it under the same tag the error sheets
     * use. The listener's callbacks have empty bodies, so submit, close and cancel trigger nothing
     * in this fragment.
     */
    public void displayWeb3dsBottomSheet(String url) {
        webOtpBottomSheet = new WebOtpBottomSheet.Builder()
                .setUrl(url)
                .build();
        webOtpBottomSheet.setListener(new WebOtpBottomSheet.WebOtpListener() {
            @Override
            public void onSubmit() {
            }

            @Override
            public void onClose(boolean EMPTY_REASON) {
            }

            @Override
            public void onCancel() {
            }
        }, null);

        webOtpBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * The body comes from the url's "message" query parameter. For example, a url whose message is
     * "Declined" with goToContactEmail true gives that body plus contact and dismiss buttons. A
     * missing or blank message gives the generic string, a single Okay button, and the field is
     * forced to false.
     */
    public void displayBankingErrorBottomSheet(String title, String url, boolean goToContactEmail) {
        this.goToContactEmail = goToContactEmail;
        MiscUtil.getParameterValueFromUrl(url, "message");
        String message = MiscUtil.getParameterValueFromUrl(url, "message");

        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(title);

        boolean generic = false;
        if (message != null && !message.trim().isEmpty()) {
            builder.setBody(message);
        } else {
            builder.setBody(getString(R.string.Zapper_Payment_Method_Banking_link_fail_generic));
            generic = true;
        }

        // The contact button appears only when the caller asked for it and a specific message
        // exists. Otherwise the field is reset, so a later positive press cannot open a mail
        // draft.
        if (goToContactEmail && !generic) {
            builder.setPositive(getString(R.string.menu_contacto), R.drawable.green_background_round_corners);
            builder.setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners);
        } else {
            builder.setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners);
            this.goToContactEmail = false;
        }

        builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public void onPositiveBtnPressed() {
                // The sheet is found by tag, not through the errorBottomSheet local; if none is
                // attached, nothing is dismissed.
                BottomSheetFragment existingDialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
                // Reads the field, not the parameter, so the reset in the else branch above takes
                // effect here.
                if (BasePaymentMethodFragment.this.goToContactEmail) {
                    showBankingContactUsEmail();
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment existingDialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
            }

            @Override
            public void onDialogCancelled() {
            }

            // The listener type requires Parcelable methods; writeToParcel writes nothing.
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            @Override
            public void onTileButtonPressed() {
                //Don't needed
            }
        });
        BottomSheetFragment errorBottomSheet = builder.build();
        errorBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Fixed title and message with a single Okay button; both button handlers only dismiss the
     * tagged sheet.
     */
    public void displayBankingOfflineBottomSheet() {
        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(getString(R.string.Zapper_Payment_Method_Banking_offline_title));
        builder.setBody(getString(R.string.Zapper_Payment_Method_Banking_offline_message));
        builder.setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners);

        builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public void onPositiveBtnPressed() {
                BottomSheetFragment existingDialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment existingDialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
            }

            @Override
            public void onDialogCancelled() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            @Override
            public void onTileButtonPressed() {
                //Don't needed
            }
        });
        BottomSheetFragment errorBottomSheet = builder.build();
        errorBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Reached only from the error sheet's positive button when goToContactEmail is true. It uses a
     * different recipient and subject from sendCardVerificationHelpMail, and its body starts with
     * a request to attach an ID.
     */
    private void showBankingContactUsEmail() {
        try {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@payapp-za.example"});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Zapper Help Request");

            String name = accountBroker.getAccountInfo().getFullName();
            String cellNumber = accountBroker.getAccountInfo().getPhoneNumberVerified();
            String email = accountBroker.getAccountInfo().getEmail();
            String messageBody = new StringBuilder()
                    .append("Please attach a copy of your ID so that Zapper can help validate your bank account link request.")
                    .append("\n")
                    .append("\n")
                    .append(name)
                    .append("\n")
                    .append(cellNumber)
                    .append("\n")
                    .append(email)
                    .toString();

            mailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
            mailIntent.putExtra("body", messageBody);

            startActivity(mailIntent);
        } catch (Exception labelException) {
            ZapperLog.e(TAG, labelException.getMessage(), labelException);
            Toast.makeText(getActivity(), "Please install a mail client", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The event name and parameter key come from string resources, and the provider is the value.
     * Any exception, such as getString throwing IllegalStateException on a detached fragment, is
     * logged and swallowed, so a logging failure never interrupts the linking flow.
     */
    public void logLinkAPMAnalytic(String provider) {
        try {
            Bundle params = new Bundle();
            params.putString(getString(R.string.analytics_payment_method_provider), provider);
            analytics.logEvent(getString(R.string.analytics_payment_method_link), params, false);

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Same as logLinkAPMAnalytic but logs the link-error event.
     */
    public void logLinkErrorAnalytic(String provider) {
        try {
            Bundle params = new Bundle();
            params.putString(getString(R.string.analytics_payment_method_provider), provider);
            analytics.logEvent(getString(R.string.analytics_payment_method_link_error), params, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
