/*
 * Lets Android data binding turn an inflated layout of this module into its binding class. A
 * static SparseIntArray maps each of the fifteen R.layout ids to a local code from 1 to 15.
 * getDataBinder looks up that code, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching BindingImpl. getLayoutId does the reverse
 * through a HashMap from tag to layout id, and convertBrIdToString turns a variable id into its
 * name. collectDependencies returns the base adapters mapper as this mapper's only dependency.
 */
package com.brarelix.jalrovia.parking.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.databinding.CinemaValidationTileItemBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingHomeTileBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingVehicleDetailsBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingAddPlateItemBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingHomeFragmentBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingPaymentViewFragmentBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingStatementDateRangeFragmentBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemDarkBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemLightBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemValetBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.ParkingVehicleUnavailableItemBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateAcceptInviteFragmentBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateInviteFragmentBindingImpl;
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateManagementFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key. That leaves 0
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_CINEMAVALIDATIONTILEITEM = 1;

  private static final int LAYOUT_LAYOUTPARKINGHOMETILE = 2;

  private static final int LAYOUT_LAYOUTPARKINGTIMINGDETAILS = 3;

  private static final int LAYOUT_LAYOUTPARKINGVEHICLEDETAILS = 4;

  private static final int LAYOUT_PARKINGADDPLATEITEM = 5;

  private static final int LAYOUT_PARKINGHOMEFRAGMENT = 6;

  private static final int LAYOUT_PARKINGPAYMENTVIEWFRAGMENT = 7;

  private static final int LAYOUT_PARKINGSTATEMENTDATERANGEFRAGMENT = 8;

  private static final int LAYOUT_PARKINGTILEITEMDARK = 9;

  private static final int LAYOUT_PARKINGTILEITEMLIGHT = 10;

  private static final int LAYOUT_PARKINGTILEITEMVALET = 11;

  private static final int LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM = 12;

  private static final int LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT = 13;

  private static final int LAYOUT_SHAREPLATEINVITEFRAGMENT = 14;

  private static final int LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT = 15;

  /**
   * The capacity of 15 matches the fifteen layouts put in below. The keys are R.layout resource
   * ids and the values are the LAYOUT_ codes used by the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // A new layout needs an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
    // Without the entry here getDataBinder returns null for that layout, and without the tag
    // getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cinema_validation_tile_item, LAYOUT_CINEMAVALIDATIONTILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_home_tile, LAYOUT_LAYOUTPARKINGHOMETILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_timing_details, LAYOUT_LAYOUTPARKINGTIMINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parking_vehicle_details, LAYOUT_LAYOUTPARKINGVEHICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_add_plate_item, LAYOUT_PARKINGADDPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_home_fragment, LAYOUT_PARKINGHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_payment_view_fragment, LAYOUT_PARKINGPAYMENTVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_statement_date_range_fragment, LAYOUT_PARKINGSTATEMENTDATERANGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_dark, LAYOUT_PARKINGTILEITEMDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_light, LAYOUT_PARKINGTILEITEMLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_tile_item_valet, LAYOUT_PARKINGTILEITEMVALET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_vehicle_unavailable_item, LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_accept_invite_fragment, LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_invite_fragment, LAYOUT_SHAREPLATEINVITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_plate_management_fragment, LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.parking_home_fragment yields 6, which selects the case that expects
    // the tag "layout/parking_home_fragment_0" and builds ParkingHomeFragmentBindingImpl. A layout
    // id not registered here yields 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing checked against the layout id, so a registered layout whose view
      // has no tag throws here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. The tag must equal "layout/<layout name>_0" exactly;
      // otherwise an IllegalArgumentException reports the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_CINEMAVALIDATIONTILEITEM: {
          // equals takes an Object, so the Object tag needs no cast, and a tag of any other type
          // simply fails to match and reaches the exception.
          if ("layout/cinema_validation_tile_item_0".equals(tag)) {
            return new CinemaValidationTileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cinema_validation_tile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARKINGHOMETILE: {
          if ("layout/layout_parking_home_tile_0".equals(tag)) {
            return new LayoutParkingHomeTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parking_home_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARKINGTIMINGDETAILS: {
          if ("layout/layout_parking_timing_details_0".equals(tag)) {
            return new LayoutParkingTimingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parking_timing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARKINGVEHICLEDETAILS: {
          if ("layout/layout_parking_vehicle_details_0".equals(tag)) {
            return new LayoutParkingVehicleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parking_vehicle_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGADDPLATEITEM: {
          if ("layout/parking_add_plate_item_0".equals(tag)) {
            return new ParkingAddPlateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_add_plate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGHOMEFRAGMENT: {
          if ("layout/parking_home_fragment_0".equals(tag)) {
            return new ParkingHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGPAYMENTVIEWFRAGMENT: {
          if ("layout/parking_payment_view_fragment_0".equals(tag)) {
            return new ParkingPaymentViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_payment_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGSTATEMENTDATERANGEFRAGMENT: {
          if ("layout/parking_statement_date_range_fragment_0".equals(tag)) {
            return new ParkingStatementDateRangeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_statement_date_range_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMDARK: {
          if ("layout/parking_tile_item_dark_0".equals(tag)) {
            return new ParkingTileItemDarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_dark is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMLIGHT: {
          if ("layout/parking_tile_item_light_0".equals(tag)) {
            return new ParkingTileItemLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_light is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGTILEITEMVALET: {
          if ("layout/parking_tile_item_valet_0".equals(tag)) {
            return new ParkingTileItemValetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_tile_item_valet is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGVEHICLEUNAVAILABLEITEM: {
          if ("layout/parking_vehicle_unavailable_item_0".equals(tag)) {
            return new ParkingVehicleUnavailableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_vehicle_unavailable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEACCEPTINVITEFRAGMENT: {
          if ("layout/share_plate_accept_invite_fragment_0".equals(tag)) {
            return new SharePlateAcceptInviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_accept_invite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEINVITEFRAGMENT: {
          if ("layout/share_plate_invite_fragment_0".equals(tag)) {
            return new SharePlateInviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_invite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPLATEMANAGEMENTFRAGMENT: {
          if ("layout/share_plate_management_fragment_0".equals(tag)) {
            return new SharePlateManagementFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_plate_management_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, so the caller gets null for
    // layouts this mapper does not cover.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles a layout whose root is several views. A null or empty array gives null before any
    // lookup, which also keeps the views[0] access below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it must be present for any layout id registered
      // in this mapper.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers can treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The key is the full tag string. For example, "layout/parking_add_plate_item_0" maps to
    // R.layout.parking_add_plate_item, and a tag with any other prefix or suffix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 4 gives null
    // here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The design layouts' mapper is collected by the app's mapper; the tile module has none.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because it has the same simple name as this class, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids to their names for convertBrIdToString. Being a nested class, its table is
   * filled once, on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "card");
      sKeys.put(2, "item");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * The JVM runs a nested class's static block only on first use. So this table is filled on the
   * first getLayoutId call, not when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each tag string must equal the one its getDataBinder case expects. Otherwise getLayoutId
      // can report a layout whose binding then fails the tag check.
      sKeys.put("layout/cinema_validation_tile_item_0", R.layout.cinema_validation_tile_item);
      sKeys.put("layout/layout_parking_home_tile_0", R.layout.layout_parking_home_tile);
      sKeys.put("layout/layout_parking_timing_details_0", R.layout.layout_parking_timing_details);
      sKeys.put("layout/layout_parking_vehicle_details_0", R.layout.layout_parking_vehicle_details);
      sKeys.put("layout/parking_add_plate_item_0", R.layout.parking_add_plate_item);
      sKeys.put("layout/parking_home_fragment_0", R.layout.parking_home_fragment);
      sKeys.put("layout/parking_payment_view_fragment_0", R.layout.parking_payment_view_fragment);
      sKeys.put("layout/parking_statement_date_range_fragment_0", R.layout.parking_statement_date_range_fragment);
      sKeys.put("layout/parking_tile_item_dark_0", R.layout.parking_tile_item_dark);
      sKeys.put("layout/parking_tile_item_light_0", R.layout.parking_tile_item_light);
      sKeys.put("layout/parking_tile_item_valet_0", R.layout.parking_tile_item_valet);
      sKeys.put("layout/parking_vehicle_unavailable_item_0", R.layout.parking_vehicle_unavailable_item);
      sKeys.put("layout/share_plate_accept_invite_fragment_0", R.layout.share_plate_accept_invite_fragment);
      sKeys.put("layout/share_plate_invite_fragment_0", R.layout.share_plate_invite_fragment);
      sKeys.put("layout/share_plate_management_fragment_0", R.layout.share_plate_management_fragment);
    }
  }
}
