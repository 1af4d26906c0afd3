package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * A view binding class for the view at `item_question_editable_text.xml`.
 */
public final class ItemQuestionEditableTextBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The `custom_input_edit` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatEditText customInputEdit;

  /**
   * The `custom_required_input_edit` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatEditText customRequiredInputEdit;

  /**
   * The `editableRequiredValueTil` view in the node tree of this layout.
   */
  @NonNull
  public final TextInputLayout editableRequiredValueTil;

  /**
   * The `editableValueTil` view in the node tree of this layout.
   */
  @NonNull
  public final TextInputLayout editableValueTil;

  /**
   * The `icon_image` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The `readOnlyLabelTextView` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView readOnlyLabelTextView;

  /**
   * The `readOnlyTextView` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView readOnlyTextView;

  /**
   * The `separator` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat separator;

  /**
   * Keeps the root and eight children. The editable and required fields come in pairs, and both
   * sides of each pair must be in the layout whichever is shown.
   */
  private ItemQuestionEditableTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText customInputEdit,
      @NonNull AppCompatEditText customRequiredInputEdit,
      @NonNull TextInputLayout editableRequiredValueTil,
      @NonNull TextInputLayout editableValueTil, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView readOnlyLabelTextView,
      @NonNull AppCompatTextView readOnlyTextView, @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.customInputEdit = customInputEdit;
    this.customRequiredInputEdit = customRequiredInputEdit;
    this.editableRequiredValueTil = editableRequiredValueTil;
    this.editableValueTil = editableValueTil;
    this.iconImage = iconImage;
    this.readOnlyLabelTextView = readOnlyLabelTextView;
    this.readOnlyTextView = readOnlyTextView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemQuestionEditableTextBinding by inflating `R.layout.item_question_editable_text`.
   */
  @NonNull
  public static ItemQuestionEditableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemQuestionEditableTextBinding by inflating `R.layout.item_question_editable_text`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemQuestionEditableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches. Root only provides layout params, and a true attachToRoot with
    // a null root fails at addView.
    View view = inflater.inflate(R.layout.item_question_editable_text, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemQuestionEditableTextBinding.
   */
  @NonNull
  public static ItemQuestionEditableTextBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the first view not found.
    int id;
    missingId: {
      id = R.id.custom_input_edit;
      // The search covers descendants below rootView, so views nested inside a TextInputLayout are
      // found here as well.
      AppCompatEditText customInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (customInputEdit == null) {
        break missingId;
      }

      id = R.id.custom_required_input_edit;
      AppCompatEditText customRequiredInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (customRequiredInputEdit == null) {
        break missingId;
      }

      id = R.id.editableRequiredValueTil;
      // TextInputLayout comes from the Material library. A view of another class under this id
      // throws ClassCastException here rather than breaking out.
      TextInputLayout editableRequiredValueTil = ViewBindings.findChildViewById(rootView, id);
      if (editableRequiredValueTil == null) {
        break missingId;
      }

      id = R.id.editableValueTil;
      TextInputLayout editableValueTil = ViewBindings.findChildViewById(rootView, id);
      if (editableValueTil == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.readOnlyLabelTextView;
      AppCompatTextView readOnlyLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyLabelTextView == null) {
        break missingId;
      }

      id = R.id.readOnlyTextView;
      AppCompatTextView readOnlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator must be a LinearLayoutCompat.
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This RelativeLayout is the class from com.zenlaro.android.base.views.controls. A root of
      // the platform android.widget.RelativeLayout fails this cast.
      return new ItemQuestionEditableTextBinding((RelativeLayout) rootView, customInputEdit,
          customRequiredInputEdit, editableRequiredValueTil, editableValueTil, iconImage,
          readOnlyLabelTextView, readOnlyTextView, separator);
    }
    // Only reached by a break, and id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
