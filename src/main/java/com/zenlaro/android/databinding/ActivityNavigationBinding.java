/*
 * Binds the sixteen required views of activity_navigation, under a CoordinatorLayout root, to
 * typed final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * searches the root's descendants for each id in a fixed order and constructs the binding only
 * when all sixteen are found. Otherwise it throws, naming the first id that was not found. Several
 * fields use the project's own RelativeLayout and FrameLayout controls, so the layout must declare
 * those classes for the typed assignments to succeed.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the drawerLayout field is a descendant of it, found by lookup, not
   * the root itself.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnScan;

  @NonNull
  public final RelativeLayout btnScanInfo;

  /**
   * Found by searching below the CoordinatorLayout root, so the drawer must be nested inside it
   * rather than be the layout's root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView faceFront;

  @NonNull
  public final AppCompatImageView imBarcode;

  @NonNull
  public final AppCompatImageView imQR;

  @NonNull
  public final RelativeLayout layScan;

  @NonNull
  public final LinearLayout layoutDrawerContent;

  @NonNull
  public final RelativeLayout layoutSplashOverlay;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final NavigationView nvMenuDrawer;

  /**
   * Typed as the project's FrameLayout control, so a platform FrameLayout with this id fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout outterRing;

  @NonNull
  public final RelativeLayout relativelayoutShadowOverlay;

  @NonNull
  public final AppCompatImageView splashImageOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Parameter order matters beyond type checking: five parameters are RelativeLayout and three are
   * AppCompatImageView, so swapped arguments would compile and silently bind the wrong views.
   */
  private ActivityNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnScan, @NonNull RelativeLayout btnScanInfo,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatTextView faceFront,
      @NonNull AppCompatImageView imBarcode, @NonNull AppCompatImageView imQR,
      @NonNull RelativeLayout layScan, @NonNull LinearLayout layoutDrawerContent,
      @NonNull RelativeLayout layoutSplashOverlay, @NonNull FragmentContainerView navHost,
      @NonNull NavigationView nvMenuDrawer, @NonNull FrameLayout outterRing,
      @NonNull RelativeLayout relativelayoutShadowOverlay,
      @NonNull AppCompatImageView splashImageOverlay, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayoutCompat toolbarLayout) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnScanInfo = btnScanInfo;
    this.drawerLayout = drawerLayout;
    this.faceFront = faceFront;
    this.imBarcode = imBarcode;
    this.imQR = imQR;
    this.layScan = layScan;
    this.layoutDrawerContent = layoutDrawerContent;
    this.layoutSplashOverlay = layoutSplashOverlay;
    this.navHost = navHost;
    this.nvMenuDrawer = nvMenuDrawer;
    this.outterRing = outterRing;
    this.relativelayoutShadowOverlay = relativelayoutShadowOverlay;
    this.splashImageOverlay = splashImageOverlay;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by the branch below, and a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after this block with id still set to the id being
    // sought. If imQR and toolbar are both missing, imQR is reported, because it is searched sixth
    // and toolbar fifteenth.
    missingId: {
      id = R.id.btnScan;
      // findChildViewById checks each direct child's subtree in child order and returns the first
      // match. If an id appears more than once, the occurrence under the earliest child is the one
      // bound.
      RelativeLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnScanInfo;
      RelativeLayout btnScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnScanInfo == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.face_front;
      AppCompatTextView faceFront = ViewBindings.findChildViewById(rootView, id);
      if (faceFront == null) {
        break missingId;
      }

      id = R.id.imBarcode;
      AppCompatImageView imBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imBarcode == null) {
        break missingId;
      }

      id = R.id.imQR;
      AppCompatImageView imQR = ViewBindings.findChildViewById(rootView, id);
      if (imQR == null) {
        break missingId;
      }

      id = R.id.layScan;
      RelativeLayout layScan = ViewBindings.findChildViewById(rootView, id);
      if (layScan == null) {
        break missingId;
      }

      id = R.id.layoutDrawerContent;
      LinearLayout layoutDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerContent == null) {
        break missingId;
      }

      id = R.id.layoutSplashOverlay;
      RelativeLayout layoutSplashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplashOverlay == null) {
        break missingId;
      }

      id = R.id.nav_host;
      // The FragmentContainerView is only located here; nothing in this binding adds or manages
      // fragments in it.
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.nvMenuDrawer;
      NavigationView nvMenuDrawer = ViewBindings.findChildViewById(rootView, id);
      if (nvMenuDrawer == null) {
        break missingId;
      }

      id = R.id.outterRing;
      FrameLayout outterRing = ViewBindings.findChildViewById(rootView, id);
      if (outterRing == null) {
        break missingId;
      }

      id = R.id.relativelayout_shadow_overlay;
      RelativeLayout relativelayoutShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutShadowOverlay == null) {
        break missingId;
      }

      id = R.id.splashImageOverlay;
      AppCompatImageView splashImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (splashImageOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_navigation's root is not a
      // CoordinatorLayout, even when all sixteen lookups succeeded.
      return new ActivityNavigationBinding((CoordinatorLayout) rootView, btnScan, btnScanInfo,
          drawerLayout, faceFront, imBarcode, imQR, layScan, layoutDrawerContent,
          layoutSplashOverlay, navHost, nvMenuDrawer, outterRing, relativelayoutShadowOverlay,
          splashImageOverlay, toolbar, toolbarLayout);
    }
    // The resource name in the message tells which of the sixteen ids stopped binding; only that
    // first missing one is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
