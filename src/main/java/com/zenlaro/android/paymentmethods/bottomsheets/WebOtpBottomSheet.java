/*
 * Loads one url in a WebView and uses setDisplay to switch between a loader, a no connectivity
 * view with retry, and the page. WebView callbacks keep the flags. A main-frame error marks the
 * load failed and shows the retry view. A finished load without error marks the page loaded, and
 * the next page start after that sends onSubmit once. The close button sets userClosed before
 * dismissing, and onDismiss passes that flag to the listener.
 */
package com.zenlaro.android.paymentmethods.bottomsheets;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.ZapperActionListener;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.databinding.WebOtpBottomSheetBinding;

/**
 * Shows a bank's 3-D Secure or OTP page. The first navigation after the page loaded counts as a
 * submit; closing the sheet reports whether the user closed it. Pages can use the action
 * framework when an action listener is given; such pages say when they are ready to be shown.
 */
public class WebOtpBottomSheet extends BaseBottomSheetDialogFragment {

    private static final String URL = "URL";
    /**
     * Values for setDisplay; any other value hides the loader and the no connectivity view and
     * makes the page invisible.
     */
    public static final int DISPLAY_LOADING = 1;
    public static final int DISPLAY_NO_CONNECTIVITY = 2;
    public static final int DISPLAY_WEB = 3;

    private WebOtpBottomSheetBinding binding;
    private WebOtpListener listener;
    private ZapperActionListener actionListener;
    private boolean pageLoaded;
    private boolean loadFailed;
    private boolean submitted;
    private boolean userClosed;

    public interface WebOtpListener {
        void onSubmit();

        void onClose(boolean dialogDismissed);

        void onCancel();
    }

    public static class Builder {
        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebOtpBottomSheet build() {
            Bundle args = new Bundle();
            args.putString(URL, url);
            WebOtpBottomSheet sheet = new WebOtpBottomSheet();
            sheet.setArguments(args);
            return sheet;
        }
    }

    /**
     * Both listeners live only in fields. They must be set before the view is created for the
     * bridge to be added, and after recreation they are null.
     */
    public void setListener(WebOtpListener listener, ZapperActionListener actionListener) {
        this.listener = listener;
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebOtpBottomSheetBinding.inflate(inflater, container, false);
        binding.webOtpView.getSettings().setJavaScriptEnabled(true);
        binding.webOtpView.getSettings().setDomStorageEnabled(true);
        // The bridge is added before loadUrl, so the first page can already reach it.
        if (actionListener != null) {
            binding.webOtpView.addJavascriptInterface(new ActionFramework(actionListener), ActionFramework.INTERFACE_NAME);
        }
        binding.webOtpView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on every start, so a new load, such as a retry, can finish normally.
                loadFailed = false;
                // Only navigations after a completed load count, and submitted limits onSubmit to
                // one call per sheet.
                if (pageLoaded && !submitted && listener != null) {
                    submitted = true;
                    listener.onSubmit();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A failed main-frame load still finishes. Returning here keeps the retry view and
                // leaves pageLoaded false, so the retry's own start is not taken as a submit.
                if (loadFailed) return;
                pageLoaded = true;
                if (actionListener == null) setDisplay(DISPLAY_WEB);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts and other subresources are ignored.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    setDisplay(DISPLAY_NO_CONNECTIVITY);
                }
            }
        });
        binding.closeWebOtpBtn.setOnClickListener(v -> {
            // Set before dismiss so onDismiss reports a close by this button; other dismissals
            // report false.
            userClosed = true;
            dismiss();
        });
        binding.zapperOtpRetry.setOnClickListener(v -> {
            setDisplay(DISPLAY_LOADING);
            binding.webOtpView.reload();
        });
        setDisplay(DISPLAY_LOADING);
        binding.webOtpView.loadUrl(requireArguments().getString(URL));
        return binding.getRoot();
    }

    /**
     * Shows the loader, the no connectivity message or the page; may be called off the UI thread.
     */
    public void setDisplay(final int display) {
        // Before onCreateView there is no view to change, so the call is dropped; post runs the
        // change on the UI thread.
        if (binding == null) return;
        binding.getRoot().post(() -> {
            binding.layoutLoader.setVisibility(display == DISPLAY_LOADING ? View.VISIBLE : View.GONE);
            binding.noConnectivityContainer.setVisibility(display == DISPLAY_NO_CONNECTIVITY ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the WebView's space in the layout while it is
            // hidden.
            binding.layoutWebView.setVisibility(display == DISPLAY_WEB ? View.VISIBLE : View.INVISIBLE);
        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as back or a touch outside, reaches the listener here and is followed by
        // onDismiss, so the listener hears both.
        if (listener != null) listener.onCancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onClose(userClosed);
    }
}
