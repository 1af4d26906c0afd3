/*
 * Inflates or wraps the contact-list screen layout and exposes each of its 23 named child views,
 * plus the root, as typed final fields. Both inflate overloads funnel into bind, which looks up
 * every required id in a fixed order under the root and stops at the first one that is absent. The
 * private constructor only stores what bind found, so every instance holds a non-null reference
 * for each field. The root view is exposed twice, through getRoot and through mainView, and both
 * fields hold the same object.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentContactListBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object stored in mainView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCloseContacts;

  @NonNull
  public final AppCompatButton btnInviteFriends;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnSettings;

  @NonNull
  public final RelativeLayout contactsContent;

  @NonNull
  public final RelativeLayout contactsHeader;

  @NonNull
  public final RelativeLayout contactsLoader;

  @NonNull
  public final AppCompatTextView errorContactName;

  @NonNull
  public final AppCompatTextView errorContactNumber;

  @NonNull
  public final AppCompatEditText etContactSearch;

  @NonNull
  public final AppCompatImageView imgLoader;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutNocontactsError;

  @NonNull
  public final LinearLayoutCompat layoutPermissionsError;

  @NonNull
  public final AppCompatTextView loaderText;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so mainView ==
   * getRoot().
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AppCompatImageView noContactsIcon;

  @NonNull
  public final RelativeLayout rlNoContactSearch;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  /**
   * Private, so instances come only from bind; the argument order here must match the call at the
   * end of bind, since several parameters share a type and a swap would compile silently.
   */
  private FragmentContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCloseContacts, @NonNull AppCompatButton btnInviteFriends,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnSettings,
      @NonNull RelativeLayout contactsContent, @NonNull RelativeLayout contactsHeader,
      @NonNull RelativeLayout contactsLoader, @NonNull AppCompatTextView errorContactName,
      @NonNull AppCompatTextView errorContactNumber, @NonNull AppCompatEditText etContactSearch,
      @NonNull AppCompatImageView imgLoader, @NonNull AppCompatImageView ivErrorIcon,
      @NonNull LinearLayoutCompat layoutErrorDisplay, @NonNull LinearLayoutCompat layoutErrorIcon,
      @NonNull LinearLayoutCompat layoutNocontactsError,
      @NonNull LinearLayoutCompat layoutPermissionsError, @NonNull AppCompatTextView loaderText,
      @NonNull RelativeLayout mainView, @NonNull AppCompatImageView noContactsIcon,
      @NonNull RelativeLayout rlNoContactSearch, @NonNull RecyclerView rvContactList,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.btnCloseContacts = btnCloseContacts;
    this.btnInviteFriends = btnInviteFriends;
    this.btnNext = btnNext;
    this.btnSettings = btnSettings;
    this.contactsContent = contactsContent;
    this.contactsHeader = contactsHeader;
    this.contactsLoader = contactsLoader;
    this.errorContactName = errorContactName;
    this.errorContactNumber = errorContactNumber;
    this.etContactSearch = etContactSearch;
    this.imgLoader = imgLoader;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorDisplay = layoutErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutNocontactsError = layoutNocontactsError;
    this.layoutPermissionsError = layoutPermissionsError;
    this.loaderText = loaderText;
    this.mainView = mainView;
    this.noContactsIcon = noContactsIcon;
    this.rlNoContactSearch = rlNoContactSearch;
    this.rvContactList = rvContactList;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  /**
   * Narrows the ViewBinding return type to the imported RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent; passing true with null fails at parent.addView with
   * a NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only supplies layout params, and
    // attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout lacks any required id, so a view that is inflated but fails to bind has
    // already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in the order below; the first null ends the
   * labelled block with id still holding that view's id, and nothing after it is looked up.
   */
  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break is the only way to reach the error path; a normal exit always
    // returns from inside it.
    missingId: {
      id = R.id.btnCloseContacts;
      // A null here means no view with this id was found under rootView; a view of the wrong class
      // would instead fail at this assignment with a ClassCastException.
      AppCompatImageView btnCloseContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseContacts == null) {
        break missingId;
      }

      id = R.id.btn_invite_friends;
      AppCompatButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.contactsContent;
      RelativeLayout contactsContent = ViewBindings.findChildViewById(rootView, id);
      if (contactsContent == null) {
        break missingId;
      }

      id = R.id.contactsHeader;
      RelativeLayout contactsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactsHeader == null) {
        break missingId;
      }

      id = R.id.contactsLoader;
      RelativeLayout contactsLoader = ViewBindings.findChildViewById(rootView, id);
      if (contactsLoader == null) {
        break missingId;
      }

      id = R.id.errorContactName;
      AppCompatTextView errorContactName = ViewBindings.findChildViewById(rootView, id);
      if (errorContactName == null) {
        break missingId;
      }

      id = R.id.errorContactNumber;
      AppCompatTextView errorContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (errorContactNumber == null) {
        break missingId;
      }

      id = R.id.etContactSearch;
      AppCompatEditText etContactSearch = ViewBindings.findChildViewById(rootView, id);
      if (etContactSearch == null) {
        break missingId;
      }

      id = R.id.img_loader;
      AppCompatImageView imgLoader = ViewBindings.findChildViewById(rootView, id);
      if (imgLoader == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_error_display;
      LinearLayoutCompat layoutErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDisplay == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_nocontacts_error;
      LinearLayoutCompat layoutNocontactsError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNocontactsError == null) {
        break missingId;
      }

      id = R.id.layout_permissions_error;
      LinearLayoutCompat layoutPermissionsError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionsError == null) {
        break missingId;
      }

      id = R.id.loaderText;
      AppCompatTextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      // Cast rather than looked up, so it never breaks out; if the root is not this RelativeLayout
      // type it throws ClassCastException instead of the missing-view error, and id is left at
      // R.id.loaderText.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.noContactsIcon;
      AppCompatImageView noContactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noContactsIcon == null) {
        break missingId;
      }

      id = R.id.rlNoContactSearch;
      RelativeLayout rlNoContactSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlNoContactSearch == null) {
        break missingId;
      }

      id = R.id.rvContactList;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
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

      // Reached only when all 22 lookups succeeded; rootView is passed both as the root and,
      // through mainView, as a field.
      return new FragmentContactListBinding((RelativeLayout) rootView, btnCloseContacts,
          btnInviteFriends, btnNext, btnSettings, contactsContent, contactsHeader, contactsLoader,
          errorContactName, errorContactNumber, etContactSearch, imgLoader, ivErrorIcon,
          layoutErrorDisplay, layoutErrorIcon, layoutNocontactsError, layoutPermissionsError,
          loaderText, mainView, noContactsIcon, rlNoContactSearch, rvContactList, tvErrorMessage,
          tvSubErrorMessage);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry; for
    // example, if btn_next is absent, id still holds R.id.btn_next and its name ends in
    // id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the message names the view
    // the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
