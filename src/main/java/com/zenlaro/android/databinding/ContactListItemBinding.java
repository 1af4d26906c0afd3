/*
 * Exposes the five named children of the contact_list_item layout as final fields over its
 * ConstraintLayout root. inflate builds the view tree and bind resolves every child by id in one
 * pass, calling the private constructor only after all five are found. bind is public, so it also
 * works on a root inflated elsewhere, skipping inflation but running the same checks.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ContactListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  /**
   * Typed as the project's own RelativeLayout class from base.views.controls, not the
   * android.widget one; the view at this id must be of that class or assigning the lookup result
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutContactItem;

  @NonNull
  public final AppCompatRadioButton rdbSelectContact;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactNumber;

  private ContactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull RelativeLayout layoutContactItem,
      @NonNull AppCompatRadioButton rdbSelectContact, @NonNull AppCompatTextView tvContactName,
      @NonNull AppCompatTextView tvContactNumber) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.layoutContactItem = layoutContactItem;
    this.rdbSelectContact = rdbSelectContact;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lends its layout params type to the root; attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order: img_photo, layoutContactItem, rdb_select_contact,
    // tvContactName, tvContactNumber; with both img_photo and tvContactName absent, only img_photo
    // is reported because the block exits at the first null.
    int id;
    missingId: {
      id = R.id.img_photo;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layoutContactItem;
      RelativeLayout layoutContactItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactItem == null) {
        break missingId;
      }

      id = R.id.rdb_select_contact;
      AppCompatRadioButton rdbSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (rdbSelectContact == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      AppCompatTextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      return new ContactListItemBinding((ConstraintLayout) rootView, imgPhoto, layoutContactItem,
          rdbSelectContact, tvContactName, tvContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
