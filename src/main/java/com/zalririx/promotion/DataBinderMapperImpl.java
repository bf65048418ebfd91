/*
 * Maps this module's data-binding layouts to their binding classes. A static SparseIntArray turns
 * each of four layout resource ids into a local constant. getDataBinder switches on that constant
 * and then on the view's tag to pick the binding class, and collectDependencies names the other
 * mappers consulted for layouts not listed here. For a known layout, a missing tag or one that
 * matches no expected string throws; an unknown layout id yields null.
 */
package com.zalririx.promotion;

import app.promotion.databinding.FragmentPromotionsBindingImpl;
import app.promotion.databinding.PromoCodeInputBindingImpl;
import app.promotion.databinding.PromotionListItemBindingImpl;
import app.promotion.databinding.PromotionScreenBinding;
import app.promotion.databinding.PromotionsLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTPROMOCODEINPUT = 1;

  private static final int LAYOUT_CURRENTPROMOTIONLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTPROMOTIONS = 3;

  private static final int LAYOUT_PROMOTIONSLAYOUT = 4;

  /**
   * Capacity 4 matches the four entries put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.component_promo_code_input, LAYOUT_COMPONENTPROMOCODEINPUT);
    layoutIds.put(R.layout.current_promotion_layout, LAYOUT_CURRENTPROMOTIONLAYOUT);
    layoutIds.put(R.layout.fragment_promotions, LAYOUT_FRAGMENTPROMOTIONS);
    layoutIds.put(R.layout.promotions_layout, LAYOUT_PROMOTIONSLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the androidx base-adapters mapper and the common module's mapper, each as a new
    // instance per call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, and the constants start at 1, so any id not
    // in layoutIds skips the switch and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTPROMOCODEINPUT: {
          if ("layout/component_promo_code_input_0".equals(tag)) {
            return new PromoCodeInputBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for component_promo_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENTPROMOTIONLAYOUT: {
          if ("layout/current_promotion_layout_0".equals(tag)) {
            return new PromotionListItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for current_promotion_layout is invalid. Received: " + tag);
        }
        // fragment_promotions has two tagged variants: a view tagged
        // "layout-land/fragment_promotions_0" gets PromotionScreenBinding, one tagged
        // "layout/fragment_promotions_0" gets FragmentPromotionsBindingImpl, and any other tag
        // throws IllegalArgumentException naming it.
        case  LAYOUT_FRAGMENTPROMOTIONS: {
          if ("layout-land/fragment_promotions_0".equals(tag)) {
            return new PromotionScreenBinding(mapper, view);
          }
          if ("layout/fragment_promotions_0".equals(tag)) {
            return new FragmentPromotionsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOTIONSLAYOUT: {
          if ("layout/promotions_layout_0".equals(tag)) {
            return new PromotionsLayoutBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for promotions_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // The multi-view variant only checks that the first view of a known layout has a tag; every
    // path that does not throw returns null, including a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
