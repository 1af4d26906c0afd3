/*
 * Binds the menu layout: a ScrollView root holding sixteen required children. These are
 * LinearLayoutCompat containers plus icon, title and badge views. inflate builds the tree and
 * passes it to bind. bind searches below the root for each id, in alphabetical order by field
 * name, and creates the binding only if every search returns a view. The first failed search ends
 * binding with a NullPointerException naming that view's resource.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so all bound views sit inside its single child's tree.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Container fields are LinearLayoutCompat, icon fields AppCompatImageView, and title and badge
   * fields AppCompatTextView. The views with these ids in the XML must match these types, or the
   * assignments in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat feedbackMenu;

  @NonNull
  public final LinearLayoutCompat helpMenu;

  @NonNull
  public final LinearLayoutCompat historyMenu;

  @NonNull
  public final LinearLayoutCompat inboxMenu;

  /**
   * Icon and title pairs exist for three entries, and each half is required on its own.
   */
  @NonNull
  public final AppCompatImageView menuOrderAheadIcon;

  @NonNull
  public final AppCompatTextView menuOrderAheadTitle;

  @NonNull
  public final AppCompatImageView menuPaymentMethodIcon;

  @NonNull
  public final AppCompatTextView menuPaymentMethodTitle;

  @NonNull
  public final AppCompatImageView menuZapperNearbyIcon;

  @NonNull
  public final AppCompatTextView menuZapperNearbyTitle;

  @NonNull
  public final LinearLayoutCompat orderAheadMenu;

  @NonNull
  public final LinearLayoutCompat payMeMenu;

  @NonNull
  public final LinearLayoutCompat paymentMethodsMenu;

  @NonNull
  public final LinearLayoutCompat settingsMenu;

  @NonNull
  public final AppCompatTextView unreadInboxMenuBadge;

  @NonNull
  public final LinearLayoutCompat zapperNearbyMenu;

  /**
   * Takes the root and sixteen children in the same order bind finds them. Only bind calls it,
   * since it is private.
   */
  private MenuLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat feedbackMenu, @NonNull LinearLayoutCompat helpMenu,
      @NonNull LinearLayoutCompat historyMenu, @NonNull LinearLayoutCompat inboxMenu,
      @NonNull AppCompatImageView menuOrderAheadIcon, @NonNull AppCompatTextView menuOrderAheadTitle,
      @NonNull AppCompatImageView menuPaymentMethodIcon,
      @NonNull AppCompatTextView menuPaymentMethodTitle,
      @NonNull AppCompatImageView menuZapperNearbyIcon,
      @NonNull AppCompatTextView menuZapperNearbyTitle,
      @NonNull LinearLayoutCompat orderAheadMenu, @NonNull LinearLayoutCompat payMeMenu,
      @NonNull LinearLayoutCompat paymentMethodsMenu, @NonNull LinearLayoutCompat settingsMenu,
      @NonNull AppCompatTextView unreadInboxMenuBadge,
      @NonNull LinearLayoutCompat zapperNearbyMenu) {
    this.rootView = rootView;
    this.feedbackMenu = feedbackMenu;
    this.helpMenu = helpMenu;
    this.historyMenu = historyMenu;
    this.inboxMenu = inboxMenu;
    this.menuOrderAheadIcon = menuOrderAheadIcon;
    this.menuOrderAheadTitle = menuOrderAheadTitle;
    this.menuPaymentMethodIcon = menuPaymentMethodIcon;
    this.menuPaymentMethodTitle = menuPaymentMethodTitle;
    this.menuZapperNearbyIcon = menuZapperNearbyIcon;
    this.menuZapperNearbyTitle = menuZapperNearbyTitle;
    this.orderAheadMenu = orderAheadMenu;
    this.payMeMenu = payMeMenu;
    this.paymentMethodsMenu = paymentMethodsMenu;
    this.settingsMenu = settingsMenu;
    this.unreadInboxMenuBadge = unreadInboxMenuBadge;
    this.zapperNearbyMenu = zapperNearbyMenu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returned as ScrollView rather than View, so callers can scroll the menu without a cast.
    return rootView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attachment happens through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the current lookup; after a break it names the view that
    // was not found.
    int id;
    // Lookups run alphabetically by field name, and the first null stops the sequence, so later
    // views are never checked in that call.
    missingId: {
      id = R.id.feedbackMenu;
      LinearLayoutCompat feedbackMenu = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMenu == null) {
        break missingId;
      }

      id = R.id.helpMenu;
      LinearLayoutCompat helpMenu = ViewBindings.findChildViewById(rootView, id);
      if (helpMenu == null) {
        break missingId;
      }

      id = R.id.historyMenu;
      LinearLayoutCompat historyMenu = ViewBindings.findChildViewById(rootView, id);
      if (historyMenu == null) {
        break missingId;
      }

      id = R.id.inboxMenu;
      LinearLayoutCompat inboxMenu = ViewBindings.findChildViewById(rootView, id);
      if (inboxMenu == null) {
        break missingId;
      }

      // From here the ids switch to snake case, with menu_paymentMethod_* mixing both styles,
      // while the fields stay camel case.
      id = R.id.menu_order_ahead_icon;
      AppCompatImageView menuOrderAheadIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuOrderAheadIcon == null) {
        break missingId;
      }

      id = R.id.menu_order_ahead_title;
      AppCompatTextView menuOrderAheadTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuOrderAheadTitle == null) {
        break missingId;
      }

      id = R.id.menu_paymentMethod_icon;
      AppCompatImageView menuPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.menu_paymentMethod_title;
      AppCompatTextView menuPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.menu_zapper_nearby_icon;
      AppCompatImageView menuZapperNearbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuZapperNearbyIcon == null) {
        break missingId;
      }

      id = R.id.menu_zapper_nearby_title;
      AppCompatTextView menuZapperNearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuZapperNearbyTitle == null) {
        break missingId;
      }

      id = R.id.orderAheadMenu;
      LinearLayoutCompat orderAheadMenu = ViewBindings.findChildViewById(rootView, id);
      if (orderAheadMenu == null) {
        break missingId;
      }

      id = R.id.payMeMenu;
      LinearLayoutCompat payMeMenu = ViewBindings.findChildViewById(rootView, id);
      if (payMeMenu == null) {
        break missingId;
      }

      id = R.id.paymentMethodsMenu;
      LinearLayoutCompat paymentMethodsMenu = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsMenu == null) {
        break missingId;
      }

      id = R.id.settingsMenu;
      LinearLayoutCompat settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      id = R.id.unread_inbox_menu_badge;
      AppCompatTextView unreadInboxMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadInboxMenuBadge == null) {
        break missingId;
      }

      // This is the last lookup, so its id is reported only if all fifteen earlier views were
      // found.
      id = R.id.zapperNearbyMenu;
      LinearLayoutCompat zapperNearbyMenu = ViewBindings.findChildViewById(rootView, id);
      if (zapperNearbyMenu == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The root cast to ScrollView is the
      // last check and throws ClassCastException for any other root type.
      return new MenuLayoutBinding((ScrollView) rootView, feedbackMenu, helpMenu, historyMenu,
          inboxMenu, menuOrderAheadIcon, menuOrderAheadTitle, menuPaymentMethodIcon,
          menuPaymentMethodTitle, menuZapperNearbyIcon, menuZapperNearbyTitle, orderAheadMenu,
          payMeMenu, paymentMethodsMenu, settingsMenu, unreadInboxMenuBadge, zapperNearbyMenu);
    }
    // Example: if settingsMenu is absent, the thirteen lookups before it succeed and id is
    // R.id.settingsMenu. The exception message then ends with that id's full resource name, of the
    // form package:id/settingsMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
