/*
 * Base for preference screens that need app services. On create it asks the application's
 * component to fill its six injected fields, on resume it hides the activity's scan button, and
 * its helpers forward navigation, bar styling, colour lookup and menu icons to the hosting
 * activity. Each of those helpers casts getActivity() to ZapperActivity, so the host must be one.
 * navigate and setStatusAndNavigationBarLight catch and log any failure, while onCreate, onResume
 * and setMenuIcon let it propagate.
 */
package com.zenlaro.android.base.views;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BackPressedHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;

import javax.inject.Inject;

import la.droid.lib.zapper.util.QrParserUtil;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat
    implements BackPressedHandler {
  private static final String TAG = BasePreferenceFragment.class.getSimpleName();

  @Inject public EventBus eventBus;
  @Inject public QrParserUtil qrParserUtil;
  @Inject public AccountBroker accountBroker;
  @Inject public TermsAndConditionsBroker termsAndConditionsBroker;
  @Inject public ConfigurationBroker configurationBroker;
  @Inject public SeededDataBroker seededDataBroker;

  /**
   * Injection runs after super.onCreate, and PreferenceFragmentCompat calls onCreatePreferences
   * from there. Subclasses therefore find the injected fields still null inside
   * onCreatePreferences.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((ZapperApplication) getActivity()
        .getApplication()).component()
        .inject(this);
  }

  @Override public void onResume() {
    super.onResume();
    ((ZapperActivity) getActivity()).showScanButton(false, false);
  }

  public void navigate(int destinationId) {
    navigate(destinationId, null);
  }

  public void navigate(int destinationId, Bundle args) {
    try {
      ((ZapperActivity) getActivity()).safeNavigate(destinationId, args);
    } catch (Exception e) {
      ZapperLog.e(TAG, e.getMessage(), e);
    }
  }

  /**
   * Every back press navigates to slide_out_to_home and reports true, whichever subclass is
   * showing. A subclass must override this method to go anywhere else.
   */
  @Override public boolean onBackPressed() {
    navigate(R.id.slide_out_to_home);
    return true;
  }

  public void setStatusAndNavigationBarLight(
      boolean isStatusBarLight, boolean isNavigationBarLight, int delay) {
    try {
      ((ZapperActivity) getActivity()).setStatusAndNavigationBarLight(
          isStatusBarLight, isNavigationBarLight, delay);
    } catch (Exception e) {
      ZapperLog.e(TAG, e.getMessage(), e);
    }
  }

  /**
   * Tries the activity first. On any exception it resolves the resource through the context's
   * resources with the context's theme, and if that throws too it logs the error and returns
   * Color.WHITE instead of propagating.
   */
  @ColorInt public int getColor(@ColorRes int colorResId) {
    try {
      return ((ZapperActivity) getActivity()).getColorValue(colorResId);
    } catch (Exception e) {
      // Fall back to resolving the colour from the context's resources
      try {
        return getContext().getResources()
            .getColor(colorResId, getContext().getTheme());
      } catch (Exception e1) {
        ZapperLog.e(TAG, e.getMessage(), e1);
        return Color.WHITE;
      }
    }
  }

  public void setMenuIcon(MenuIconEnum menuIconEnum) {
    ((ZapperActivity) getActivity()).setMenuIcon(menuIconEnum);
  }

}
