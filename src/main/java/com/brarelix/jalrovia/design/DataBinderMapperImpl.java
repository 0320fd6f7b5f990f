/*
 * Maps four data-binding layouts to their binding classes. LAYOUT_IDS turns a layout resource id
 * into an index from 1 to 4. getDataBinder switches on that index, checks the view's tag against
 * the matching "layout/<name>_0" string, and only then builds the binding. getLayoutId goes the
 * other way, from tag string to resource id. convertBrIdToString names the binding variable ids,
 * and collectDependencies returns the androidx base adapters mapper. The table is filled once in
 * the static block and only read after that.
 */
package com.brarelix.jalrovia.design;

import app.databinding2.HeaderItemBindingImpl;
import app.databinding2.MultiMenuInfoItemBindingImpl;
import app.databinding2.SimpleMenuAlertItemBindingImpl;
import app.databinding2.SimpleMenuItemBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the switch indexes 1 to 4. SparseIntArray.get
     * returns 0 for a key it doesn't hold, so every lookup here reads 0 as a layout this mapper
     * doesn't know.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        LAYOUT_IDS.put(R.layout.header_item, 1);
        LAYOUT_IDS.put(R.layout.multi_menu_info_item, 2);
        LAYOUT_IDS.put(R.layout.simple_menu_alert_item, 3);
        LAYOUT_IDS.put(R.layout.simple_menu_item, 4);
    }

    @Override // DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.simple_menu_item gives 4. Any layout id outside the four gives 0,
        // and the method returns null before the tag is read.
        int layoutIndex = LAYOUT_IDS.get(layoutId);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag with equals, so a header_item view tagged
        // "layout/header_item_1" fails the check and throws IllegalArgumentException rather than
        // returning null.
        switch (layoutIndex) {
            case 1:
                if ("layout/header_item_0".equals(tag)) {
                    return new HeaderItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + tag);
            case 2:
                if ("layout/multi_menu_info_item_0".equals(tag)) {
                    return new MultiMenuInfoItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for multi_menu_info_item is invalid. Received: " + tag);
            case 3:
                if ("layout/simple_menu_alert_item_0".equals(tag)) {
                    return new SimpleMenuAlertItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_menu_alert_item is invalid. Received: " + tag);
            case 4:
                if ("layout/simple_menu_item_0".equals(tag)) {
                    return new SimpleMenuItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_menu_item is invalid. Received: " + tag);
            default:
                // Reached only if LAYOUT_IDS gains an index that has no case here.
                return null;
        }
    }

    @Override // DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Only views[0] is examined: a tagged first view still gives null and an untagged one
        // throws, so this form never builds a binding.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // DataBinderMapper
    public int getLayoutId(String tag) {
        // Tags take the form "layout/<name>_0"; a null or unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        // The null check above has to stay, because a Java switch on a null String throws
        // NullPointerException.
        switch (tag) {
            case "layout/header_item_0": return R.layout.header_item;
            case "layout/multi_menu_info_item_0": return R.layout.multi_menu_info_item;
            case "layout/simple_menu_alert_item_0": return R.layout.simple_menu_alert_item;
            case "layout/simple_menu_item_0": return R.layout.simple_menu_item;
            default: return 0;
        }
    }

    @Override // DataBinderMapper
    public String convertBrIdToString(int localId) {
        // The design layouts' variables (bindings.BR); null for any other id.
        switch (localId) {
            case bindings.BR._all: return "_all";
            case bindings.BR.item: return "item";
            default: return null;
        }
    }

    @Override // DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // A new base adapters mapper is created on every call, in a raw-typed list sized for this
        // one entry.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
