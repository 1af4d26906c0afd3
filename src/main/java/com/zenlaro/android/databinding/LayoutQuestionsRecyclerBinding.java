/*
 * Binds the questions layout: a LinearLayout root holding a RecyclerView. bind resolves that
 * RecyclerView by id. It either returns the binding or throws a NullPointerException carrying the
 * resource name of questionsRv.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutQuestionsRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questionsRv;

  private LayoutQuestionsRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questionsRv) {
    this.rootView = rootView;
    this.questionsRv = questionsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. The root is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_questions_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionsRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.questionsRv;
      // The local questions_rv ends up in the questionsRv field. With a single lookup, any
      // missing-view exception from bind always names questionsRv.
      RecyclerView questions_rv = ViewBindings.findChildViewById(rootView, id);
      if (questions_rv == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after the lookup succeeds.
      return new LayoutQuestionsRecyclerBinding((LinearLayout) rootView, questions_rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
