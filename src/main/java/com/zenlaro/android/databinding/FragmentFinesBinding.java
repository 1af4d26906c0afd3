/*
 * Gives typed access to the views of the fines layout, among them the etIdNumber edit text,
 * several LinearLayoutCompat containers and three text views. Inflating through either inflate
 * overload, or passing an existing tree to bind, leads to bind. bind resolves nine child views by
 * ID and throws if any one is absent. The root and all children are final fields set once by the
 * private constructor.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentFinesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only editable view in this binding; like every public field here, it is non-null on a
   * built instance because bind checks it before construction.
   */
  @NonNull
  public final AppCompatEditText etIdNumber;

  @NonNull
  public final LinearLayoutCompat informationRequired;

  @NonNull
  public final LinearLayoutCompat layoutNotice;

  @NonNull
  public final LinearLayoutCompat layoutProceedButton;

  @NonNull
  public final LinearLayoutCompat layoutTextUnderline;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatTextView tvInformationRequired;

  @NonNull
  public final AppCompatTextView tvNoticeMessage;

  @NonNull
  public final AppCompatTextView tvProceedButton;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private FragmentFinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText etIdNumber, @NonNull LinearLayoutCompat informationRequired,
      @NonNull LinearLayoutCompat layoutNotice, @NonNull LinearLayoutCompat layoutProceedButton,
      @NonNull LinearLayoutCompat layoutTextUnderline,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull AppCompatTextView tvInformationRequired,
      @NonNull AppCompatTextView tvNoticeMessage, @NonNull AppCompatTextView tvProceedButton) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.informationRequired = informationRequired;
    this.layoutNotice = layoutNotice;
    this.layoutProceedButton = layoutProceedButton;
    this.layoutTextUnderline = layoutTextUnderline;
    this.layoutTitleBar = layoutTitleBar;
    this.tvInformationRequired = tvInformationRequired;
    this.tvNoticeMessage = tvNoticeMessage;
    this.tvProceedButton = tvProceedButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call and done by addView afterward, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip construction and fall through to the error
    // path, with id still naming the view that was not found.
    missingId: {
      // etIdNumber is looked up first, so when it is missing it is the view named in the error,
      // whatever else is also missing.
      id = R.id.etIdNumber;
      AppCompatEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.information_required;
      LinearLayoutCompat informationRequired = ViewBindings.findChildViewById(rootView, id);
      if (informationRequired == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayoutCompat layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_proceed_button;
      LinearLayoutCompat layoutProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutProceedButton == null) {
        break missingId;
      }

      id = R.id.layout_text_underline;
      LinearLayoutCompat layoutTextUnderline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextUnderline == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tvInformationRequired;
      AppCompatTextView tvInformationRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationRequired == null) {
        break missingId;
      }

      id = R.id.tvNoticeMessage;
      AppCompatTextView tvNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tvProceedButton;
      AppCompatTextView tvProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedButton == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast assumes the layout's root is a
      // CoordinatorLayout.
      return new FragmentFinesBinding((CoordinatorLayout) rootView, etIdNumber, informationRequired,
          layoutNotice, layoutProceedButton, layoutTextUnderline, layoutTitleBar,
          tvInformationRequired, tvNoticeMessage, tvProceedButton);
    }
    // For example, if only tvNoticeMessage is missing, the seven lookups before it succeed, id
    // ends as R.id.tvNoticeMessage, and the NullPointerException message names that resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
