package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.EditText;

/**
 * A view binding class for the view at `item_sample_tip_own_amount.xml`.
 */
public final class ItemSampleTipOwnAmountBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The `edit_icon_image` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatImageView editIconImage;

  /**
   * The `tipOwnAmount` view in the node tree of this layout.
   */
  @NonNull
  public final EditText tipOwnAmount;

  /**
   * Keeps the root and two children, both checked as non-null in bind.
   */
  private ItemSampleTipOwnAmountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView editIconImage, @NonNull EditText tipOwnAmount) {
    this.rootView = rootView;
    this.editIconImage = editIconImage;
    this.tipOwnAmount = tipOwnAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemSampleTipOwnAmountBinding by inflating `R.layout.item_sample_tip_own_amount`.
   */
  @NonNull
  public static ItemSampleTipOwnAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemSampleTipOwnAmountBinding by inflating `R.layout.item_sample_tip_own_amount`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemSampleTipOwnAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so root only supplies layout params. Attaching is done by hand,
    // and a null root with attachToRoot true throws at addView.
    View view = inflater.inflate(R.layout.item_sample_tip_own_amount, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemSampleTipOwnAmountBinding.
   */
  @NonNull
  public static ItemSampleTipOwnAmountBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the exception below reports the first missing view.
    int id;
    missingId: {
      id = R.id.edit_icon_image;
      AppCompatImageView editIconImage = ViewBindings.findChildViewById(rootView, id);
      if (editIconImage == null) {
        break missingId;
      }

      id = R.id.tipOwnAmount;
      // EditText here is the class from com.zenlaro.android.base.views.controls, not
      // android.widget.EditText. A platform EditText under this id throws ClassCastException at
      // this assignment.
      EditText tipOwnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipOwnAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemSampleTipOwnAmountBinding((LinearLayoutCompat) rootView, editIconImage,
          tipOwnAmount);
    }
    // Only reached through a break; getResourceName turns id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
