/*
 * Binds a HeroCarouselViewHolder's pager and its left and right arrow images from a source view,
 * and passes page selections from the pager on to the holder's onPageSelected. The constructor
 * does every lookup and registers the page listener. unbind then clears the holder's fields and
 * detaches that same listener, and it can succeed only once per binding.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.HeroCarouselViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeroCarouselViewHolder_ViewBinding implements Unbinder {
  private HeroCarouselViewHolder target;

  /**
   * Holds the pager view so that unbind can remove the listener from it after the holder's own
   * field has been nulled.
   */
  private View heroRvListView;

  private ViewPager.OnPageChangeListener heroRvListPageChangeListener;

  public HeroCarouselViewHolder_ViewBinding(final HeroCarouselViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if hero_rv_list is missing from the source, and the description
    // string names both the field and the callback for that error.
    view = Utils.findRequiredView(source, R.id.hero_rv_list, "field 'hViewPager' and method 'onPageSelected'");
    target.hViewPager = Utils.castView(view, R.id.hero_rv_list, "field 'hViewPager'", HeroCarouselViewPager.class);
    heroRvListView = view;
    // Only page selection reaches the holder; scroll progress and scroll state changes are
    // ignored.
    heroRvListPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(heroRvListPageChangeListener);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeroCarouselViewHolder target = this.target;
    // Clearing target below makes a second unbind call throw here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hViewPager = null;
    target.leftArrow = null;
    target.rightArrow = null;

    ((ViewPager) heroRvListView).removeOnPageChangeListener(heroRvListPageChangeListener);
    heroRvListPageChangeListener = null;
    heroRvListView = null;
  }
}
