/*
 * Binds the fragment_bills_reference layout's ten required child views to public final fields,
 * with a LinearLayoutCompat as the root. Either inflate overload leads into bind, which finds each
 * view by id in field order and returns a binding only when every lookup succeeded. Otherwise it
 * throws, naming the first missing id. The private constructor only stores what bind found, and
 * getRoot hands the root back to the caller.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * Once built, every field refers to a view inside the tree returned by getRoot; the binding holds
 * no other state.
 */
public final class FragmentBillsReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etReference;

  @NonNull
  public final LinearLayoutCompat informationRequired;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayoutCompat layoutProceedButton;

  @NonNull
  public final LinearLayoutCompat layoutTextUnderline;

  @NonNull
  public final ProgressBar progressPayNow;

  @NonNull
  public final AppCompatTextView tvProceedButton;

  @NonNull
  public final AppCompatTextView tvReferenceLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private FragmentBillsReferenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etReference, @NonNull LinearLayoutCompat informationRequired,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayoutCompat layoutProceedButton,
      @NonNull LinearLayoutCompat layoutTextUnderline, @NonNull ProgressBar progressPayNow,
      @NonNull AppCompatTextView tvProceedButton, @NonNull AppCompatTextView tvReferenceLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etReference = etReference;
    this.informationRequired = informationRequired;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.layoutProceedButton = layoutProceedButton;
    this.layoutTextUnderline = layoutTextUnderline;
    this.progressPayNow = progressPayNow;
    this.tvProceedButton = tvProceedButton;
    this.tvReferenceLabel = tvReferenceLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentBillsReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is given only so layout params can be
    // made for it.
    View root = inflater.inflate(R.layout.fragment_bills_reference, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayoutCompat, or the cast before the return throws
   * ClassCastException; each id is searched among the root's children, not matched against the
   * root.
   */
  @NonNull
  public static FragmentBillsReferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id left at the failing view's id. For example, a layout
    // lacking ivDelete stops after etReference, informationRequired and ivClose were found, and
    // the message names ivDelete.
    missingId: {
      id = R.id.etReference;
      AppCompatEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.information_required;
      LinearLayoutCompat informationRequired = ViewBindings.findChildViewById(rootView, id);
      if (informationRequired == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      id = R.id.progress_pay_now;
      ProgressBar progressPayNow = ViewBindings.findChildViewById(rootView, id);
      if (progressPayNow == null) {
        break missingId;
      }

      id = R.id.tvProceedButton;
      AppCompatTextView tvProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedButton == null) {
        break missingId;
      }

      id = R.id.tvReferenceLabel;
      AppCompatTextView tvReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten views were found.
      return new FragmentBillsReferenceBinding((LinearLayoutCompat) rootView, etReference,
          informationRequired, ivClose, ivDelete, layoutProceedButton, layoutTextUnderline,
          progressPayNow, tvProceedButton, tvReferenceLabel, tvTitle);
    }
    // Resolves the id kept from the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
