/*
 * Binds the preference_switch_control layout. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up the summary, switch and title children and wraps
 * them, with the root, in a holder whose fields never change. Callers reach the views through the
 * public final fields and the root through getRoot. bind stops at the first child it cannot find
 * and reports that child's resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class PreferenceSwitchControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so the static bind is the only way to build an instance, and it passes only non-null
   * views.
   */
  private PreferenceSwitchControlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView summary, @NonNull SwitchCompat switchWidget,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.switchWidget = switchWidget;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the layout params without adding the view. The add happens
    // below only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_switch_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // summary and title use the platform's android.R ids, while switchWidget uses the app's own
      // R id.
      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      SwitchCompat switchWidget = ViewBindings.findChildViewById(rootView, R.id.switchWidget);
      if (switchWidget == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new PreferenceSwitchControlBinding((LinearLayoutCompat) rootView, summary, switchWidget,
          title);
    }
    // getResourceName gives the full package:type/name form, so a missing title is reported as the
    // android package's id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
