package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalveno.distributor.R;
import views.ViewBinder;

/**
 * View binding for the profile toolbar. It holds direct view references, has no rebinding, and is
 * created only through bind.
 */
public final class ToolbarProfileBinding {
  private final Toolbar rootView;
  
  public final ImageView ivNotification;
  
  public final ImageView ivUserProfile;
  
  public final TextView tvMobile;
  
  public final TextView tvName;
  
  public final TextView tvNoticeBadge;
  
  /**
   * rootView and toolbar are the same object. llProfile is looked up only so that bind fails when
   * it is absent, and it is not stored.
   */
  private ToolbarProfileBinding(Toolbar rootView, Toolbar toolbar, ImageView ivNotification, ImageView ivUserProfile, LinearLayout llProfile, TextView tvMobile, TextView tvName, TextView tvNoticeBadge) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.ivUserProfile = ivUserProfile;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNoticeBadge = tvNoticeBadge;
  }
  
  public static ToolbarProfileBinding bind(View view) {
    // The root view must itself be a Toolbar, otherwise this cast throws.
    Toolbar toolbar = (Toolbar)view;
    // missingId is moved forward before each lookup, so a null result reports the first required
    // view that is absent.
    int missingId = R.id.iv_notification;
    ImageView notificationView = (ImageView)ViewBinder.findChildViewById(view, R.id.iv_notification);
    if (notificationView != null) {
      missingId = R.id.iv_user_profile;
      ImageView userProfileView = (ImageView)ViewBinder.findChildViewById(view, R.id.iv_user_profile);
      if (userProfileView != null) {
        missingId = R.id.ll_profile;
        LinearLayout linearLayout = (LinearLayout)ViewBinder.findChildViewById(view, R.id.ll_profile);
        if (linearLayout != null) {
          missingId = R.id.tv_mobile;
          TextView mobileView = (TextView)ViewBinder.findChildViewById(view, R.id.tv_mobile);
          if (mobileView != null) {
            missingId = R.id.tv_name;
            TextView nameView = (TextView)ViewBinder.findChildViewById(view, R.id.tv_name);
            if (nameView != null) {
              missingId = R.id.tv_notice_badge;
              TextView noticeBadgeView = (TextView)ViewBinder.findChildViewById(view, R.id.tv_notice_badge);
              if (noticeBadgeView != null)
                return new ToolbarProfileBinding(toolbar, toolbar, notificationView, userProfileView, linearLayout, mobileView, nameView, noticeBadgeView); 
            } 
          } 
        } 
      } 
    } 
    // getResourceName gives the full package, type and entry name of the id. Lookups stop at the
    // first missing view, so only that one is reported.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public Toolbar getToolbar() {
    return this.rootView;
  }
}
