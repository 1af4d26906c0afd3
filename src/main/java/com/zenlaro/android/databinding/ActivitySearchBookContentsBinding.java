/*
 * Binds R.layout.activity_search_book_contents, a LinearLayout holding a Button, an EditText and a
 * ListView, to typed references. inflate creates the tree and passes it to bind. bind looks up
 * query_button, query_text_view and result_list_view in that order and throws a
 * NullPointerException naming the first one absent. Only a tree where all three are found yields
 * an instance, through the private constructor.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ActivitySearchBookContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button queryButton;

  @NonNull
  public final EditText queryTextView;

  @NonNull
  public final ListView resultListView;

  private ActivitySearchBookContentsBinding(@NonNull LinearLayout rootView,
      @NonNull Button queryButton, @NonNull EditText queryTextView,
      @NonNull ListView resultListView) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.queryTextView = queryTextView;
    this.resultListView = resultListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBookContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBookContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below so the parent still supplies
    // layout parameters. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search_book_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBookContentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if query_text_view is missing, id holds R.id.query_text_view at the break and
    // the message names it, even if result_list_view is missing too.
    missingId: {
      id = R.id.query_button;
      Button queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.query_text_view;
      EditText queryTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryTextView == null) {
        break missingId;
      }

      id = R.id.result_list_view;
      ListView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySearchBookContentsBinding((LinearLayout) rootView, queryButton,
          queryTextView, resultListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
