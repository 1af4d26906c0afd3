/*
 * Loads a page in a WebView inside a bottom sheet and checks each navigation against the result
 * urls kept in the arguments. A matching navigation is not loaded. Instead the sheet marks itself
 * finished, dismisses and calls the listener, and the dismissal then reports through onClose
 * whether the sheet closed without a result. The loader shows until the first page finishes.
 */
package com.zenlaro.android.paymentmethods.bottomsheets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.databinding.LayoutLinkBankBinding;

/**
 * Shows a bank linking or payment page. The page ends by going to one of the given urls:
 * redirect or authorization callback (linked), cancelled or error; each closes the sheet.
 */
public class LinkBankBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Argument keys; every value lives in the arguments bundle, so the values survive recreation
     * of the fragment.
     */
    private static final String URL = "URL";
    private static final String REDIRECT_URL = "REDIRECT_URL";
    private static final String CANCELLED_URL = "CANCELLED_URL";
    private static final String ERROR_URL = "ERROR_URL";
    private static final String CALLBACK_URL = "CALLBACK_URL";
    private static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";

    private LayoutLinkBankBinding binding;
    private LinkBankListener listener;
    /**
     * Set only by finish, before dismiss, so onDismiss can tell a result from a close without one.
     */
    private boolean finished;

    public interface LinkBankListener {
        void onLinked();

        void onClose(boolean dialogDismissed);

        void onCancelled();

        void onError(String url);
    }

    public static LinkBankBottomSheet newInstance(String url, String redirectUrl, String cancelledUrl, String errorUrl,
                                                  String authorizationCallbackUrl, int screenHeight) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(REDIRECT_URL, redirectUrl);
        args.putString(CANCELLED_URL, cancelledUrl);
        args.putString(ERROR_URL, errorUrl);
        args.putString(CALLBACK_URL, authorizationCallbackUrl);
        args.putInt(SCREEN_HEIGHT, screenHeight);
        LinkBankBottomSheet sheet = new LinkBankBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * The listener is kept only in a field, not in the arguments, so after recreation it is null
     * until set again and each callback is skipped.
     */
    public void setListener(LinkBankListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        binding = LayoutLinkBankBinding.inflate(inflater, container, false);
        // The minimum height is nine tenths of the passed screen height, multiplied before
        // dividing so integer division keeps precision: 2000 gives 1800.
        binding.containerLayout.setMinimumHeight(args.getInt(SCREEN_HEIGHT) * 9 / 10);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Linked is tested first, then cancelled, then error, so if prefixes overlap the
                // earlier outcome wins. Prefix matching lets a url with extra query text still
                // match.
                if (startsWith(url, args.getString(REDIRECT_URL)) || startsWith(url, args.getString(CALLBACK_URL))) {
                    finish();
                    if (listener != null) listener.onLinked();
                } else if (startsWith(url, args.getString(CANCELLED_URL))) {
                    finish();
                    if (listener != null) listener.onCancelled();
                } else if (startsWith(url, args.getString(ERROR_URL))) {
                    finish();
                    if (listener != null) listener.onError(url);
                } else {
                    // Any other url loads normally in the WebView.
                    return false;
                }
                // Returning true keeps the WebView from loading the result url.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.layoutLoader.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(args.getString(URL));
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes true when the sheet closed without reaching a result url.
        if (listener != null) listener.onClose(!finished);
    }

    private void finish() {
        finished = true;
        dismiss();
    }

    private static boolean startsWith(String url, String prefix) {
        // A missing or empty prefix never matches, so an unset result url cannot catch every
        // navigation.
        return prefix != null && !prefix.isEmpty() && url.startsWith(prefix);
    }
}
