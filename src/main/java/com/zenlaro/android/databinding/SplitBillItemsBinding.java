/*
 * Binds R.layout.split_bill_items, a LinearLayoutCompat root holding two matching groups of
 * controls. Each group has a minus image, a plus image, a number_of_people text view and a text
 * layout; beside them sit two left containers and a plain textView. The inflate overloads build
 * the tree and defer to bind, which looks up eleven children in a fixed order and throws on the
 * first one absent. Every field of a constructed binding is therefore a non-null view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class SplitBillItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final LinearLayoutCompat leftContainer2;

  @NonNull
  public final AppCompatImageView splitByMinusImageview;

  @NonNull
  public final AppCompatTextView splitByNumberOfPeopleTextView;

  @NonNull
  public final AppCompatImageView splitPayMinusImageview;

  @NonNull
  public final AppCompatTextView splitPayNumberOfPeopleTextView;

  @NonNull
  public final AppCompatImageView splitPayPlusImageview;

  /**
   * Spelled splitPayTexLayout to match the id split_pay_tex_layout used in bind; its counterpart
   * in the other group is splitTextLayout.
   */
  @NonNull
  public final LinearLayoutCompat splitPayTexLayout;

  /**
   * The first group's plus image is splitPlusImageview, without the By found in
   * splitByMinusImageview; code that pairs the two groups must use these names as they stand.
   */
  @NonNull
  public final AppCompatImageView splitPlusImageview;

  @NonNull
  public final LinearLayoutCompat splitTextLayout;

  @NonNull
  public final AppCompatTextView textView;

  private SplitBillItemsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat leftContainer, @NonNull LinearLayoutCompat leftContainer2,
      @NonNull AppCompatImageView splitByMinusImageview,
      @NonNull AppCompatTextView splitByNumberOfPeopleTextView,
      @NonNull AppCompatImageView splitPayMinusImageview,
      @NonNull AppCompatTextView splitPayNumberOfPeopleTextView,
      @NonNull AppCompatImageView splitPayPlusImageview,
      @NonNull LinearLayoutCompat splitPayTexLayout, @NonNull AppCompatImageView splitPlusImageview,
      @NonNull LinearLayoutCompat splitTextLayout, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.leftContainer2 = leftContainer2;
    this.splitByMinusImageview = splitByMinusImageview;
    this.splitByNumberOfPeopleTextView = splitByNumberOfPeopleTextView;
    this.splitPayMinusImageview = splitPayMinusImageview;
    this.splitPayNumberOfPeopleTextView = splitPayNumberOfPeopleTextView;
    this.splitPayPlusImageview = splitPayPlusImageview;
    this.splitPayTexLayout = splitPayTexLayout;
    this.splitPlusImageview = splitPlusImageview;
    this.splitTextLayout = splitTextLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitBillItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitBillItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params and never attaches; addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.split_bill_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitBillItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_container;
      LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_container2;
      LinearLayoutCompat leftContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer2 == null) {
        break missingId;
      }

      // Lookups run in field order, and a null ends the block at once, so no later id is checked
      // after one is found missing.
      id = R.id.split_by_minus_imageview;
      AppCompatImageView splitByMinusImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitByMinusImageview == null) {
        break missingId;
      }

      id = R.id.split_by_number_of_people_text_view;
      // The generic lookup result is cast on assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException rather than breaking out.
      AppCompatTextView splitByNumberOfPeopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (splitByNumberOfPeopleTextView == null) {
        break missingId;
      }

      id = R.id.split_pay_minus_imageview;
      AppCompatImageView splitPayMinusImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitPayMinusImageview == null) {
        break missingId;
      }

      id = R.id.split_pay_number_of_people_text_view;
      AppCompatTextView splitPayNumberOfPeopleTextView = ViewBindings.findChildViewById(rootView, id);
      if (splitPayNumberOfPeopleTextView == null) {
        break missingId;
      }

      id = R.id.split_pay_plus_imageview;
      AppCompatImageView splitPayPlusImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitPayPlusImageview == null) {
        break missingId;
      }

      id = R.id.split_pay_tex_layout;
      LinearLayoutCompat splitPayTexLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitPayTexLayout == null) {
        break missingId;
      }

      id = R.id.split_plus_imageview;
      AppCompatImageView splitPlusImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitPlusImageview == null) {
        break missingId;
      }

      id = R.id.split_text_layout;
      LinearLayoutCompat splitTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitTextLayout == null) {
        break missingId;
      }

      // Last of the eleven lookups; getting past it means all eleven returned non-null.
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The constructor takes the eleven children in the same order as the lookups and fields;
      // keep these lists aligned, since several arguments share a type and a swapped pair would
      // still compile.
      return new SplitBillItemsBinding((LinearLayoutCompat) rootView, leftContainer, leftContainer2,
          splitByMinusImageview, splitByNumberOfPeopleTextView, splitPayMinusImageview,
          splitPayNumberOfPeopleTextView, splitPayPlusImageview, splitPayTexLayout,
          splitPlusImageview, splitTextLayout, textView);
    }
    // For example, with split_pay_plus_imageview removed, six lookups pass and id is
    // R.id.split_pay_plus_imageview, so the exception names that id even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
