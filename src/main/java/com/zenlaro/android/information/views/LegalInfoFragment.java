/*
 * Fragment showing two legal entries. When tapped, each reads the stored terms-and-conditions
 * model and opens its privacy or terms HTML in the web view screen. It also listens on the event
 * bus for terms acceptance. If its arguments name a redirect target, acceptance sends the user on
 * to the screen that target maps to, with all the arguments attached.
 */
package com.zenlaro.android.information.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.events.TermsAndConditionsAcceptedFinished;
import com.zenlaro.android.base.model.TermsAndConditionsModel;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.enums.NavigateToEnum;
import com.zenlaro.android.databinding.FragmentLegalInfoBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;

/**
 * Legal information: opens the stored privacy policy or terms and conditions in the web view.
 */
public class LegalInfoFragment extends BaseFragment {

    private static final String TAG = LegalInfoFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLegalInfoBinding binding = FragmentLegalInfoBinding.inflate(inflater, container, false);
        binding.tvHistoryTitle.setText(R.string.Zapper_legal_info);
        binding.layoutPrivacy.setOnClickListener(v -> {
            // The model is read at tap time, so content stored after the view was created still
            // shows. A missing model or field ends at the null check in showContent.
            TermsAndConditionsModel model = termsAndConditionsBroker.getTermsAndConditions();
            showContent(model == null ? null : model.Privacy);
        });
        binding.layoutTerms.setOnClickListener(v -> {
            TermsAndConditionsModel model = termsAndConditionsBroker.getTermsAndConditions();
            showContent(model == null ? null : model.TermsConditions);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the icon comes back when the user returns to this screen.
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host that the back press was handled here.
        popBackStack();
        return true;
    }

    /**
     * Opened for a scan made before the updated terms were accepted, the arguments hold the
     * scanned payment and the id of the screen it was going to: once the terms are accepted, it
     * goes on there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TermsAndConditionsAcceptedFinished event) {
        Bundle arguments = getArguments();
        // The redirect key comes from a string resource, so whoever stores the target id in the
        // arguments must use that same key.
        String redirect = getString(R.string.terms_and_conditions_redirect);
        // Declined terms, missing arguments or a missing redirect key all leave the user on this
        // screen.
        if (!event.isAccepted() || arguments == null || !arguments.containsKey(redirect)) {
            return;
        }
        // The targets' ids are 0 to 3 and all distinct, so at most one intent is built. An unknown
        // id does nothing.
        for (NavigateToEnum target : NavigateToEnum.values()) {
            if (target.getId() == arguments.getInt(redirect)) {
                // Every argument, including the redirect id, is copied into the intent as an
                // extra. The cast requires the host activity to be a ZapperActivity.
                Intent intent = new Intent(getContext(), target.getClassToNavigate());
                intent.putExtras(arguments);
                MiscUtil.handleValidateScannedResult(this, (ZapperActivity) getActivity(), intent);
            }
        }
    }

    /**
     * The HTML goes to the web view as a base64 data URL.
     */
    private void showContent(String html) {
        if (html == null) {
            ZapperLog.d(TAG, "No terms and conditions stored");
            return;
        }
        Bundle bundle = new Bundle();
        // NO_WRAP keeps the URL on one line, and base64 means characters such as # or % in the
        // HTML cannot break the data URL. For example, "<p>" encodes to "PHA+".
        bundle.putString(DisplayWebViewFragment.DISPLAY_WEBVIEW_URL, "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // The web view screen receives this fragment's simple class name as the caller.
        bundle.putString(DisplayWebViewFragment.CALLING_FRAGMENT, TAG);
        navigate(R.id.display_webview, bundle);
    }
}
