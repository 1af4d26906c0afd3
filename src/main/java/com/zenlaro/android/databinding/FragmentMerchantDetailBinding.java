/*
 * Binds the views of the fragment_merchant_detail layout to typed, final fields so callers reach
 * them without their own lookups. Both inflate overloads end in bind, which looks up fifteen child
 * views under the root in a fixed order. Only after every lookup succeeds does bind pass the views
 * and the root to the private constructor. If any lookup returns null, bind throws instead of
 * returning a partial binding, so every public field is non-null once an instance exists. Nothing
 * is cached or shared between instances, and each call builds a new object.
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

public final class FragmentMerchantDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind accepts only a root that is a
   * LinearLayoutCompat, because it casts the root before constructing.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMerchantLogo;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final LinearLayoutCompat layoutEmail;

  @NonNull
  public final LinearLayoutCompat layoutInformation;

  @NonNull
  public final LinearLayoutCompat layoutNavigate;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutWebAddress;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvNavigate;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWebAddress;

  /**
   * Only stores views that bind has already found and checks nothing itself; being private, it is
   * reached only through bind, which is what backs the non-null guarantee.
   */
  private FragmentMerchantDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMerchantLogo,
      @NonNull LinearLayoutCompat layoutDetails, @NonNull LinearLayoutCompat layoutEmail,
      @NonNull LinearLayoutCompat layoutInformation, @NonNull LinearLayoutCompat layoutNavigate,
      @NonNull LinearLayoutCompat layoutPhone, @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutWebAddress, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvNavigate, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWebAddress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMerchantLogo = ivMerchantLogo;
    this.layoutDetails = layoutDetails;
    this.layoutEmail = layoutEmail;
    this.layoutInformation = layoutInformation;
    this.layoutNavigate = layoutNavigate;
    this.layoutPhone = layoutPhone;
    this.layoutShare = layoutShare;
    this.layoutWebAddress = layoutWebAddress;
    this.tvEmail = tvEmail;
    this.tvNavigate = tvNavigate;
    this.tvPhone = tvPhone;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvWebAddress = tvWebAddress;
  }

  /**
   * Returns the root with its concrete type, narrowing the plain View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // always left to the step below.
    View root = inflater.inflate(R.layout.fragment_merchant_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads delegate here so the lookups live in one place.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; the root must
   * be a LinearLayoutCompat or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentMerchantDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error report,
    // with id still holding the failed lookup's id.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMerchantLogo;
      AppCompatImageView ivMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantLogo == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case as declared in the layout, while each field uses the
      // camelCase form, so R.id.layout_details fills layoutDetails.
      id = R.id.layout_details;
      LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayoutCompat layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_information;
      LinearLayoutCompat layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layout_navigate;
      LinearLayoutCompat layoutNavigate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigate == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayoutCompat layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_web_address;
      LinearLayoutCompat layoutWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebAddress == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNavigate;
      AppCompatTextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWebAddress;
      AppCompatTextView tvWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWebAddress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; because the root cast happens after
      // the child checks, a wrong root type surfaces as ClassCastException rather than as a
      // missing id.
      return new FragmentMerchantDetailBinding((LinearLayoutCompat) rootView, ivClose, ivMerchantLogo,
          layoutDetails, layoutEmail, layoutInformation, layoutNavigate, layoutPhone, layoutShare,
          layoutWebAddress, tvEmail, tvNavigate, tvPhone, tvShare, tvTitle, tvWebAddress);
    }
    // Turns the numeric id into its resource name, for example package:id/layout_phone when
    // layout_phone was the first view not found, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so only the first missing view is reported even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
