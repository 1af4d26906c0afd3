/*
 * Gives typed access to the three TextViews in the view_book_contents_list_item layout, whose root
 * is a SearchBookContentsListItem from la.droid.lib.zxing.result.book. inflate builds the tree
 * detached, adds it to parent when asked, and hands the root to bind. bind finds each TextView by
 * ID in a fixed order, throws at the first missing one, and casts the root last.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

import la.droid.lib.zxing.result.book.SearchBookContentsListItem;

public final class ViewBookContentsListItemBinding implements ViewBinding {
  /**
   * Typed as the row class, so getRoot gives callers that type without a cast.
   */
  private final SearchBookContentsListItem rootView;

  public final TextView btnCopiar;

  public final TextView pageNumberView;

  public final TextView snippetView;

  private ViewBookContentsListItemBinding(SearchBookContentsListItem rootView, TextView btnCopiar,
      TextView pageNumberView, TextView snippetView) {
    this.rootView = rootView;
    this.btnCopiar = btnCopiar;
    this.pageNumberView = pageNumberView;
    this.snippetView = snippetView;
  }

  @Override
  public SearchBookContentsListItem getRoot() {
    return rootView;
  }

  public static ViewBookContentsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBookContentsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_book_contents_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBookContentsListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing ID, and id keeps that value for the message after the
      // block.
      id = R.id.btn_copiar;
      TextView btnCopiar = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiar == null) {
        break missingId;
      }

      id = R.id.page_number_view;
      TextView pageNumberView = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.snippet_view;
      TextView snippetView = ViewBindings.findChildViewById(rootView, id);
      if (snippetView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of the wrong type
      // throws a ClassCastException only when every child is present.
      return new ViewBookContentsListItemBinding((SearchBookContentsListItem) rootView, btnCopiar,
          pageNumberView, snippetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
