/*
 * Binds the gift aid info dialog layout to typed fields: a close button, two text views and six
 * spacer views under a LinearLayout root. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each of the nine children by id and builds the binding only if all of
 * them are found. The first id it cannot find ends the search with an exception that names it, so
 * a returned instance always has every field set.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class DialogGiftAidInfoBinding implements ViewBinding {
  /**
   * Outer view of the dialog layout, returned by getRoot; this is the view a caller places in a
   * dialog or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button giftAidCloseButton;

  @NonNull
  public final TextView giftAidInfoDialogText1;

  @NonNull
  public final TextView giftAidInfoDialogText3;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  @NonNull
  public final View spacer4;

  @NonNull
  public final View spacer5;

  @NonNull
  public final View spacer6;

  private DialogGiftAidInfoBinding(@NonNull LinearLayout rootView, @NonNull Button giftAidCloseButton,
      @NonNull TextView giftAidInfoDialogText1, @NonNull TextView giftAidInfoDialogText3,
      @NonNull View spacer1, @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer4,
      @NonNull View spacer5, @NonNull View spacer6) {
    this.rootView = rootView;
    this.giftAidCloseButton = giftAidCloseButton;
    this.giftAidInfoDialogText1 = giftAidInfoDialogText1;
    this.giftAidInfoDialogText3 = giftAidInfoDialogText3;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.spacer5 = spacer5;
    this.spacer6 = spacer6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftAidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftAidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params during inflation and
    // addView below does the attaching. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gift_aid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftAidInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor and reaches
    // the throw with id still naming that view. Lookups run in the order written, so if both
    // gift_aid_info_dialog_text1 and spacer3 are absent, only text1 is reported.
    missingId: {
      id = R.id.gift_aid_close_button;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException rather than giving null.
      Button giftAidCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (giftAidCloseButton == null) {
        break missingId;
      }

      id = R.id.gift_aid_info_dialog_text1;
      TextView giftAidInfoDialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (giftAidInfoDialogText1 == null) {
        break missingId;
      }

      id = R.id.gift_aid_info_dialog_text3;
      TextView giftAidInfoDialogText3 = ViewBindings.findChildViewById(rootView, id);
      if (giftAidInfoDialogText3 == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spacer2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.spacer3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.spacer4;
      View spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      id = R.id.spacer5;
      View spacer5 = ViewBindings.findChildViewById(rootView, id);
      if (spacer5 == null) {
        break missingId;
      }

      id = R.id.spacer6;
      View spacer6 = ViewBindings.findChildViewById(rootView, id);
      if (spacer6 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new DialogGiftAidInfoBinding((LinearLayout) rootView, giftAidCloseButton,
          giftAidInfoDialogText1, giftAidInfoDialogText3, spacer1, spacer2, spacer3, spacer4,
          spacer5, spacer6);
    }
    // getResourceName turns the int id into its full package:type/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
