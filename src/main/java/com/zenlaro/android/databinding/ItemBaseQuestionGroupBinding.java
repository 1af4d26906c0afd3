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
import com.zenlaro.android.base.views.controls.FrameLayout;

/**
 * A view binding class for the view at `item_base_question_group.xml`.
 */
public final class ItemBaseQuestionGroupBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The `body` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat body;

  /**
   * The `footer` view in the node tree of this layout.
   */
  @NonNull
  public final FrameLayout footer;

  /**
   * The `header` view in the node tree of this layout.
   */
  @NonNull
  public final FrameLayout header;

  /**
   * The `headerBackgroundOverlay` view in the node tree of this layout.
   */
  @NonNull
  public final View headerBackgroundOverlay;

  /**
   * The `headerContent` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat headerContent;

  /**
   * The `headerRightIcon` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatImageView headerRightIcon;

  /**
   * The `separator` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat separator;

  /**
   * Keeps the root and seven children. Each was checked as non-null in bind before this
   * constructor runs.
   */
  private ItemBaseQuestionGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat body, @NonNull FrameLayout footer, @NonNull FrameLayout header,
      @NonNull View headerBackgroundOverlay, @NonNull LinearLayoutCompat headerContent,
      @NonNull AppCompatImageView headerRightIcon, @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.headerBackgroundOverlay = headerBackgroundOverlay;
    this.headerContent = headerContent;
    this.headerRightIcon = headerRightIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemBaseQuestionGroupBinding by inflating `R.layout.item_base_question_group`.
   */
  @NonNull
  public static ItemBaseQuestionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemBaseQuestionGroupBinding by inflating `R.layout.item_base_question_group`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemBaseQuestionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches. Root only supplies layout params, and attaching happens by hand
    // so bind always receives the inflated view itself.
    View view = inflater.inflate(R.layout.item_base_question_group, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemBaseQuestionGroupBinding.
   */
  @NonNull
  public static ItemBaseQuestionGroupBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first null, so with several views missing only
    // the first one is reported.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayoutCompat body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // FrameLayout here is the class from com.zenlaro.android.base.views.controls, not the
      // platform one. A platform FrameLayout with this id throws ClassCastException at this
      // assignment.
      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBackgroundOverlay;
      // Typed as plain View, so any view class under this id is accepted; only absence fails.
      View headerBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.headerContent;
      LinearLayoutCompat headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerRightIcon;
      AppCompatImageView headerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerRightIcon == null) {
        break missingId;
      }

      // separator must be a LinearLayoutCompat somewhere below the root.
      id = R.id.separator;
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemBaseQuestionGroupBinding((LinearLayoutCompat) rootView, body, footer, header,
          headerBackgroundOverlay, headerContent, headerRightIcon, separator);
    }
    // id still holds the failed lookup, which getResourceName turns into its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
