/*
 * Exposes the four required children of the zapper_discount_layout resource, an image, a label, a
 * text layout and an amount text, as typed fields on an immutable binding rooted at a
 * LinearLayoutCompat. inflate builds the tree and passes it to bind, which checks each id in turn
 * and throws a NullPointerException naming the first one it cannot find.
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
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ZapperDiscountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView discountImageview;

  @NonNull
  public final AppCompatTextView discountLabel;

  /**
   * Typed as the app's own RelativeLayout control; VouchersBinding has a field of the same name
   * typed as android.widget.RelativeLayout, so the two are not interchangeable.
   */
  @NonNull
  public final RelativeLayout splitTextLayout;

  @NonNull
  public final AppCompatTextView totalAmount;

  private ZapperDiscountLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView discountImageview, @NonNull AppCompatTextView discountLabel,
      @NonNull RelativeLayout splitTextLayout, @NonNull AppCompatTextView totalAmount) {
    this.rootView = rootView;
    this.discountImageview = discountImageview;
    this.discountLabel = discountLabel;
    this.splitTextLayout = splitTextLayout;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ZapperDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZapperDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root is returned and bound; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.zapper_discount_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZapperDiscountLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the failing view.
    int id;
    missingId: {
      id = R.id.discount_imageview;
      AppCompatImageView discountImageview = ViewBindings.findChildViewById(rootView, id);
      if (discountImageview == null) {
        break missingId;
      }

      id = R.id.discount_label;
      AppCompatTextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.split_text_layout;
      RelativeLayout splitTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitTextLayout == null) {
        break missingId;
      }

      // This id is camel case while the others here use underscores; the constant must match the
      // id declared in the layout exactly.
      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayoutCompat for this
      // cast.
      return new ZapperDiscountLayoutBinding((LinearLayoutCompat) rootView, discountImageview,
          discountLabel, splitTextLayout, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
