/*
 * Inflates the dialog_auth2 layout and gives typed access to its three button text views and its
 * message text. Either inflate overload inflates without attaching, attaches by hand if asked, and
 * then delegates to bind. bind requires six children, including the button layout and the title,
 * and fails with a NullPointerException naming the first id it cannot find.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.todayVideo.R;

public final class DialogAuth2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView message;

  /**
   * Called only from bind once all six lookups have succeeded. Only the root, the three buttons
   * and the message are kept as fields.
   */
  private DialogAuth2Binding(@NonNull FrameLayout rootView, @NonNull TextView button1,
      @NonNull TextView button2, @NonNull TextView button3, @NonNull LinearLayout buttonLayout,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the common dialog case: no parent is given and nothing is attached, so the caller
   * places the returned root itself.
   */
  @NonNull
  public static DialogAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs. With
    // a null parent no layout params are generated for that root.
    View root = inflater.inflate(R.layout.dialog_auth2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuth2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button1;
      TextView button1 = (TextView) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = (TextView) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = (TextView) rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      // The button layout's id is taken from com.smart.system.webview.R, not the app's R class.
      id = com.smart.system.webview.R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogAuth2Binding((FrameLayout) rootView, button1, button2, button3, buttonLayout,
          message, title);
    }
    // id still holds the lookup that failed, so the message names the missing view's resource, for
    // example one ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
