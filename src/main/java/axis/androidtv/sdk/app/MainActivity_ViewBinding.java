/*
 * ButterKnife binding that looks up MainActivity's views by id, assigns them to the activity's
 * fields and routes the home pager's page-selected event to onFeaturedPageSelected. It holds the
 * activity and the pager so that unbind can clear every field and detach the listener. unbind may
 * be called only once per binding.
 */
package axis.androidtv.sdk.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import axis.android.sdk.client.ui.widget.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0b01b6;

  private ViewPager.OnPageChangeListener view7f0b01b6OnPageChangeListener;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    // The pager is found once as a plain View, cast for the field, and also kept in view7f0b01b6
    // so the same listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.home_pager, "field 'homePager' and method 'onFeaturedPageSelected'");
    target.homePager = Utils.castView(view, R.id.home_pager, "field 'homePager'", CustomViewPager.class);
    view7f0b01b6 = view;
    // Only page selection is forwarded to the activity; the scroll callbacks are left empty.
    view7f0b01b6OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onFeaturedPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view7f0b01b6OnPageChangeListener);
    // No type is given here, so offlineView accepts any View.
    target.offlineView = Utils.findRequiredView(source, R.id.offline_bar, "field 'offlineView'");
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.ic_menu_btn, "field 'menuBtn'", ImageButton.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ic_search_btn, "field 'searchBtn'", ImageButton.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.ic_settings_btn, "field 'btnSettings'", ImageButton.class);
    target.btnNotifications = Utils.findRequiredViewAsType(source, R.id.ic_notifications_btn, "field 'btnNotifications'", ImageButton.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_parent, "field 'signLayout'", ViewGroup.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.ic_sign_btn, "field 'signBtn'", TextView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.ic_signup_btn, "field 'signUpBtn'", TextView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.ic_profile_btn, "field 'profileBtn'", ImageButton.class);
    target.blockScreenLayout = Utils.findRequiredViewAsType(source, R.id.block_screen_layout, "field 'blockScreenLayout'", RelativeLayout.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.main_loader, "field 'progressLoader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.navigationBar = null;
    target.homePager = null;
    target.offlineView = null;
    target.menuBtn = null;
    target.searchBtn = null;
    target.btnSettings = null;
    target.btnNotifications = null;
    target.signLayout = null;
    target.signBtn = null;
    target.signUpBtn = null;
    target.profileBtn = null;
    target.blockScreenLayout = null;
    target.progressLoader = null;

    ((ViewPager) view7f0b01b6).removeOnPageChangeListener(view7f0b01b6OnPageChangeListener);
    // Dropping the listener and pager references after the listener is removed keeps the binding
    // from holding them.
    view7f0b01b6OnPageChangeListener = null;
    view7f0b01b6 = null;
  }
}
