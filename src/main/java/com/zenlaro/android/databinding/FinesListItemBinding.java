/*
 * Gives typed access to the four text views of the fines_list_item layout under a
 * LinearLayoutCompat root. The inflate overloads build the tree and pass its root to bind, which
 * checks each child by id and throws if any is absent, so callers get either a complete binding or
 * an exception. The text views are exposed as public final fields; nothing here sets their text.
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

public final class FinesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvLADescription;

  @NonNull
  public final AppCompatTextView tvOffenceDate;

  @NonNull
  public final AppCompatTextView tvRegistrationNumber;

  private FinesListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvLADescription,
      @NonNull AppCompatTextView tvOffenceDate,
      @NonNull AppCompatTextView tvRegistrationNumber) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvLADescription = tvLADescription;
    this.tvOffenceDate = tvOffenceDate;
    this.tvRegistrationNumber = tvRegistrationNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; attaching afterwards with
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fines_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesListItemBinding bind(@NonNull View rootView) {
    // Lookups go tvAmount, tvLADescription, tvOffenceDate, tvRegistrationNumber; each assigns id
    // first, so a layout missing only tvOffenceDate fails on the third lookup and the message
    // names tvOffenceDate.
    int id;
    missingId: {
      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvLADescription;
      AppCompatTextView tvLADescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLADescription == null) {
        break missingId;
      }

      id = R.id.tvOffenceDate;
      AppCompatTextView tvOffenceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOffenceDate == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumber;
      AppCompatTextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; otherwise the cast throws ClassCastException
      // after all four lookups passed.
      return new FinesListItemBinding((LinearLayoutCompat) rootView, tvAmount, tvLADescription,
          tvOffenceDate, tvRegistrationNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
