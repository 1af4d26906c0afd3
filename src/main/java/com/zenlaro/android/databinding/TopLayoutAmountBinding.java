/*
 * Wraps the views of the top_layout_amount layout in one object, so callers reach each required
 * child through a typed field instead of repeated lookups. The inflate overloads build the tree
 * from R.layout.top_layout_amount and pass its root to bind. bind looks up every child by ID,
 * wraps the split_items_plus_minus_holder subtree in a SplitBillItemsBinding, and only then calls
 * the private constructor. The fields are final and set once, so a binding keeps pointing at the
 * views found when it was made. A missing child stops bind with a NullPointerException that names
 * the absent ID.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class TopLayoutAmountBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object stored in
   * amountHolderLayout, because bind casts rootView into both.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView amountHeaderLabelTextview;

  public final LinearLayoutCompat amountHolderLayout;

  /**
   * Typed as the project's own EditText, and later fields as its AutoResizeTextView and
   * RelativeLayout from base.views.controls, not the android.widget classes; a layout that puts
   * another widget under these IDs makes bind fail with a ClassCastException at the assignment.
   */
  public final EditText billAmount;

  public final AutoResizeTextView billAmountOfOriginalAmountTextview;

  public final AppCompatImageView billEdgeImageview;

  public final AppCompatImageView icClearField;

  public final LinearLayoutCompat layoutAmountOfOriginal;

  public final RelativeLayout layoutSplitButton;

  public final LinearLayoutCompat mainAmountLayout;

  public final LinearLayoutCompat rootAmountLayout;

  public final AppCompatButton splitBillButton;

  public final LinearLayoutCompat splitBillLayoutHolder;

  public final AppCompatImageView splitByAmountImageview;

  public final LinearLayoutCompat splitByAmountLayout;

  public final AppCompatImageView splitByPeopleImageview;

  public final LinearLayoutCompat splitByPeopleLayout;

  public final AppCompatTextView splitByPeopleTextview;

  /**
   * Holds a nested binding rather than a view; the view found under split_items_plus_minus_holder
   * is what was passed to SplitBillItemsBinding.bind.
   */
  public final SplitBillItemsBinding splitItemsPlusMinusHolder;

  public final AppCompatTextView splitOwnAmountTextview;

  /**
   * Only stores its arguments and checks nothing itself; it is reached from bind only after every
   * lookup has returned non-null.
   */
  private TopLayoutAmountBinding(LinearLayoutCompat rootView,
      AppCompatTextView amountHeaderLabelTextview, LinearLayoutCompat amountHolderLayout,
      EditText billAmount, AutoResizeTextView billAmountOfOriginalAmountTextview,
      AppCompatImageView billEdgeImageview, AppCompatImageView icClearField,
      LinearLayoutCompat layoutAmountOfOriginal, RelativeLayout layoutSplitButton,
      LinearLayoutCompat mainAmountLayout, LinearLayoutCompat rootAmountLayout,
      AppCompatButton splitBillButton, LinearLayoutCompat splitBillLayoutHolder,
      AppCompatImageView splitByAmountImageview, LinearLayoutCompat splitByAmountLayout,
      AppCompatImageView splitByPeopleImageview, LinearLayoutCompat splitByPeopleLayout,
      AppCompatTextView splitByPeopleTextview, SplitBillItemsBinding splitItemsPlusMinusHolder,
      AppCompatTextView splitOwnAmountTextview) {
    this.rootView = rootView;
    this.amountHeaderLabelTextview = amountHeaderLabelTextview;
    this.amountHolderLayout = amountHolderLayout;
    this.billAmount = billAmount;
    this.billAmountOfOriginalAmountTextview = billAmountOfOriginalAmountTextview;
    this.billEdgeImageview = billEdgeImageview;
    this.icClearField = icClearField;
    this.layoutAmountOfOriginal = layoutAmountOfOriginal;
    this.layoutSplitButton = layoutSplitButton;
    this.mainAmountLayout = mainAmountLayout;
    this.rootAmountLayout = rootAmountLayout;
    this.splitBillButton = splitBillButton;
    this.splitBillLayoutHolder = splitBillLayoutHolder;
    this.splitByAmountImageview = splitByAmountImageview;
    this.splitByAmountLayout = splitByAmountLayout;
    this.splitByPeopleImageview = splitByPeopleImageview;
    this.splitByPeopleLayout = splitByPeopleLayout;
    this.splitByPeopleTextview = splitByPeopleTextview;
    this.splitItemsPlusMinusHolder = splitItemsPlusMinusHolder;
    this.splitOwnAmountTextview = splitOwnAmountTextview;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand that passes a null parent and no attachment, so the root is created detached and the
   * caller must place it in a container.
   */
  public static TopLayoutAmountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopLayoutAmountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false here and is done afterwards with addView, so bind always receives
    // the layout's own root rather than the parent that inflate(id, parent, true) would return.
    View root = inflater.inflate(R.layout.top_layout_amount, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent, this call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopLayoutAmountBinding bind(View rootView) {
    // Holds the ID of the lookup in progress; after any break it still names the view that was not
    // found, which the error message below depends on.
    int id;
    // Every null check breaks out of this labelled block and skips the return, so control falls
    // through to the throw with id set to the failing lookup.
    missingId: {
      id = R.id.amount_header_label_textview;
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported even if several are absent.
      AppCompatTextView amountHeaderLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (amountHeaderLabelTextview == null) {
        break missingId;
      }
      // No lookup here: the root itself is cast and reused as amountHolderLayout, so a root that
      // is not a LinearLayoutCompat throws a ClassCastException once the header label has been
      // found.
      LinearLayoutCompat amountHolderLayout = (LinearLayoutCompat) rootView;

      id = R.id.billAmount;
      EditText billAmount = ViewBindings.findChildViewById(rootView, id);
      if (billAmount == null) {
        break missingId;
      }

      id = R.id.bill_amount_of_original_amount_textview;
      AutoResizeTextView billAmountOfOriginalAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (billAmountOfOriginalAmountTextview == null) {
        break missingId;
      }

      id = R.id.bill_edge_imageview;
      AppCompatImageView billEdgeImageview = ViewBindings.findChildViewById(rootView, id);
      if (billEdgeImageview == null) {
        break missingId;
      }

      id = R.id.ic_clear_field;
      AppCompatImageView icClearField = ViewBindings.findChildViewById(rootView, id);
      if (icClearField == null) {
        break missingId;
      }

      id = R.id.layout_amount_of_original;
      LinearLayoutCompat layoutAmountOfOriginal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountOfOriginal == null) {
        break missingId;
      }

      id = R.id.layout_split_button;
      RelativeLayout layoutSplitButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitButton == null) {
        break missingId;
      }

      id = R.id.main_amount_layout;
      LinearLayoutCompat mainAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAmountLayout == null) {
        break missingId;
      }

      id = R.id.root_amount_layout;
      LinearLayoutCompat rootAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootAmountLayout == null) {
        break missingId;
      }

      id = R.id.splitBillButton;
      AppCompatButton splitBillButton = ViewBindings.findChildViewById(rootView, id);
      if (splitBillButton == null) {
        break missingId;
      }

      id = R.id.split_bill_layout_holder;
      LinearLayoutCompat splitBillLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (splitBillLayoutHolder == null) {
        break missingId;
      }

      id = R.id.split_by_amount_imageview;
      AppCompatImageView splitByAmountImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitByAmountImageview == null) {
        break missingId;
      }

      id = R.id.split_by_amount_layout;
      LinearLayoutCompat splitByAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitByAmountLayout == null) {
        break missingId;
      }

      id = R.id.split_by_people_imageview;
      AppCompatImageView splitByPeopleImageview = ViewBindings.findChildViewById(rootView, id);
      if (splitByPeopleImageview == null) {
        break missingId;
      }

      id = R.id.split_by_people_layout;
      LinearLayoutCompat splitByPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitByPeopleLayout == null) {
        break missingId;
      }

      id = R.id.split_by_people_textview;
      AppCompatTextView splitByPeopleTextview = ViewBindings.findChildViewById(rootView, id);
      if (splitByPeopleTextview == null) {
        break missingId;
      }

      id = R.id.split_items_plus_minus_holder;
      // Fetched as a plain View because only its wrapper binding is stored, not the view itself.
      View splitItemsPlusMinusHolder = ViewBindings.findChildViewById(rootView, id);
      if (splitItemsPlusMinusHolder == null) {
        break missingId;
      }
      // Any lookups that SplitBillItemsBinding.bind performs run here, inside this subtree, before
      // split_own_amount_textview is checked.
      SplitBillItemsBinding binding_splitItemsPlusMinusHolder = SplitBillItemsBinding.bind(splitItemsPlusMinusHolder);

      id = R.id.split_own_amount_textview;
      AppCompatTextView splitOwnAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (splitOwnAmountTextview == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the rootView field, so
      // that field and amountHolderLayout refer to the same object.
      return new TopLayoutAmountBinding((LinearLayoutCompat) rootView, amountHeaderLabelTextview,
          amountHolderLayout, billAmount, billAmountOfOriginalAmountTextview, billEdgeImageview,
          icClearField, layoutAmountOfOriginal, layoutSplitButton, mainAmountLayout, rootAmountLayout,
          splitBillButton, splitBillLayoutHolder, splitByAmountImageview, splitByAmountLayout,
          splitByPeopleImageview, splitByPeopleLayout, splitByPeopleTextview,
          binding_splitItemsPlusMinusHolder, splitOwnAmountTextview);
    }
    // getResourceName gives the package:type/entry form, so if billAmount is missing, id is
    // R.id.billAmount and the message ends in id/billAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
