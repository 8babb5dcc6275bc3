/*
 * Binds the views of a FrgProductOfMonth layout into that fragment's fields and connects four
 * image views to click handlers, then undoes all of it in unbind(). The constructor looks up each
 * view by resource id inside the given source view, checks its widget type, and stores it in the
 * matching field on the target. For the photo booth, my points, store locator and social feed
 * images it also keeps the View in a private field and installs a debouncing click listener that
 * calls a no-argument method on the target. unbind() is meant to run once after construction: it
 * nulls every bound field, removes the four listeners and drops the target, so a second call
 * throws. Both entry points are marked @UiThread or touch views, so they belong on the main
 * thread.
 */
package com.ixtania.kalyanjewellers.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.kalyanjewellers.R;

/**
 * Pairs with one FrgProductOfMonth instance, from the constructor until unbind(). Every field
 * assignment here has a matching null assignment in unbind(), so a view added to one list must be
 * added to the other.
 */
public class FrgProductOfMonth_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(). unbind() reads a null value as proof that the
   * bindings were already cleared.
   */
  private FrgProductOfMonth target;

  /**
   * Keeps the iv_photo_booth view, separate from the fragment's own field, so unbind() can still
   * remove its click listener after the fragment field has been nulled.
   */
  private View view7f09034b;

  /**
   * Keeps the iv_my_points view so unbind() can detach its click listener.
   */
  private View view7f090354;

  /**
   * Keeps the iv_store_locator view so unbind() can detach its click listener.
   */
  private View view7f090357;

  /**
   * Keeps the iv_social_feed view so unbind() can detach its click listener.
   */
  private View view7f090368;

  /**
   * source must be the inflated root that contains every id below. Each lookup is a required
   * lookup, so a missing id or a view of the wrong class makes ButterKnife throw an
   * IllegalStateException, and the fragment is then left partly bound. The target parameter is
   * final because the anonymous listeners capture it.
   */
  @UiThread
  public FrgProductOfMonth_ViewBinding(final FrgProductOfMonth target, View source) {
    this.target = target;

    // Scratch reference reused for each of the four clickable views. Each of them needs the raw
    // View both for the cast into the fragment field and for attaching the listener.
    View view;
    // Each lookup searches only below source. The quoted text is used only in the error message
    // when the id is absent or has the wrong type.
    target.ll_tab_hp = Utils.findRequiredViewAsType(source, R.id.ll_tab_hp, "field 'll_tab_hp'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
    target.rl_points = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rl_points'", RelativeLayout.class);
    target.ll_offer = Utils.findRequiredViewAsType(source, R.id.ll_offer, "field 'll_offer'", LinearLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.ll_cat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'll_cat'", LinearLayout.class);
    target.cat_container = Utils.findRequiredViewAsType(source, R.id.cat_container, "field 'cat_container'", LinearLayout.class);
    target.ll_cat_main = Utils.findRequiredViewAsType(source, R.id.ll_cat_main, "field 'll_cat_main'", LinearLayout.class);
    target.ll_popular_products = Utils.findRequiredViewAsType(source, R.id.ll_popular_products, "field 'll_popular_products'", LinearLayout.class);
    target.ll_sf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'll_sf'", LinearLayout.class);
    target.ll_raf = Utils.findRequiredViewAsType(source, R.id.ll_raf, "field 'll_raf'", LinearLayout.class);
    target.ll_ramf = Utils.findRequiredViewAsType(source, R.id.ll_ramf, "field 'll_ramf'", LinearLayout.class);
    target.ll_myfav = Utils.findRequiredViewAsType(source, R.id.ll_myfav, "field 'll_myfav'", LinearLayout.class);
    target.rl_cat1 = Utils.findRequiredViewAsType(source, R.id.rl_cat1, "field 'rl_cat1'", RelativeLayout.class);
    target.rl_cat2 = Utils.findRequiredViewAsType(source, R.id.rl_cat2, "field 'rl_cat2'", RelativeLayout.class);
    target.rl_cat3 = Utils.findRequiredViewAsType(source, R.id.rl_cat3, "field 'rl_cat3'", RelativeLayout.class);
    target.rl_cat4 = Utils.findRequiredViewAsType(source, R.id.rl_cat4, "field 'rl_cat4'", RelativeLayout.class);
    target.rl_cat5 = Utils.findRequiredViewAsType(source, R.id.rl_cat5, "field 'rl_cat5'", RelativeLayout.class);
    target.rl_cat6 = Utils.findRequiredViewAsType(source, R.id.rl_cat6, "field 'rl_cat6'", RelativeLayout.class);
    target.rl_cat7 = Utils.findRequiredViewAsType(source, R.id.rl_cat7, "field 'rl_cat7'", RelativeLayout.class);
    // For clickable views, lookup and cast are separate steps. The description names both the
    // field and the handler method, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_photo_booth, "field 'iv_photo_booth' and method 'onPhotoBoothClicked'");
    target.iv_photo_booth = Utils.castView(view, R.id.iv_photo_booth, "field 'iv_photo_booth'", ImageView.class);
    // The same View object is saved here so its listener can be cleared in unbind() without going
    // through the fragment's field.
    view7f09034b = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore calls onPhotoBoothClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured target, not this.target. The listener keeps the fragment
        // reachable until unbind() removes the listener, and after unbind() no call arrives here.
        target.onPhotoBoothClicked();
      }
    });
    // Same pattern as the photo booth image: required lookup, cast to ImageView, saved View, then
    // a debounced click handler.
    view = Utils.findRequiredView(source, R.id.iv_my_points, "field 'iv_my_points' and method 'onMyPointsClicked'");
    target.iv_my_points = Utils.castView(view, R.id.iv_my_points, "field 'iv_my_points'", ImageView.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards a debounced tap on the points image to the fragment's onMyPointsClicked().
        target.onMyPointsClicked();
      }
    });
    // Third clickable image. A missing or non-ImageView iv_store_locator aborts the constructor
    // before any of the later fields are bound.
    view = Utils.findRequiredView(source, R.id.iv_store_locator, "field 'iv_store_locator' and method 'onStoreLocatorClicked'");
    target.iv_store_locator = Utils.castView(view, R.id.iv_store_locator, "field 'iv_store_locator'", ImageView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards a debounced tap on the store locator image to the fragment's
        // onStoreLocatorClicked().
        target.onStoreLocatorClicked();
      }
    });
    // The field name and the layout id differ here (m_tv_fav_icon against tv_fav_icon). Renaming
    // either side means updating this line and the error text, or the lookup throws at runtime.
    target.m_tv_fav_icon = Utils.findRequiredViewAsType(source, R.id.tv_fav_icon, "field 'm_tv_fav_icon'", TextView.class);
    target.brand_listing_text_l = Utils.findRequiredViewAsType(source, R.id.brand_listing_text_l, "field 'brand_listing_text_l'", TextView.class);
    target.brand_listing_text = Utils.findRequiredViewAsType(source, R.id.brand_listing_text, "field 'brand_listing_text'", TextView.class);
    target.brand_listing_text_r = Utils.findRequiredViewAsType(source, R.id.brand_listing_text_r, "field 'brand_listing_text_r'", TextView.class);
    target.photo_booth_text_l = Utils.findRequiredViewAsType(source, R.id.photo_booth_text_l, "field 'photo_booth_text_l'", TextView.class);
    target.photo_booth_text = Utils.findRequiredViewAsType(source, R.id.photo_booth_text, "field 'photo_booth_text'", TextView.class);
    target.photo_booth_text_r = Utils.findRequiredViewAsType(source, R.id.photo_booth_text_r, "field 'photo_booth_text_r'", TextView.class);
    target.my_points_text_l = Utils.findRequiredViewAsType(source, R.id.my_points_text_l, "field 'my_points_text_l'", TextView.class);
    target.my_points_text = Utils.findRequiredViewAsType(source, R.id.my_points_text, "field 'my_points_text'", TextView.class);
    target.my_points_text_r = Utils.findRequiredViewAsType(source, R.id.my_points_text_r, "field 'my_points_text_r'", TextView.class);
    target.my_points2 = Utils.findRequiredViewAsType(source, R.id.my_points2, "field 'my_points2'", TextView.class);
    target.offers_discounts_text_l = Utils.findRequiredViewAsType(source, R.id.offers_discounts_text_l, "field 'offers_discounts_text_l'", TextView.class);
    target.offers_discounts_text = Utils.findRequiredViewAsType(source, R.id.offers_discounts_text, "field 'offers_discounts_text'", TextView.class);
    target.offers_discounts_text_r = Utils.findRequiredViewAsType(source, R.id.offers_discounts_text_r, "field 'offers_discounts_text_r'", TextView.class);
    target.store_locator_text_l = Utils.findRequiredViewAsType(source, R.id.store_locator_text_l, "field 'store_locator_text_l'", TextView.class);
    target.store_locator_text = Utils.findRequiredViewAsType(source, R.id.store_locator_text, "field 'store_locator_text'", TextView.class);
    target.store_locator_text_r = Utils.findRequiredViewAsType(source, R.id.store_locator_text_r, "field 'store_locator_text_r'", TextView.class);
    // Field tv_txt_brands reads the layout id txt_brands, and the next line pairs m_tv_brands_icon
    // with brands_icon. These field-to-id pairings are not derived from the names, so both sides
    // must stay in step.
    target.tv_txt_brands = Utils.findRequiredViewAsType(source, R.id.txt_brands, "field 'tv_txt_brands'", TextView.class);
    target.m_tv_brands_icon = Utils.findRequiredViewAsType(source, R.id.brands_icon, "field 'm_tv_brands_icon'", TextView.class);
    // Contest and pre-book labels drop the tv_ prefix in their layout ids: tv_enter_contest_text
    // is bound to enter_contest_text.
    target.tv_enter_contest_text = Utils.findRequiredViewAsType(source, R.id.enter_contest_text, "field 'tv_enter_contest_text'", TextView.class);
    target.tv_enter_contest_icon = Utils.findRequiredViewAsType(source, R.id.enter_contest_icon, "field 'tv_enter_contest_icon'", TextView.class);
    target.tv_pre_book_text = Utils.findRequiredViewAsType(source, R.id.pre_book_text, "field 'tv_pre_book_text'", TextView.class);
    target.tv_city_text = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'tv_city_text'", TextView.class);
    target.tv_store_locator_text = Utils.findRequiredViewAsType(source, R.id.tv_store_locator_text, "field 'tv_store_locator_text'", TextView.class);
    target.tv_pre_book_icon = Utils.findRequiredViewAsType(source, R.id.pre_book_icon, "field 'tv_pre_book_icon'", TextView.class);
    target.edit_search_icon = Utils.findRequiredViewAsType(source, R.id.edit_search_icon, "field 'edit_search_icon'", TextView.class);
    // frame_pom and brands_text_layout must be RelativeLayouts in the layout. Any other container
    // class fails the type check even when the id is present.
    target.frame_pom = Utils.findRequiredViewAsType(source, R.id.frame_pom, "field 'frame_pom'", RelativeLayout.class);
    target.brands_text_layout = Utils.findRequiredViewAsType(source, R.id.brands_text_layout, "field 'brands_text_layout'", RelativeLayout.class);
    // The tab text views are bound in selected and unselected pairs for tabs 1 and 2, but only the
    // unselected view for tab 3, so the fragment can reach no selected view for tab 3 through
    // these fields.
    target.tab1_selected = Utils.findRequiredViewAsType(source, R.id.tab1_selected, "field 'tab1_selected'", TextView.class);
    target.tab1_unselected = Utils.findRequiredViewAsType(source, R.id.tab1_unselected, "field 'tab1_unselected'", TextView.class);
    target.tab2_selected = Utils.findRequiredViewAsType(source, R.id.tab2_selected, "field 'tab2_selected'", TextView.class);
    target.tab2_unselected = Utils.findRequiredViewAsType(source, R.id.tab2_unselected, "field 'tab2_unselected'", TextView.class);
    target.tab3_unselected = Utils.findRequiredViewAsType(source, R.id.tab3_unselected, "field 'tab3_unselected'", TextView.class);
    // The section headings below follow a left, centre and right triple per section (cat, pp,
    // myfav, sf, raf, ramf). All three views of each triple must exist in the layout.
    target.cat_text_l = Utils.findRequiredViewAsType(source, R.id.cat_text_l, "field 'cat_text_l'", TextView.class);
    target.cat_text = Utils.findRequiredViewAsType(source, R.id.cat_text, "field 'cat_text'", TextView.class);
    target.cat_text_r = Utils.findRequiredViewAsType(source, R.id.cat_text_r, "field 'cat_text_r'", TextView.class);
    target.pp_text_l = Utils.findRequiredViewAsType(source, R.id.pp_text_l, "field 'pp_text_l'", TextView.class);
    target.pp_text = Utils.findRequiredViewAsType(source, R.id.pp_text, "field 'pp_text'", TextView.class);
    target.pp_text_r = Utils.findRequiredViewAsType(source, R.id.pp_text_r, "field 'pp_text_r'", TextView.class);
    target.myfav_text_l = Utils.findRequiredViewAsType(source, R.id.myfav_text_l, "field 'myfav_text_l'", TextView.class);
    target.myfav_text = Utils.findRequiredViewAsType(source, R.id.myfav_text, "field 'myfav_text'", TextView.class);
    target.myfav_text_r = Utils.findRequiredViewAsType(source, R.id.myfav_text_r, "field 'myfav_text_r'", TextView.class);
    target.sf_text_l = Utils.findRequiredViewAsType(source, R.id.sf_text_l, "field 'sf_text_l'", TextView.class);
    target.sf_text = Utils.findRequiredViewAsType(source, R.id.sf_text, "field 'sf_text'", TextView.class);
    target.sf_text_r = Utils.findRequiredViewAsType(source, R.id.sf_text_r, "field 'sf_text_r'", TextView.class);
    target.raf_text_l = Utils.findRequiredViewAsType(source, R.id.raf_text_l, "field 'raf_text_l'", TextView.class);
    target.raf_text = Utils.findRequiredViewAsType(source, R.id.raf_text, "field 'raf_text'", TextView.class);
    target.raf_text_r = Utils.findRequiredViewAsType(source, R.id.raf_text_r, "field 'raf_text_r'", TextView.class);
    target.ramf_text_l = Utils.findRequiredViewAsType(source, R.id.ramf_text_l, "field 'ramf_text_l'", TextView.class);
    target.ramf_text = Utils.findRequiredViewAsType(source, R.id.ramf_text, "field 'ramf_text'", TextView.class);
    target.ramf_text_r = Utils.findRequiredViewAsType(source, R.id.ramf_text_r, "field 'ramf_text_r'", TextView.class);
    // Seven category captions, cat_text1 to cat_text7, bound next to the seven rl_cat containers
    // above. The numbering on both sides matches one to one.
    target.cat_text1 = Utils.findRequiredViewAsType(source, R.id.cat_text1, "field 'cat_text1'", TextView.class);
    target.cat_text2 = Utils.findRequiredViewAsType(source, R.id.cat_text2, "field 'cat_text2'", TextView.class);
    target.cat_text3 = Utils.findRequiredViewAsType(source, R.id.cat_text3, "field 'cat_text3'", TextView.class);
    target.cat_text4 = Utils.findRequiredViewAsType(source, R.id.cat_text4, "field 'cat_text4'", TextView.class);
    target.cat_text5 = Utils.findRequiredViewAsType(source, R.id.cat_text5, "field 'cat_text5'", TextView.class);
    target.cat_text6 = Utils.findRequiredViewAsType(source, R.id.cat_text6, "field 'cat_text6'", TextView.class);
    target.cat_text7 = Utils.findRequiredViewAsType(source, R.id.cat_text7, "field 'cat_text7'", TextView.class);
    // Fourth and last clickable image, bound after the text views. Any lookup failure above
    // prevents this listener from ever being installed.
    view = Utils.findRequiredView(source, R.id.iv_social_feed, "field 'iv_social_feed' and method 'onSocialFeedClicked'");
    target.iv_social_feed = Utils.castView(view, R.id.iv_social_feed, "field 'iv_social_feed'", ImageView.class);
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards a debounced tap on the social feed image to the fragment's
        // onSocialFeedClicked().
        target.onSocialFeedClicked();
      }
    });
    // The refer-a-friend images are bound as plain fields with no listener here, so unbind() only
    // nulls them and has no listener to remove.
    target.iv_refer_a_friend = Utils.findRequiredViewAsType(source, R.id.iv_refer_a_friend, "field 'iv_refer_a_friend'", ImageView.class);
    target.iv_refer_a_married_friend = Utils.findRequiredViewAsType(source, R.id.iv_refer_a_married_friend, "field 'iv_refer_a_married_friend'", ImageView.class);
    // Field imageview_celebrity_pom reads the id iview_celebrity_pom. The spellings differ, and
    // the id spelling is the one that must match the layout.
    target.imageview_celebrity_pom = Utils.findRequiredViewAsType(source, R.id.iview_celebrity_pom, "field 'imageview_celebrity_pom'", ImageView.class);
    // RecyclerView and ViewPager are the support-library classes imported above, so the layout
    // must use those same classes for these ids or the type check throws.
    target.recycler_brands = Utils.findRequiredViewAsType(source, R.id.recycler_brands, "field 'recycler_brands'", RecyclerView.class);
    target.recycler_offer = Utils.findRequiredViewAsType(source, R.id.recycler_offer, "field 'recycler_offer'", RecyclerView.class);
    target.recycler_popular_products = Utils.findRequiredViewAsType(source, R.id.recycler_popular_products, "field 'recycler_popular_products'", RecyclerView.class);
    target.recycler_myfav = Utils.findRequiredViewAsType(source, R.id.recycler_myfav, "field 'recycler_myfav'", RecyclerView.class);
    target.tv_search_count = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tv_search_count'", TextView.class);
    // rv_recycler_search_names is bound to the id recycler_search_names, and the next line maps
    // mviewPager to the plain id viewpager.
    target.rv_recycler_search_names = Utils.findRequiredViewAsType(source, R.id.recycler_search_names, "field 'rv_recycler_search_names'", RecyclerView.class);
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mviewPager'", ViewPager.class);
    target.rf_viewPager = Utils.findRequiredViewAsType(source, R.id.rf_viewpager, "field 'rf_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the long run of null
    // assignments.
    FrgProductOfMonth target = this.target;
    // A second unbind() finds the target already null and throws here instead of clearing
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields are nulled, so a later call is rejected by the guard
    // above even if something below throws.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable. The fragment must not touch any of these fields after unbind().
    target.ll_tab_hp = null;
    target.ll_brand = null;
    target.ll_photo = null;
    target.ll_points = null;
    target.rl_points = null;
    target.ll_offer = null;
    target.ll_store = null;
    target.ll_cat = null;
    target.cat_container = null;
    target.ll_cat_main = null;
    target.ll_popular_products = null;
    target.ll_sf = null;
    target.ll_raf = null;
    target.ll_ramf = null;
    target.ll_myfav = null;
    target.rl_cat1 = null;
    target.rl_cat2 = null;
    target.rl_cat3 = null;
    target.rl_cat4 = null;
    target.rl_cat5 = null;
    target.rl_cat6 = null;
    target.rl_cat7 = null;
    target.iv_photo_booth = null;
    target.iv_my_points = null;
    target.iv_store_locator = null;
    target.m_tv_fav_icon = null;
    target.brand_listing_text_l = null;
    target.brand_listing_text = null;
    target.brand_listing_text_r = null;
    target.photo_booth_text_l = null;
    target.photo_booth_text = null;
    target.photo_booth_text_r = null;
    target.my_points_text_l = null;
    target.my_points_text = null;
    target.my_points_text_r = null;
    target.my_points2 = null;
    target.offers_discounts_text_l = null;
    target.offers_discounts_text = null;
    target.offers_discounts_text_r = null;
    target.store_locator_text_l = null;
    target.store_locator_text = null;
    target.store_locator_text_r = null;
    target.tv_txt_brands = null;
    target.m_tv_brands_icon = null;
    target.tv_enter_contest_text = null;
    target.tv_enter_contest_icon = null;
    target.tv_pre_book_text = null;
    target.tv_city_text = null;
    target.tv_store_locator_text = null;
    target.tv_pre_book_icon = null;
    target.edit_search_icon = null;
    target.frame_pom = null;
    target.brands_text_layout = null;
    target.tab1_selected = null;
    target.tab1_unselected = null;
    target.tab2_selected = null;
    target.tab2_unselected = null;
    target.tab3_unselected = null;
    target.cat_text_l = null;
    target.cat_text = null;
    target.cat_text_r = null;
    target.pp_text_l = null;
    target.pp_text = null;
    target.pp_text_r = null;
    target.myfav_text_l = null;
    target.myfav_text = null;
    target.myfav_text_r = null;
    target.sf_text_l = null;
    target.sf_text = null;
    target.sf_text_r = null;
    target.raf_text_l = null;
    target.raf_text = null;
    target.raf_text_r = null;
    target.ramf_text_l = null;
    target.ramf_text = null;
    target.ramf_text_r = null;
    target.cat_text1 = null;
    target.cat_text2 = null;
    target.cat_text3 = null;
    target.cat_text4 = null;
    target.cat_text5 = null;
    target.cat_text6 = null;
    target.cat_text7 = null;
    target.iv_social_feed = null;
    target.iv_refer_a_friend = null;
    target.iv_refer_a_married_friend = null;
    target.imageview_celebrity_pom = null;
    target.recycler_brands = null;
    target.recycler_offer = null;
    target.recycler_popular_products = null;
    target.recycler_myfav = null;
    target.tv_search_count = null;
    target.rv_recycler_search_names = null;
    target.mviewPager = null;
    target.rf_viewPager = null;

    // Removing the listener drops the anonymous object that holds the captured target. Doing it
    // after the fields are nulled is fine, because these private copies still point at the views.
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    // Same cleanup for the my points image. Without it a late tap could still call
    // onMyPointsClicked() on an unbound fragment.
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    // Detaches the store locator listener and drops the private reference to its view.
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    // Last of the four listeners. After this line the binding holds no reference to the fragment
    // or to any of its views.
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
  }
}
