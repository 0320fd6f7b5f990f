/*
 * Resolves a layout resource id and an inflated view's root tag to the matching data-binding
 * implementation for thirteen layouts, and maps tags back to layout ids and binding-variable ids
 * to names. getDataBinder first converts the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that constant and checks the view's tag against
 * the expected layout string before constructing the binding. getLayoutId and convertBrIdToString
 * read two nested lookup tables. All tables are static, filled once in static initialisers and
 * only read afterwards.
 */
package com.jalrovia.parking.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.databinding.CinemaValidationTileItemBindingImpl;
import com.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBindingImpl;
import com.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingAddPlateItemBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingHomeFragmentBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingPaymentViewFragmentBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingTileItemDarkBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingTileItemLightBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingTileItemValetBindingImpl;
import com.jalrovia.parking.ui.databinding.ParkingVehicleUnavailableItemBindingImpl;
import com.jalrovia.parking.ui.databinding.SharePlateAcceptInviteFragmentBindingImpl;
import com.jalrovia.parking.ui.databinding.SharePlateInviteFragmentBindingImpl;
import com.jalrovia.parking.ui.databinding.SharePlateManagementFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout. No constant may be 0, and each must be unique.
   */
  private static final int LAYOUT_CINEMAVALIDATIONTILEITEM = 1;

  private static final int LAYOUT_LAYOUTPARKINGTIMINGDETAILS = 2;

  private static final int LAYOUT_LAYOUTPARKINGVEHICLEDETAILS = 3;

  private static final int LAYOUT_PARKINGADDPLATEITEM = 4;

  private static final int LAYOUT_PARKINGHOMEFRAGMENT = 5;

  private static final int LAYOUT_PARKINGPAYMENTVIEWFRAGMENT = 6;

  private static final int LAYOUT_PARKINGTILEITEMDARK = 7;

  private static final int LAYOUT_PARKINGTILEITEMLIGHT = 8;

  private static final int LAYOUT_PARKINGTILEITEMVALET = 9;

  private static final int LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM = 10;

  private static final int LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT = 11;

  private static final int LAYOUT_SHAREPLATEINVITEFRAGMENT = 12;

  private static final int LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT = 13;

  // Maps layout resource ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Every layout added here needs a matching case in getDataBinder and a tag entry in
    // LayoutTagLookup. A layout put here without a case runs past the end of the switch and
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cinema_validation_tile_item, LAYOUT_CINEMAVALIDATIONTILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_timing_details, LAYOUT_LAYOUTPARKINGTIMINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_vehicle_details, LAYOUT_LAYOUTPARKINGVEHICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_add_plate_item, LAYOUT_PARKINGADDPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_home_fragment, LAYOUT_PARKINGHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_payment_view_fragment, LAYOUT_PARKINGPAYMENTVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_dark, LAYOUT_PARKINGTILEITEMDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_light, LAYOUT_PARKINGTILEITEMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_valet, LAYOUT_PARKINGTILEITEMVALET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_vehicle_unavailable_item, LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_accept_invite_fragment, LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_invite_fragment, LAYOUT_SHAREPLATEINVITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_management_fragment, LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base adapters mapper followed by two instances of this class, in that order. The
    // initial capacity of 3 matches the three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalrovia.parking.ui.DataBinderMapperImpl());
    result.add(new com.jalrovia.parking.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0, skip the whole block and fall through to return null.
    // For example, R.layout.parking_home_fragment maps to 5, which selects the
    // parking_home_fragment case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag records which layout file produced the view. A missing tag on a known layout
      // throws rather than yielding a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CINEMAVALIDATIONTILEITEM: {
          // Only the _0 tag of each layout is accepted. Any other tag, including one from a
          // different layout, throws with the received value in the message.
          if("layout/cinema_validation_tile_item_0".equals(tag)) {
            return new CinemaValidationTileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cinema_validation_tile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARKINGTIMINGDETAILS: {
          if("layout/layout_parking_timing_details_0".equals(tag)) {
            return new LayoutParkingTimingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parking_timing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARKINGVEHICLEDETAILS: {
          if("layout/layout_parking_vehicle_details_0".equals(tag)) {
            return new LayoutParkingVehicleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parking_vehicle_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGADDPLATEITEM: {
          if("layout/parking_add_plate_item_0".equals(tag)) {
            return new ParkingAddPlateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_add_plate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGHOMEFRAGMENT: {
          if("layout/parking_home_fragment_0".equals(tag)) {
            return new ParkingHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGPAYMENTVIEWFRAGMENT: {
          if("layout/parking_payment_view_fragment_0".equals(tag)) {
            return new ParkingPaymentViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_payment_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMDARK: {
          if("layout/parking_tile_item_dark_0".equals(tag)) {
            return new ParkingTileItemDarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_dark is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMLIGHT: {
          if("layout/parking_tile_item_light_0".equals(tag)) {
            return new ParkingTileItemLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_light is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMVALET: {
          if("layout/parking_tile_item_valet_0".equals(tag)) {
            return new ParkingTileItemValetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_valet is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM: {
          if("layout/parking_vehicle_unavailable_item_0".equals(tag)) {
            return new ParkingVehicleUnavailableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_vehicle_unavailable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT: {
          if("layout/share_plate_accept_invite_fragment_0".equals(tag)) {
            return new SharePlateAcceptInviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_accept_invite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEINVITEFRAGMENT: {
          if("layout/share_plate_invite_fragment_0".equals(tag)) {
            return new SharePlateInviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_invite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT: {
          if("layout/share_plate_management_fragment_0".equals(tag)) {
            return new SharePlateManagementFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_management_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not one of the thirteen layouts in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both yield 0, the same value used for missing entries elsewhere,
    // so callers can test for 0 to mean no layout. For example, "layout/parking_tile_item_dark_0"
    // returns R.layout.parking_tile_item_dark.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 4, so this method can return null. For
    // example, id 4 gives "viewModel" and id 7 gives null.
    String tmpVal = BrIdLookup.brNameById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts. When that tag is
      // present, or the layout is unknown, the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Kept in a nested class so the map is built only when getLayoutId first touches it, not when
   * the outer class loads. Keys must match the tag strings compared in getDataBinder exactly, or a
   * tag-to-id round trip fails.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(13);

    static {
      layoutIdByTag.put("layout/cinema_validation_tile_item_0", R.layout.cinema_validation_tile_item);
      layoutIdByTag.put("layout/layout_parking_timing_details_0", R.layout.layout_parking_timing_details);
      layoutIdByTag.put("layout/layout_parking_vehicle_details_0", R.layout.layout_parking_vehicle_details);
      layoutIdByTag.put("layout/parking_add_plate_item_0", R.layout.parking_add_plate_item);
      layoutIdByTag.put("layout/parking_home_fragment_0", R.layout.parking_home_fragment);
      layoutIdByTag.put("layout/parking_payment_view_fragment_0", R.layout.parking_payment_view_fragment);
      layoutIdByTag.put("layout/parking_tile_item_dark_0", R.layout.parking_tile_item_dark);
      layoutIdByTag.put("layout/parking_tile_item_light_0", R.layout.parking_tile_item_light);
      layoutIdByTag.put("layout/parking_tile_item_valet_0", R.layout.parking_tile_item_valet);
      layoutIdByTag.put("layout/parking_vehicle_unavailable_item_0", R.layout.parking_vehicle_unavailable_item);
      layoutIdByTag.put("layout/share_plate_accept_invite_fragment_0", R.layout.share_plate_accept_invite_fragment);
      layoutIdByTag.put("layout/share_plate_invite_fragment_0", R.layout.share_plate_invite_fragment);
      layoutIdByTag.put("layout/share_plate_management_fragment_0", R.layout.share_plate_management_fragment);
    }
  }

  /**
   * Ids 0 to 4 are dense and fixed, and the capacity of 5 matches the five entries. Id 0 names the
   * "_all" entry.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brNameById = new SparseArray<String>(5);

    static {
      brNameById.put(0, "_all");
      brNameById.put(1, "card");
      brNameById.put(2, "item");
      brNameById.put(3, "model");
      brNameById.put(4, "viewModel");
    }
  }
}
