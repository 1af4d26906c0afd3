/*
 * Binds the fragment_comment layout to typed view fields. inflate builds the view tree and hands
 * its root to bind. bind finds each required child by id and passes them to the private
 * constructor. bind can also be called on a tree inflated elsewhere, as long as its root is a
 * LinearLayout. All fields are final and set once.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button commentSubmit;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final RelativeLayout paymentToolbarContainer;

  private FragmentCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button commentSubmit, @NonNull EditText edtComment, @NonNull TextView merchantName,
      @NonNull RelativeLayout paymentToolbarContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.commentSubmit = commentSubmit;
    this.edtComment = edtComment;
    this.merchantName = merchantName;
    this.paymentToolbarContainer = paymentToolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets it supply layout params while the layout root
    // itself is returned. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. If btnClose is
    // found but comment_submit is not, the message names comment_submit and the later ids go
    // unchecked.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.comment_submit;
      Button commentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentSubmit == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.payment_toolbar_container;
      RelativeLayout paymentToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbarContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, a check made only after all
      // five children were found.
      return new FragmentCommentBinding((LinearLayout) rootView, btnClose, commentSubmit, edtComment,
          merchantName, paymentToolbarContainer);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
