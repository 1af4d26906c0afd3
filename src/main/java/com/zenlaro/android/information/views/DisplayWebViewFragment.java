/*
 * Shows a web page in a WebView inside a fragment, with the URL, the caller's name and a
 * back-stack flag passed in as fragment arguments built by newInstance. onViewCreated binds the
 * WebView and resets firstLoad. onResume then turns on JavaScript and DOM storage, sets a link
 * policy, decodes the stored URL, attaches an "Android" JavaScript bridge and loads the page, once
 * per created view. Each resume also clears the action bar and, after a delay, picks a back or
 * close icon from the caller name. onBackPressed uses the same arguments to choose between popping
 * the back stack and navigating home.
 */
package com.zenlaro.android.information.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener;
import com.zenlaro.android.actionframework.event.ZapperActionListener;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;

import java.util.Objects;

public class DisplayWebViewFragment extends BaseFragment {

    public static final String DISPLAY_WEBVIEW_URL = "displayWebviewUrl";
    public static final String CALLING_FRAGMENT = "callingfragment";
    public static final String ADD_TO_BACKSTACK = "addtobackstack";
    private String url;
    private ZapperActionListener actionListener;
    private ActionFramework actionFramework;
    private View view;

    private static String TAG = DisplayWebViewFragment.class.getSimpleName();
    private WebView webView;
    /**
     * Set true again in onViewCreated, so a recreated view loads the page anew, while a plain
     * pause and resume keeps the page already shown.
     */
    private boolean firstLoad = true;

    /**
     * The url is stored as given and is only decoded in onResume when it is loaded.
     */
    public static DisplayWebViewFragment newInstance(String url, boolean addToBackStack, String callingFragment) {
        DisplayWebViewFragment fragment = new DisplayWebViewFragment();
        Bundle args = new Bundle();
        args.putString(DISPLAY_WEBVIEW_URL, url);
        args.putString(CALLING_FRAGMENT, callingFragment);
        args.putBoolean(ADD_TO_BACKSTACK, addToBackStack);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_display_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        this.webView = view.findViewById(R.id.webView);
        this.firstLoad = true;
        this.actionFramework = new ActionFramework(new DefaultZapperActionListener(getActivity(),
                analytics, eventBus, seededDataBroker, configurationBroker, accountBroker,
                securityValueProvider));
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, before the firstLoad check, so the bar is reset even when the
        // page is not reloaded.
        clearActionBarButton();
        setActionBarTitle("");
        // Icon and bar styling are applied 400 ms later on this thread's handler; a caller value
        // of exactly "LegalInfoFragment" selects the grey back icon, and any other or missing
        // value selects the close icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null && getArguments().containsKey(CALLING_FRAGMENT)
                        && Objects.equals(getArguments().get(CALLING_FRAGMENT), "LegalInfoFragment")
                ) {
                    setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
                } else {
                    setMenuIcon(MenuIconEnum.CLOSE_ICON);
                }
                setStatusAndNavigationBarLight(true,true , 0);
            }
        },400);

        // Once the first attempt has run, whether it worked or failed, later resumes return here
        // without touching the WebView.
        if(!firstLoad) {
            return;
        }
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // The client reads the url field, which is assigned just below but before loadUrl, so
            // each navigation is compared with the decoded start URL's host.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Only the opened page's host keeps the "Android" bridge; other hosts open in the browser.
                    if (Objects.equals(request.getUrl().getHost(), Uri.parse(url).getHost())) {
                        return false;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        ZapperLog.d(TAG, e.getMessage(), e);
                    }
                    // Returning true stops the WebView from loading the foreign link, even when no
                    // app could open it and the failure is only logged.
                    return true;
                }
            });
            url = getArguments().getString(DISPLAY_WEBVIEW_URL);
            // Percent escapes are undone before loading, so "a%20b" becomes "a b".
            url = Uri.decode(url);

            ZapperLog.d("DisplayWebView", url);
            actionListener = new DefaultZapperActionListener(getActivity(), analytics, eventBus,
                    seededDataBroker, configurationBroker,
                    accountBroker, securityValueProvider);
            // Page scripts reach a new ActionFramework under the name "Android", built on its own
            // listener rather than on the actionFramework field.
            webView.addJavascriptInterface(new ActionFramework(actionListener), "Android");
            webView.loadUrl(url);
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
        firstLoad = false;
    }

    @Override
    public boolean onBackPressed() {
        // Every path below returns true, so this fragment always consumes the back press.
        boolean isPop = false;
        // A true back-stack flag takes priority over the caller check: pop and stop.
        if (getArguments() != null && getArguments().containsKey(ADD_TO_BACKSTACK)) {
            if(getArguments().getBoolean(ADD_TO_BACKSTACK,false)) {
                popBackStack();
                return true;
            }
        }
        // Otherwise a LegalInfoFragment caller is popped back to, and any other caller is sent to
        // the home destination through navigate.
        if (getArguments() != null && getArguments().containsKey(CALLING_FRAGMENT) &&
                "LegalInfoFragment".equals(getArguments().get(CALLING_FRAGMENT))) {
            popBackStack();
            isPop = true;
        } else {
            navigate(R.id.slide_out_to_home);
            isPop = true;
        }
        return isPop;
    }


}
