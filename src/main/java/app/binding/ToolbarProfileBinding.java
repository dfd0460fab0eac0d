/*
 * View binding for a toolbar layout. bind treats the given view as the Toolbar root, finds six
 * required child views by id and builds an instance that exposes five of them as public fields. If
 * any child is absent, it fails with a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalveno.distributor.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarProfileBinding {
  private final Toolbar rootView;
  
  public final ImageView notificationButton;
  
  public final ImageView profileImage;
  
  /**
   * This field holds the view with id tv_mobile, because bind passes that view in this position.
   */
  public final TextView roleText;
  
  public final TextView nameText;
  
  public final TextView notificationBadge;
  
  private ToolbarProfileBinding(Toolbar rootView, Toolbar toolbar, ImageView notificationButton, ImageView profileImage, LinearLayout llProfile, TextView roleText, TextView nameText, TextView notificationBadge) {
    this.rootView = rootView;
    this.notificationButton = notificationButton;
    this.profileImage = profileImage;
    this.roleText = roleText;
    this.nameText = nameText;
    this.notificationBadge = notificationBadge;
  }
  
  public static ToolbarProfileBinding bind(View view) {
    // This cast throws ClassCastException if the root is not a Toolbar.
    Toolbar toolbar = (Toolbar)view;
    // missingId is moved forward before each lookup, so when a lookup returns null, the id left in
    // it is the one reported. For example, with iv_notification present and iv_user_profile
    // absent, the message names iv_user_profile.
    int missingId = R.id.iv_notification;
    ImageView notificationView = ViewBindings.findChildViewById(view, R.id.iv_notification);
    if (notificationView != null) {
      missingId = R.id.iv_user_profile;
      ImageView userProfileView = ViewBindings.findChildViewById(view, R.id.iv_user_profile);
      if (userProfileView != null) {
        missingId = R.id.ll_profile;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.ll_profile);
        if (linearLayout != null) {
          missingId = R.id.tv_mobile;
          TextView mobileView = ViewBindings.findChildViewById(view, R.id.tv_mobile);
          if (mobileView != null) {
            missingId = R.id.tv_name;
            TextView nameView = ViewBindings.findChildViewById(view, R.id.tv_name);
            if (nameView != null) {
              missingId = R.id.tv_notice_badge;
              TextView noticeBadgeView = ViewBindings.findChildViewById(view, R.id.tv_notice_badge);
              if (noticeBadgeView != null)
                return new ToolbarProfileBinding(toolbar, toolbar, notificationView, userProfileView, linearLayout, mobileView, nameView, noticeBadgeView); 
            } 
          } 
        } 
      } 
    } 
    // getResourceName turns the numeric id into its full resource name for the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public Toolbar getToolbar() {
    return this.rootView;
  }
}
