/*
 * Binds the notification_expanded layout, which has the same shape as the notification one: a
 * LinearLayout root holding an image and two text views, all required. inflate creates the tree
 * and passes its root to bind, which looks up each child by id, casts it and keeps it in a final
 * field.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationExpandedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView notificationImage;

  public final TextView notificationInfo;

  public final TextView notificationTitle;

  private NotificationExpandedBinding(LinearLayout rootView, ImageView notificationImage,
      TextView notificationInfo, TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationImage = notificationImage;
    this.notificationInfo = notificationInfo;
    this.notificationTitle = notificationTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationExpandedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation even though attaching is deferred;
    // addView then attaches only when asked, and it throws if parent is null in that case.
    View root = inflater.inflate(R.layout.notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationExpandedBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of the labelled block straight to the error path and skips the
    // constructor, so no partly filled binding is ever returned.
    missingId: {
      id = R.id.notification_image;
      ImageView notificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_info;
      TextView notificationInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationInfo == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new NotificationExpandedBinding((LinearLayout) rootView, notificationImage,
          notificationInfo, notificationTitle);
    }
    // getResourceName turns the stored id into a readable name such as
    // package:id/notification_title, so the exception points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
