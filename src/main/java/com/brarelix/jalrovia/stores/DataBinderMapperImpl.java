/*
 * Maps the stores layouts to their data-binding classes and back. A static SparseIntArray turns
 * each of seven R.layout ids into a local code from 1 to 7; getDataBinder switches on that code
 * and builds a binding only when the root view's tag names the same layout. getLayoutId maps a tag
 * back to its resource id, convertBrIdToString names binding-variable ids, and collectDependencies
 * supplies further mappers. The array is filled once in the static block and only read afterwards.
 */
package com.brarelix.jalrovia.stores;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import stores.binding.CategoriesFragmentBindingImpl;
import stores.binding.CategoryItemBindingImpl;
import stores.binding.EmptySearchResultBindingImpl;
import stores.binding.MappingTileBindingImpl;
import stores.binding.StoreDetailsBindingImpl;
import stores.binding.StoreFragmentBindingImpl;
import stores.binding.StoreItemBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not one of these.
   */
  private static final int LAYOUT_CATEGORIESFRAGMENT = 1;

  private static final int LAYOUT_CATEGORYITEM = 2;

  private static final int LAYOUT_EMPTYSEARCHRESULT = 3;

  private static final int LAYOUT_LAYOUTMAPPINGTILE = 4;

  private static final int LAYOUT_MAPSTOREITEM = 5;

  private static final int LAYOUT_STOREFRAGMENT = 6;

  private static final int LAYOUT_STOREITEM = 7;

  /**
   * Capacity matches the seven layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.categories_fragment, LAYOUT_CATEGORIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_search_result, LAYOUT_EMPTYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mapping_tile, LAYOUT_LAYOUTMAPPINGTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_store_item, LAYOUT_MAPSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_fragment, LAYOUT_STOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_item, LAYOUT_STOREITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.store_item gives 7, while an unregistered layout id gives 0, skips the
    // switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // For a known layout a missing tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORIESFRAGMENT: {
          // The literal's equals is called on the tag, so a non-String tag simply fails to match;
          // any mismatching tag throws instead of returning null.
          if("layout/categories_fragment_0".equals(tag)) {
            return new CategoriesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categories_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSEARCHRESULT: {
          if("layout/empty_search_result_0".equals(tag)) {
            return new EmptySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAPPINGTILE: {
          if("layout/layout_mapping_tile_0".equals(tag)) {
            return new MappingTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mapping_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSTOREITEM: {
          if("layout/map_store_item_0".equals(tag)) {
            // map_store_item is bound by StoreDetailsBindingImpl, whose name differs from the
            // layout's.
            return new StoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_store_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREFRAGMENT: {
          if("layout/store_fragment_0".equals(tag)) {
            return new StoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREITEM: {
          if("layout/store_item_0".equals(tag)) {
            // store_item is bound by StoreItemBinding2.
            return new StoreItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for store_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built here, so every call that
      // does not throw returns null.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
    // The inverse of getDataBinder's tag checks: "layout/store_item_0" gives R.layout.store_item.
    switch (tag) {
      case "layout/categories_fragment_0": return R.layout.categories_fragment;
      case "layout/category_item_0": return R.layout.category_item;
      case "layout/empty_search_result_0": return R.layout.empty_search_result;
      case "layout/layout_mapping_tile_0": return R.layout.layout_mapping_tile;
      case "layout/map_store_item_0": return R.layout.map_store_item;
      case "layout/store_fragment_0": return R.layout.store_fragment;
      case "layout/store_item_0": return R.layout.store_item;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The stores layouts' variables (databinding.DataBindingIds); null for any other id.
    switch (localId) {
      case databinding.DataBindingIds._all: return "_all";
      case databinding.DataBindingIds.CATEGORIES_VIEW_MODEL: return "categoriesViewModel";
      case databinding.DataBindingIds.CLICKABLE_ITEM: return "clickableItem";
      case databinding.DataBindingIds.STORE: return "store";
      case databinding.DataBindingIds.STORES_VIEW_MODEL: return "storesViewModel";
      case databinding.DataBindingIds.STORE_VIEW_MODEL: return "storeViewModel";
      case databinding.DataBindingIds.VIEW_MODEL: return "viewModel";
      default: return null;
    }
  }

  @Override
  public List collectDependencies() {
    // The maps and tile layouts have no mapper of their own in this build (the root mapper lists
    // the modules that do).
    ArrayList result = new ArrayList(2);
    // The list holds exactly these two mappers, in the order added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    return result;
  }
}
