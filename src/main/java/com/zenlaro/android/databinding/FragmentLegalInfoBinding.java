/*
 * Binds the views of the fragment_legal_info layout into final fields: a CoordinatorLayout root,
 * four LinearLayoutCompat children and one title text view. inflate creates the layout and hands
 * it to bind, which resolves the five ids in order and throws on the first one missing.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentLegalInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutDivider;

  @NonNull
  public final LinearLayoutCompat layoutPrivacy;

  @NonNull
  public final LinearLayoutCompat layoutTerms;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatTextView tvHistoryTitle;

  private FragmentLegalInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layoutDivider, @NonNull LinearLayoutCompat layoutPrivacy,
      @NonNull LinearLayoutCompat layoutTerms, @NonNull LinearLayoutCompat layoutTitleBar,
      @NonNull AppCompatTextView tvHistoryTitle) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutTerms = layoutTerms;
    this.layoutTitleBar = layoutTitleBar;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_legal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The lookups follow this order, so with both layout_privacy and layout_terms missing, the
    // message names layout_privacy.
    missingId: {
      id = R.id.layoutDivider;
      LinearLayoutCompat layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayoutCompat layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayoutCompat layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      AppCompatTextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      return new FragmentLegalInfoBinding((CoordinatorLayout) rootView, layoutDivider, layoutPrivacy,
          layoutTerms, layoutTitleBar, tvHistoryTitle);
    }
    // id holds the id whose lookup failed, resolved to a name such as
    // com.zenlaro.android:id/layout_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
