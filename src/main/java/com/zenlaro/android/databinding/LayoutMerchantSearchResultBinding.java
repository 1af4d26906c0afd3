/*
 * Holds the merchant-search-result layout's LinearLayoutCompat root, a divider container and a
 * title text view. bind looks up the divider and then the title. It returns a binding when both
 * exist and otherwise throws a NullPointerException that names the first id not found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutMerchantSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutDivider;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutMerchantSearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutDivider, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root. The root is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_merchant_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // layout_divider is checked first, so when both views are missing the message names it
      // rather than tvTitle.
      id = R.id.layout_divider;
      LinearLayoutCompat layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view error.
      return new LayoutMerchantSearchResultBinding((LinearLayoutCompat) rootView, layoutDivider,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
