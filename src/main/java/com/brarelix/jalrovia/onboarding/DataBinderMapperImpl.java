/*
 * Resolves data-binding classes for four onboarding and location layouts. A resource layout id is
 * first translated through a sparse lookup to a small local constant, and the view's tag must then
 * equal an exact expected string before the matching binding class is built. getLayoutId works in
 * the other direction, from tag to resource id, and convertBrIdToString names the binding
 * variables. Unknown layouts and tags yield null or 0, so callers can fall back to other mappers.
 * The base adapters mapper is reported as the one dependency.
 */
package com.brarelix.jalrovia.onboarding;

import app.onboarding.binding.EnterPlateFragmentBindingImpl;
import app.onboarding.binding.OnboardingAddDetailsBindingImpl;
import app.onboarding.binding.RegionSelectionBindingImpl;
import app.location.ui.LocationEnablerFragmentBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because 0 means "not found" in the lookup. Adding a layout needs
     * a new constant, a put in the static block, a case in the switch of getDataBinder and a tag
     * case in getLayoutId.
     */
    private static final int LAYOUT_ENTERPLATEFRAGMENT = 1;
    private static final int LAYOUT_ONBOARDINGADDDETAILS = 2;
    private static final int LAYOUT_REGIONSELECTIONFRAGMENT = 3;
    private static final int LAYOUT_LOCATIONENABLERFRAGMENT = 4;
    /**
     * Maps resource layout ids to the local constants 1 to 4. SparseIntArray.get returns 0 for an
     * unknown id, so 0 means the layout is not one of these four.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_plate_fragment, LAYOUT_ENTERPLATEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_add_details, LAYOUT_ONBOARDINGADDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_selection_fragment, LAYOUT_REGIONSELECTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_enabler_fragment, LAYOUT_LOCATIONENABLERFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layouts outside this module's four skip straight to the null return.
        if (localizedLayoutId > 0) {
            // A tag is required. A view for one of these four layouts that has no tag fails with
            // RuntimeException rather than returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_ENTERPLATEFRAGMENT: {
                    // Only this exact tag is accepted. For example, a view whose layout id maps to
                    // enter_plate_fragment but whose tag differs throws IllegalArgumentException
                    // naming the received tag, so no wrong binding is built.
                    if ("layout/enter_plate_fragment_0".equals(tag)) {
                        return new EnterPlateFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for enter_plate_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ONBOARDINGADDDETAILS: {
                    if ("layout/onboarding_add_details_0".equals(tag)) {
                        return new OnboardingAddDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_add_details is invalid. Received: " + tag);
                }
                case  LAYOUT_REGIONSELECTIONFRAGMENT: {
                    if ("layout/region_selection_fragment_0".equals(tag)) {
                        return new RegionSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for region_selection_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATIONENABLERFRAGMENT: {
                    if ("layout/location_enabler_fragment_0".equals(tag)) {
                        return new LocationEnablerFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for location_enabler_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a known layout a missing tag throws, but a
            // present tag still reaches the null return, because this overload has no case that
            // builds a binding.
            Object tag = views[0].getTag();
            if (tag == null) {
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
        // Matching is exact and case-sensitive, so the tag must equal the whole string; for
        // example "layout/region_selection_fragment_0" gives R.layout.region_selection_fragment.
        switch (tag) {
            case "layout/enter_plate_fragment_0": return R.layout.enter_plate_fragment;
            case "layout/onboarding_add_details_0": return R.layout.onboarding_add_details;
            case "layout/region_selection_fragment_0": return R.layout.region_selection_fragment;
            case "layout/location_enabler_fragment_0": return R.layout.location_enabler_fragment;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The onboarding layouts' variables (app.onboarding.BR); null for any other id.
        switch (localId) {
            case app.onboarding.BR._all: return "_all";
            case app.onboarding.BR.viewModel: return "viewModel";
            default: return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The account, design, sign-in and promos mappers are collected by the app's mapper.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
