/*
 * Binds the notification layout: inflate builds the view tree, and bind finds the image and the
 * two text views under the LinearLayout root and keeps them in final fields, so callers reach them
 * without repeated lookups. bind requires all three views, and the first one not found ends the
 * lookup and is reported by its resource name.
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

public final class NotificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView notificationImage;

  public final TextView notificationInfo;

  public final TextView notificationTitle;

  private NotificationBinding(LinearLayout rootView, ImageView notificationImage,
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

  public static NotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView sends every path through bind; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // The checks run image, then info, then title, so only the first missing view is reported; a
    // found view of the wrong class fails its cast instead.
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

      return new NotificationBinding((LinearLayout) rootView, notificationImage, notificationInfo,
          notificationTitle);
    }
    // For example, with the image found but the info view absent, id is notification_info here and
    // the message ends with a name of the form package:id/notification_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
