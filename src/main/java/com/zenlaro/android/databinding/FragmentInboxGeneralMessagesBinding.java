/*
 * Wraps the view tree of R.layout.fragment_inbox_general_messages in one object, with a final
 * field for each of nine required child views plus the CoordinatorLayout root. Both inflate
 * overloads lead into bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up the children by id in a fixed order, throws at the first one not found, and otherwise passes
 * them all to the private constructor, which only stores them. So an instance exists only when
 * every required view was found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class FragmentInboxGeneralMessagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  /**
   * This field uses the app's own FrameLayout from com.zenlaro.android.base.views.controls, not
   * android.widget.FrameLayout. The view under this id must be that class or a subclass of it.
   */
  @NonNull
  public final FrameLayout appoxeeDefaultEmptyInbox;

  @NonNull
  public final ListView inboxActivityMessageItems;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutEmptyInbox;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  private FragmentInboxGeneralMessagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull FrameLayout appoxeeDefaultEmptyInbox, @NonNull ListView inboxActivityMessageItems,
      @NonNull ImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutEmptyInbox,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull LinearLayoutCompat layoutTitleBar,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.appoxeeDefaultEmptyInbox = appoxeeDefaultEmptyInbox;
    this.inboxActivityMessageItems = inboxActivityMessageItems;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutEmptyInbox = layoutEmptyInbox;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutTitleBar = layoutTitleBar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxGeneralMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxGeneralMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation, and addView attaches the root
    // afterwards. With attachToParent true, a null parent throws a NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.fragment_inbox_general_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxGeneralMessagesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still set to the
    // resource that was being looked up. A run where every view is found returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.activity_main_swipe_refresh_layout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of a different class under this id throws ClassCastException instead of
      // the missing-view error.
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.appoxee_default_empty_inbox;
      FrameLayout appoxeeDefaultEmptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (appoxeeDefaultEmptyInbox == null) {
        break missingId;
      }

      id = R.id.inbox_activity_messageItems;
      ListView inboxActivityMessageItems = ViewBindings.findChildViewById(rootView, id);
      if (inboxActivityMessageItems == null) {
        break missingId;
      }

      // The order of these steps decides what gets reported. If ivErrorIcon and tvErrorMessage are
      // both absent, the block is left here with id equal to R.id.ivErrorIcon, so only ivErrorIcon
      // is named in the exception.
      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty_inbox;
      LinearLayoutCompat layoutEmptyInbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyInbox == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // CoordinatorLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new FragmentInboxGeneralMessagesBinding((CoordinatorLayout) rootView,
          activityMainSwipeRefreshLayout, appoxeeDefaultEmptyInbox, inboxActivityMessageItems,
          ivErrorIcon, layoutEmptyInbox, layoutErrorIcon, layoutTitleBar, tvErrorMessage,
          tvSubErrorMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing title bar gives a message that ends in id/layout_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
