/*
 * Resolves data bindings for five layouts: given a layout resource id and its root view, it maps
 * the id through a SparseIntArray to a local code, checks that the view's tag reads
 * "layout/<name>_0", and builds the matching binding class. getLayoutId maps such tags back to
 * resource ids, convertBrIdToString names four binding variable ids from
 * app.velronor.today.BindingIds, and collectDependencies returns two further mappers in a fixed
 * order.
 */
package com.brarelix.jalrovia.velronor;

import app.databinding.HeroCarouselBinding;
import app.databinding.HeroCarouselItemBindingImpl;
import app.databinding.ActionCardBindingImpl;
import app.databinding.IconRowBindingImpl;
import app.databinding.VelroNorDetailFragmentBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_HEROCAROUSEL = 1;

  private static final int LAYOUT_HEROCAROUSELITEM = 2;

  private static final int LAYOUT_TAILOREDTODAYTILEITEM = 3;

  private static final int LAYOUT_VIEWMORETILEITEM = 4;

  private static final int LAYOUT_WHATSHAPPENINGDETAILFRAGMENT = 5;

  /**
   * Codes 1 to 5 are never 0, the value SparseIntArray.get returns for an absent key, so 0 means
   * the layout belongs elsewhere.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_carousel, LAYOUT_HEROCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_carousel_item, LAYOUT_HEROCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tailored_today_tile_item, LAYOUT_TAILOREDTODAYTILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_tile_item, LAYOUT_VIEWMORETILEITEM);
    // A layout registered here without a matching switch case falls through to null in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_happening_detail_fragment, LAYOUT_WHATSHAPPENINGDETAILFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.tailored_today_tile_item maps to 3, and a root tagged
    // "layout/tailored_today_tile_item_0" yields an ActionCardBindingImpl; a mismatched tag throws
    // IllegalArgumentException naming the received tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root for a known layout is an error, while an unknown layout returns null
      // before the tag is read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HEROCAROUSEL: {
          if ("layout/hero_carousel_0".equals(tag)) {
            return new HeroCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROCAROUSELITEM: {
          if ("layout/hero_carousel_item_0".equals(tag)) {
            return new HeroCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAILOREDTODAYTILEITEM: {
          if ("layout/tailored_today_tile_item_0".equals(tag)) {
            return new ActionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tailored_today_tile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMORETILEITEM: {
          if ("layout/view_more_tile_item_0".equals(tag)) {
            return new IconRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_tile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WHATSHAPPENINGDETAILFRAGMENT: {
          if ("layout/whats_happening_detail_fragment_0".equals(tag)) {
            return new VelroNorDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for whats_happening_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id absent from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No array case is handled, so every call here that passes the tag check returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags take the form "layout/<name>_0"; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    // The earlier null test is required because switching on a null String throws
    // NullPointerException.
    switch (tag) {
      case "layout/hero_carousel_0": return R.layout.hero_carousel;
      case "layout/hero_carousel_item_0": return R.layout.hero_carousel_item;
      case "layout/tailored_today_tile_item_0": return R.layout.tailored_today_tile_item;
      case "layout/view_more_tile_item_0": return R.layout.view_more_tile_item;
      case "layout/whats_happening_detail_fragment_0": return R.layout.whats_happening_detail_fragment;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The Today tiles' variables (app.velronor.today.BindingIds); null for any other id.
    switch (localId) {
      // Case labels must be distinct compile-time constants, so the BindingIds fields must be
      // constant ints with different values.
      case app.velronor.today.BindingIds._all: return "_all";
      case app.velronor.today.BindingIds.heroCarousel: return "heroCarousel";
      case app.velronor.today.BindingIds.heroItem: return "heroItem";
      case app.velronor.today.BindingIds.item: return "item";
      default: return null;
    }
  }

  @Override
  public List collectDependencies() {
    // The camera and tile modules bind no layouts of their own in this build, so they have no
    // mappers to list.
    ArrayList result = new ArrayList(2);
    // The base adapters mapper comes first, then the design module's mapper; the list is built
    // fresh on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    return result;
  }
}
