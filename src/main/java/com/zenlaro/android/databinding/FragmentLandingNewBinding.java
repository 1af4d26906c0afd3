/*
 * Binds the views of the fragment_landing_new layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root to bind directly.
 * bind looks up each required child id in a fixed order and calls the private constructor only
 * when all of them are found. The first missing id stops the lookups and is reported in a
 * NullPointerException. The root is kept privately, returned from getRoot, and also exposed as
 * landingScreenBackground.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * Instances are created only through bind, so every public field is non-null and never reassigned
 * for the life of the binding. The views they point to are still mutable and belong to the
 * inflated hierarchy.
 */
public final class FragmentLandingNewBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is always a CoordinatorLayout because bind casts to that
   * type, and the same object is also published as landingScreenBackground.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This CoordinatorLayout is found among the root's descendants, so it is a separate nested view
   * and not the root itself.
   */
  @NonNull
  public final CoordinatorLayout activitiesBottomSheet;

  @NonNull
  public final LinearLayoutCompat bottomNavBackground;

  @NonNull
  public final LinearLayoutCompat bottomNavBackgroundLeft;

  @NonNull
  public final LinearLayoutCompat bottomNavBackgroundRight;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final CardView bottomNavigationCardView;

  @NonNull
  public final LinearLayoutCompat btnLoyalty;

  @NonNull
  public final LinearLayoutCompat btnShops;

  @NonNull
  public final LinearLayoutCompat btnVouchers;

  @NonNull
  public final LinearLayoutCompat btnZapperGoodsAndServices;

  @NonNull
  public final LinearLayoutCompat dummyFeedStatusBar;

  @NonNull
  public final LinearLayoutCompat dummyNavBar;

  /**
   * The RelativeLayout and FrameLayout fields use the app's own classes from base.views.controls,
   * not the android.widget classes of the same simple name. The layout must declare those classes
   * at these ids, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout frostBackground;

  @NonNull
  public final RelativeLayout landingBtnScan;

  @NonNull
  public final RelativeLayout landingBtnScanInfo;

  @NonNull
  public final AppCompatTextView landingFaceFront;

  @NonNull
  public final AppCompatImageView landingImQR;

  @NonNull
  public final FrameLayout landingOutterRing;

  @NonNull
  public final RelativeLayout landingScanButton;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same instance, and changing one changes the other.
   */
  @NonNull
  public final CoordinatorLayout landingScreenBackground;

  @NonNull
  public final AppCompatImageView landingScreenLoyaltyCardsButtonImage;

  @NonNull
  public final AppCompatTextView landingScreenLoyaltyCardsLabel;

  @NonNull
  public final AppCompatImageView landingScreenNearbyButtonImage;

  @NonNull
  public final AppCompatTextView landingScreenShopsLabel;

  @NonNull
  public final AppCompatTextView landingScreenTopLeftLabel;

  @NonNull
  public final AppCompatImageView landingScreenVouchersButtonImage;

  @NonNull
  public final AppCompatTextView landingScreenVouchersLabel;

  @NonNull
  public final LinearLayoutCompat layLanding;

  @NonNull
  public final Space navBarSpacer;

  /**
   * Only the container view is held here; any fragment placed in it is managed through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView navHostActivityFeed;

  @NonNull
  public final FrameLayout quadrantFrameLayout;

  @NonNull
  public final RelativeLayout relativelayoutShadowOverlay;

  @NonNull
  public final FrameLayout scannerContent;

  @NonNull
  public final RelativeLayout scannerLayout;

  /**
   * Bound from the id shop_, so the field name and the layout id differ by the trailing
   * underscore.
   */
  @NonNull
  public final AppCompatImageView shop;

  /**
   * Each unread badge is bound as two independent fields, a LinearLayoutCompat container and an
   * AppCompatTextView for its count. The binding keeps no link between them, so callers update
   * each one separately.
   */
  @NonNull
  public final LinearLayoutCompat unreadLoyaltyBadge;

  @NonNull
  public final AppCompatTextView unreadLoyaltyBadgeCount;

  @NonNull
  public final LinearLayoutCompat unreadMessageBadge;

  @NonNull
  public final AppCompatTextView unreadMessageBadgeCount;

  @NonNull
  public final LinearLayoutCompat unreadTopLeftBadge;

  @NonNull
  public final AppCompatTextView unreadTopLeftBadgeCount;

  /**
   * The id here is unread_voucher_badge_count while the container below uses
   * unread_vouchers_badge; both names stand as declared in the layout.
   */
  @NonNull
  public final AppCompatTextView unreadVoucherBadgeCount;

  @NonNull
  public final LinearLayoutCompat unreadVouchersBadge;

  /**
   * Private, so only bind can create a binding, and only after it has found every argument. The
   * constructor just stores references and does no lookups or checks of its own.
   */
  private FragmentLandingNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activitiesBottomSheet,
      @NonNull LinearLayoutCompat bottomNavBackground,
      @NonNull LinearLayoutCompat bottomNavBackgroundLeft,
      @NonNull LinearLayoutCompat bottomNavBackgroundRight,
      @NonNull BottomNavigationView bottomNavView, @NonNull CardView bottomNavigationCardView,
      @NonNull LinearLayoutCompat btnLoyalty, @NonNull LinearLayoutCompat btnShops,
      @NonNull LinearLayoutCompat btnVouchers,
      @NonNull LinearLayoutCompat btnZapperGoodsAndServices,
      @NonNull LinearLayoutCompat dummyFeedStatusBar, @NonNull LinearLayoutCompat dummyNavBar,
      @NonNull RelativeLayout frostBackground, @NonNull RelativeLayout landingBtnScan,
      @NonNull RelativeLayout landingBtnScanInfo, @NonNull AppCompatTextView landingFaceFront,
      @NonNull AppCompatImageView landingImQR, @NonNull FrameLayout landingOutterRing,
      @NonNull RelativeLayout landingScanButton,
      @NonNull CoordinatorLayout landingScreenBackground,
      @NonNull AppCompatImageView landingScreenLoyaltyCardsButtonImage,
      @NonNull AppCompatTextView landingScreenLoyaltyCardsLabel,
      @NonNull AppCompatImageView landingScreenNearbyButtonImage,
      @NonNull AppCompatTextView landingScreenShopsLabel,
      @NonNull AppCompatTextView landingScreenTopLeftLabel,
      @NonNull AppCompatImageView landingScreenVouchersButtonImage,
      @NonNull AppCompatTextView landingScreenVouchersLabel, @NonNull LinearLayoutCompat layLanding,
      @NonNull Space navBarSpacer, @NonNull FragmentContainerView navHostActivityFeed,
      @NonNull FrameLayout quadrantFrameLayout,
      @NonNull RelativeLayout relativelayoutShadowOverlay, @NonNull FrameLayout scannerContent,
      @NonNull RelativeLayout scannerLayout, @NonNull AppCompatImageView shop,
      @NonNull LinearLayoutCompat unreadLoyaltyBadge,
      @NonNull AppCompatTextView unreadLoyaltyBadgeCount,
      @NonNull LinearLayoutCompat unreadMessageBadge,
      @NonNull AppCompatTextView unreadMessageBadgeCount,
      @NonNull LinearLayoutCompat unreadTopLeftBadge,
      @NonNull AppCompatTextView unreadTopLeftBadgeCount,
      @NonNull AppCompatTextView unreadVoucherBadgeCount,
      @NonNull LinearLayoutCompat unreadVouchersBadge) {
    this.rootView = rootView;
    this.activitiesBottomSheet = activitiesBottomSheet;
    this.bottomNavBackground = bottomNavBackground;
    this.bottomNavBackgroundLeft = bottomNavBackgroundLeft;
    this.bottomNavBackgroundRight = bottomNavBackgroundRight;
    this.bottomNavView = bottomNavView;
    this.bottomNavigationCardView = bottomNavigationCardView;
    this.btnLoyalty = btnLoyalty;
    this.btnShops = btnShops;
    this.btnVouchers = btnVouchers;
    this.btnZapperGoodsAndServices = btnZapperGoodsAndServices;
    this.dummyFeedStatusBar = dummyFeedStatusBar;
    this.dummyNavBar = dummyNavBar;
    this.frostBackground = frostBackground;
    this.landingBtnScan = landingBtnScan;
    this.landingBtnScanInfo = landingBtnScanInfo;
    this.landingFaceFront = landingFaceFront;
    this.landingImQR = landingImQR;
    this.landingOutterRing = landingOutterRing;
    this.landingScanButton = landingScanButton;
    this.landingScreenBackground = landingScreenBackground;
    this.landingScreenLoyaltyCardsButtonImage = landingScreenLoyaltyCardsButtonImage;
    this.landingScreenLoyaltyCardsLabel = landingScreenLoyaltyCardsLabel;
    this.landingScreenNearbyButtonImage = landingScreenNearbyButtonImage;
    this.landingScreenShopsLabel = landingScreenShopsLabel;
    this.landingScreenTopLeftLabel = landingScreenTopLeftLabel;
    this.landingScreenVouchersButtonImage = landingScreenVouchersButtonImage;
    this.landingScreenVouchersLabel = landingScreenVouchersLabel;
    this.layLanding = layLanding;
    this.navBarSpacer = navBarSpacer;
    this.navHostActivityFeed = navHostActivityFeed;
    this.quadrantFrameLayout = quadrantFrameLayout;
    this.relativelayoutShadowOverlay = relativelayoutShadowOverlay;
    this.scannerContent = scannerContent;
    this.scannerLayout = scannerLayout;
    this.shop = shop;
    this.unreadLoyaltyBadge = unreadLoyaltyBadge;
    this.unreadLoyaltyBadgeCount = unreadLoyaltyBadgeCount;
    this.unreadMessageBadge = unreadMessageBadge;
    this.unreadMessageBadgeCount = unreadMessageBadgeCount;
    this.unreadTopLeftBadge = unreadTopLeftBadge;
    this.unreadTopLeftBadgeCount = unreadTopLeftBadgeCount;
    this.unreadVoucherBadgeCount = unreadVoucherBadgeCount;
    this.unreadVouchersBadge = unreadVouchersBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root gets layout
    // params generated by that parent. Attaching is then done by hand below, which keeps the
    // inflated root as the return value instead of the parent that LayoutInflater would return
    // when attaching.
    View root = inflater.inflate(R.layout.fragment_landing_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching, so if a view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentLandingNewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // A successful run returns from inside the labeled block, so the code after it runs only on
    // failure. The lookups follow this fixed order, so when several ids are missing only the first
    // is reported: with both btnShops and shop_ absent, the message names btnShops.
    missingId: {
      id = R.id.activities_bottom_sheet;
      // findChildViewById searches rootView's descendants, not rootView itself, and its generic
      // result is cast unchecked to the declared type. A view of another class at this id
      // therefore throws ClassCastException here instead of breaking out.
      CoordinatorLayout activitiesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (activitiesBottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomNavBackground;
      LinearLayoutCompat bottomNavBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBackground == null) {
        break missingId;
      }

      id = R.id.bottomNavBackgroundLeft;
      LinearLayoutCompat bottomNavBackgroundLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBackgroundLeft == null) {
        break missingId;
      }

      id = R.id.bottomNavBackgroundRight;
      LinearLayoutCompat bottomNavBackgroundRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBackgroundRight == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationCardView;
      CardView bottomNavigationCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCardView == null) {
        break missingId;
      }

      id = R.id.btnLoyalty;
      LinearLayoutCompat btnLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (btnLoyalty == null) {
        break missingId;
      }

      id = R.id.btnShops;
      LinearLayoutCompat btnShops = ViewBindings.findChildViewById(rootView, id);
      if (btnShops == null) {
        break missingId;
      }

      id = R.id.btnVouchers;
      LinearLayoutCompat btnVouchers = ViewBindings.findChildViewById(rootView, id);
      if (btnVouchers == null) {
        break missingId;
      }

      id = R.id.btnZapperGoodsAndServices;
      LinearLayoutCompat btnZapperGoodsAndServices = ViewBindings.findChildViewById(rootView, id);
      if (btnZapperGoodsAndServices == null) {
        break missingId;
      }

      id = R.id.dummyFeedStatusBar;
      LinearLayoutCompat dummyFeedStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyFeedStatusBar == null) {
        break missingId;
      }

      id = R.id.dummyNavBar;
      LinearLayoutCompat dummyNavBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyNavBar == null) {
        break missingId;
      }

      id = R.id.frostBackground;
      RelativeLayout frostBackground = ViewBindings.findChildViewById(rootView, id);
      if (frostBackground == null) {
        break missingId;
      }

      id = R.id.landing_btnScan;
      RelativeLayout landingBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (landingBtnScan == null) {
        break missingId;
      }

      id = R.id.landing_btnScanInfo;
      RelativeLayout landingBtnScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (landingBtnScanInfo == null) {
        break missingId;
      }

      id = R.id.landing_face_front;
      AppCompatTextView landingFaceFront = ViewBindings.findChildViewById(rootView, id);
      if (landingFaceFront == null) {
        break missingId;
      }

      id = R.id.landing_imQR;
      AppCompatImageView landingImQR = ViewBindings.findChildViewById(rootView, id);
      if (landingImQR == null) {
        break missingId;
      }

      id = R.id.landing_outterRing;
      FrameLayout landingOutterRing = ViewBindings.findChildViewById(rootView, id);
      if (landingOutterRing == null) {
        break missingId;
      }

      id = R.id.landing_scan_button;
      RelativeLayout landingScanButton = ViewBindings.findChildViewById(rootView, id);
      if (landingScanButton == null) {
        break missingId;
      }

      // No lookup here, because the root itself is this view. If rootView is not a
      // CoordinatorLayout, this cast throws before the remaining ids are checked.
      CoordinatorLayout landingScreenBackground = (CoordinatorLayout) rootView;

      id = R.id.landing_screen_loyalty_cards_button_image;
      AppCompatImageView landingScreenLoyaltyCardsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenLoyaltyCardsButtonImage == null) {
        break missingId;
      }

      id = R.id.landing_screen_loyalty_cards_label;
      AppCompatTextView landingScreenLoyaltyCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenLoyaltyCardsLabel == null) {
        break missingId;
      }

      id = R.id.landing_screen_nearby_button_image;
      AppCompatImageView landingScreenNearbyButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenNearbyButtonImage == null) {
        break missingId;
      }

      id = R.id.landing_screen_shops_label;
      AppCompatTextView landingScreenShopsLabel = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenShopsLabel == null) {
        break missingId;
      }

      id = R.id.landing_screen_top_left_label;
      AppCompatTextView landingScreenTopLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenTopLeftLabel == null) {
        break missingId;
      }

      id = R.id.landing_screen_vouchers_button_image;
      AppCompatImageView landingScreenVouchersButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenVouchersButtonImage == null) {
        break missingId;
      }

      id = R.id.landing_screen_vouchers_label;
      AppCompatTextView landingScreenVouchersLabel = ViewBindings.findChildViewById(rootView, id);
      if (landingScreenVouchersLabel == null) {
        break missingId;
      }

      id = R.id.layLanding;
      LinearLayoutCompat layLanding = ViewBindings.findChildViewById(rootView, id);
      if (layLanding == null) {
        break missingId;
      }

      id = R.id.navBarSpacer;
      Space navBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpacer == null) {
        break missingId;
      }

      id = R.id.nav_host_activity_feed;
      FragmentContainerView navHostActivityFeed = ViewBindings.findChildViewById(rootView, id);
      if (navHostActivityFeed == null) {
        break missingId;
      }

      id = R.id.quadrantFrameLayout;
      FrameLayout quadrantFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (quadrantFrameLayout == null) {
        break missingId;
      }

      id = R.id.relativelayout_shadow_overlay;
      RelativeLayout relativelayoutShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutShadowOverlay == null) {
        break missingId;
      }

      id = R.id.scannerContent;
      FrameLayout scannerContent = ViewBindings.findChildViewById(rootView, id);
      if (scannerContent == null) {
        break missingId;
      }

      id = R.id.scanner_layout;
      RelativeLayout scannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerLayout == null) {
        break missingId;
      }

      id = R.id.shop_;
      AppCompatImageView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.unread_loyalty_badge;
      LinearLayoutCompat unreadLoyaltyBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadLoyaltyBadge == null) {
        break missingId;
      }

      id = R.id.unread_loyalty_badge_count;
      AppCompatTextView unreadLoyaltyBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadLoyaltyBadgeCount == null) {
        break missingId;
      }

      id = R.id.unread_message_badge;
      LinearLayoutCompat unreadMessageBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageBadge == null) {
        break missingId;
      }

      id = R.id.unread_message_badge_count;
      AppCompatTextView unreadMessageBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageBadgeCount == null) {
        break missingId;
      }

      id = R.id.unread_top_left_badge;
      LinearLayoutCompat unreadTopLeftBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadTopLeftBadge == null) {
        break missingId;
      }

      id = R.id.unread_top_left_badge_count;
      AppCompatTextView unreadTopLeftBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadTopLeftBadgeCount == null) {
        break missingId;
      }

      id = R.id.unread_voucher_badge_count;
      AppCompatTextView unreadVoucherBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadVoucherBadgeCount == null) {
        break missingId;
      }

      id = R.id.unread_vouchers_badge;
      LinearLayoutCompat unreadVouchersBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadVouchersBadge == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The root is cast again and passed
      // twice, once as rootView and once as landingScreenBackground.
      return new FragmentLandingNewBinding((CoordinatorLayout) rootView, activitiesBottomSheet,
          bottomNavBackground, bottomNavBackgroundLeft, bottomNavBackgroundRight, bottomNavView,
          bottomNavigationCardView, btnLoyalty, btnShops, btnVouchers, btnZapperGoodsAndServices,
          dummyFeedStatusBar, dummyNavBar, frostBackground, landingBtnScan, landingBtnScanInfo,
          landingFaceFront, landingImQR, landingOutterRing, landingScanButton,
          landingScreenBackground, landingScreenLoyaltyCardsButtonImage,
          landingScreenLoyaltyCardsLabel, landingScreenNearbyButtonImage, landingScreenShopsLabel,
          landingScreenTopLeftLabel, landingScreenVouchersButtonImage,
          landingScreenVouchersLabel, layLanding, navBarSpacer, navHostActivityFeed,
          quadrantFrameLayout, relativelayoutShadowOverlay, scannerContent, scannerLayout, shop,
          unreadLoyaltyBadge, unreadLoyaltyBadgeCount, unreadMessageBadge,
          unreadMessageBadgeCount, unreadTopLeftBadge, unreadTopLeftBadgeCount,
          unreadVoucherBadgeCount, unreadVouchersBadge);
    }
    // id still holds the last id tried, which is the one whose lookup failed. getResourceName
    // turns it into the full package:type/entry form, for example
    // com.zenlaro.android:id/bottomNavView.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it; it propagates out
    // of bind and out of either inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
