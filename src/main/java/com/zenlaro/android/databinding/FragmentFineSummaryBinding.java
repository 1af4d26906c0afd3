/*
 * Holds typed references to the views of the fine summary layout, so a caller can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated tree to bind. Both paths end in bind, which looks up all
 * thirteen child views and builds an instance only if every one is found. Each reference is final
 * and set once in the private constructor, so an instance stays tied to a single view tree.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentFineSummaryBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reached through getRoot, and its CoordinatorLayout
   * type comes from the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public child field is non-null on a built instance, because bind throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final LinearLayoutCompat layoutDueDate;

  @NonNull
  public final LinearLayoutCompat layoutOffenceDate;

  @NonNull
  public final LinearLayoutCompat layoutPayNow;

  @NonNull
  public final ProgressBar progressPayNow;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDueDate;

  @NonNull
  public final AppCompatTextView tvDueDateLabel;

  @NonNull
  public final AppCompatTextView tvLACode;

  @NonNull
  public final AppCompatTextView tvLADescription;

  @NonNull
  public final AppCompatTextView tvNoticeNumber;

  @NonNull
  public final AppCompatTextView tvOffenceDate;

  @NonNull
  public final AppCompatTextView tvOffenceType;

  @NonNull
  public final AppCompatTextView tvProceedButton;

  /**
   * Only called from bind, after each argument has passed its null check; the constructor itself
   * does no lookup or validation.
   */
  private FragmentFineSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layoutDueDate, @NonNull LinearLayoutCompat layoutOffenceDate,
      @NonNull LinearLayoutCompat layoutPayNow, @NonNull ProgressBar progressPayNow,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDueDate,
      @NonNull AppCompatTextView tvDueDateLabel, @NonNull AppCompatTextView tvLACode,
      @NonNull AppCompatTextView tvLADescription, @NonNull AppCompatTextView tvNoticeNumber,
      @NonNull AppCompatTextView tvOffenceDate, @NonNull AppCompatTextView tvOffenceType,
      @NonNull AppCompatTextView tvProceedButton) {
    this.rootView = rootView;
    this.layoutDueDate = layoutDueDate;
    this.layoutOffenceDate = layoutOffenceDate;
    this.layoutPayNow = layoutPayNow;
    this.progressPayNow = progressPayNow;
    this.tvAmount = tvAmount;
    this.tvDueDate = tvDueDate;
    this.tvDueDateLabel = tvDueDateLabel;
    this.tvLACode = tvLACode;
    this.tvLADescription = tvLADescription;
    this.tvNoticeNumber = tvNoticeNumber;
    this.tvOffenceDate = tvOffenceDate;
    this.tvOffenceType = tvOffenceType;
    this.tvProceedButton = tvProceedButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to resolve the root's layout attributes
    // against, so the caller must attach the root and supply layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built for that container, while
    // attachment is always false here and done by addView below; with attachToParent true the
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fine_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they run exactly the same lookups as a direct call to
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentFineSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup breaks out of this block at the first missing view, and the checks run in the
    // listed order; if both layout_due_date and layout_offence_date are absent, only
    // layout_due_date is reported.
    missingId: {
      id = R.id.layout_due_date;
      LinearLayoutCompat layoutDueDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDueDate == null) {
        break missingId;
      }

      id = R.id.layout_offence_date;
      LinearLayoutCompat layoutOffenceDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffenceDate == null) {
        break missingId;
      }

      id = R.id.layout_pay_now;
      LinearLayoutCompat layoutPayNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayNow == null) {
        break missingId;
      }

      id = R.id.progress_pay_now;
      ProgressBar progressPayNow = ViewBindings.findChildViewById(rootView, id);
      if (progressPayNow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvDueDateLabel;
      AppCompatTextView tvDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tvLACode;
      AppCompatTextView tvLACode = ViewBindings.findChildViewById(rootView, id);
      if (tvLACode == null) {
        break missingId;
      }

      id = R.id.tvLADescription;
      AppCompatTextView tvLADescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLADescription == null) {
        break missingId;
      }

      id = R.id.tvNoticeNumber;
      AppCompatTextView tvNoticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNumber == null) {
        break missingId;
      }

      id = R.id.tvOffenceDate;
      AppCompatTextView tvOffenceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOffenceDate == null) {
        break missingId;
      }

      id = R.id.tvOffenceType;
      AppCompatTextView tvOffenceType = ViewBindings.findChildViewById(rootView, id);
      if (tvOffenceType == null) {
        break missingId;
      }

      id = R.id.tvProceedButton;
      AppCompatTextView tvProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout, a case the lookups above do not check.
      return new FragmentFineSummaryBinding((CoordinatorLayout) rootView, layoutDueDate,
          layoutOffenceDate, layoutPayNow, progressPayNow, tvAmount, tvDueDate, tvDueDateLabel,
          tvLACode, tvLADescription, tvNoticeNumber, tvOffenceDate, tvOffenceType, tvProceedButton);
    }
    // Turns the failed integer ID back into its full resource name, so a missing layout_pay_now
    // gives a message ending in a name of the form package:id/layout_pay_now instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
