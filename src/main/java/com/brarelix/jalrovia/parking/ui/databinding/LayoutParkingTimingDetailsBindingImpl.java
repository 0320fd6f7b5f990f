/*
 * Binds a ParkingSessionViewModel to the timing details views. Three LiveData values (progress,
 * notificationEnabled and valetCTAEnabled) are registered as local fields 0 to 2, so a change to
 * any of them reaches onFieldChange and sets its own dirty bit. setItem sets bit 0x8, and
 * invalidateAll sets bit 0x10. executeBindings recomputes only the groups whose masks match and
 * pushes the results to the views. The valet button routes clicks through mCallback3 to
 * onValetCTAClick, while the switch gets an OnClickListenerImpl that holds the item.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener;
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutParkingTimingDetailsBindingImpl extends LayoutParkingTimingDetailsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Created once and reused on later passes, with setValue pointing it at the current item.
     */
    @Nullable
    private OnClickListenerImpl mItemOnNotificationClickAndroidViewViewOnClickListener;

    public LayoutParkingTimingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root and four views, all found by tags, so no id map is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutParkingTimingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching the ids 0, 1 and 2 given to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.freeParkingProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reminder.setTag(null);
        this.reminderSwitch.setTag(null);
        this.valetCTAbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback3, because the first pass installs that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside every mask (0x18, 0x19, 0x1a and 0x1c), so the first pass
                // recomputes every group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 also falls inside every mask, so a new item refreshes all views and
            // re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so case 0 is progress, 1
        // is notificationEnabled and 2 is valetCTAEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemProgress((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeItemNotificationEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeItemValetCTAEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemProgress(androidx.lifecycle.LiveData ItemProgress, int fieldId) {
        // Only BR._all marks the progress bit, and any other field id returns false. Returning
        // true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNotificationEnabled(androidx.lifecycle.LiveData ItemNotificationEnabled, int fieldId) {
        // Same rule as for progress, but it sets bit 0x2 for the reminder switch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemValetCTAEnabled(androidx.lifecycle.LiveData ItemValetCTAEnabled, int fieldId) {
        // Same rule, setting bit 0x4 for the valet button's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // A click with no item bound does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onValetCTAClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a LiveData change arriving during the
            // pass stays set for the next one.
            mDirtyFlags = 0;
        }
        com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;
        androidx.lifecycle.LiveData itemProgress = null;
        java.lang.Integer itemProgressGetValue = null;
        int itemProgressGetValueUnboxed = 0;
        androidx.lifecycle.LiveData itemNotificationEnabled = null;
        java.lang.Boolean itemNotificationEnabledGetValue = null;
        boolean itemNotificationEnabledGetValueUnboxed = false;
        androidx.lifecycle.LiveData itemValetCTAEnabled = null;
        java.lang.Boolean itemValetCTAEnabledGetValue = null;
        boolean itemValetCTAEnabledGetValueUnboxed = false;
        java.lang.CharSequence itemValetCTALabel = null;
        OnClickListenerImpl itemOnNotificationClickListener = null;
        int itemNotificationToggleVisibility = 0;
        int itemValetCTAVisibility = 0;
        int itemProgressVisibility = 0;

        // 0x1f is any of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Needs the item or forced bit. For example, when only progress changed (0x1),
                // this block is skipped and the label, visibilities and switch listener are left
                // as they were.
                if ((dirtyFlags & 0x18L) != 0 && item != null) {
                    // read item.valetCTALabel(context)
                    itemValetCTALabel = item.valetCTALabel(getRoot().getContext());
                    if (mItemOnNotificationClickAndroidViewViewOnClickListener == null) {
                        mItemOnNotificationClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // item is non-null here, so setValue returns the listener itself.
                    itemOnNotificationClickListener = mItemOnNotificationClickAndroidViewViewOnClickListener.setValue(item);
                    // read item.notificationToggleVisibility()
                    itemNotificationToggleVisibility = item.notificationToggleVisibility();
                    // read item.valetCTAVisibility()
                    itemValetCTAVisibility = item.valetCTAVisibility();
                    // read item.progressVisibility()
                    itemProgressVisibility = item.progressVisibility();
                }
                // Runs on the progress bit, the item bit or the forced bit.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.getProgress()
                        itemProgress = item.getProgress();
                    }
                    // Replaces the observer in slot 0 with one on the current LiveData, or drops
                    // it when itemProgress is null.
                    updateLiveDataRegistration(0, itemProgress);

                    if (itemProgress != null) {
                        // read item.getProgress().getValue()
                        itemProgressGetValue = (java.lang.Integer) itemProgress.getValue();
                    }

                    // safeUnbox turns a null value into 0, so a LiveData with no value yet gives
                    // progress 0.
                    itemProgressGetValueUnboxed = ViewDataBinding.safeUnbox(itemProgressGetValue);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.notificationEnabled
                        itemNotificationEnabled = item.getNotificationEnabled();
                    }
                    updateLiveDataRegistration(1, itemNotificationEnabled);

                    if (itemNotificationEnabled != null) {
                        // read item.notificationEnabled.getValue()
                        itemNotificationEnabledGetValue = (java.lang.Boolean) itemNotificationEnabled.getValue();
                    }

                    // A missing value unboxes to false, leaving the switch unchecked.
                    itemNotificationEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(itemNotificationEnabledGetValue);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.valetCTAEnabled
                        itemValetCTAEnabled = item.getValetCTAEnabled();
                    }
                    updateLiveDataRegistration(2, itemValetCTAEnabled);

                    if (itemValetCTAEnabled != null) {
                        // read item.valetCTAEnabled.getValue()
                        itemValetCTAEnabledGetValue = (java.lang.Boolean) itemValetCTAEnabled.getValue();
                    }

                    // A missing value unboxes to false, which disables the valet button.
                    itemValetCTAEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(itemValetCTAEnabledGetValue);
                }
        }
        // Runs even with a null item, setting progress to 0.
        if ((dirtyFlags & 0x19L) != 0) {

            this.freeParkingProgress.setProgress(itemProgressGetValueUnboxed);
        }
        // LiveData bits never reach this block. With a null item, the visibilities stay 0
        // (View.VISIBLE), the label stays null and the switch listener is cleared.
        if ((dirtyFlags & 0x18L) != 0) {

            this.freeParkingProgress.setVisibility(itemProgressVisibility);
            this.reminder.setVisibility(itemNotificationToggleVisibility);
            this.reminderSwitch.setOnClickListener(itemOnNotificationClickListener);
            this.reminderSwitch.setVisibility(itemNotificationToggleVisibility);
            TextViewBindingAdapter.setText(this.valetCTAbutton, itemValetCTALabel);
            this.valetCTAbutton.setVisibility(itemValetCTAVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Sets only the checked state. Taps go to onNotificationClick through the switch's
            // click listener.
            CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, itemNotificationEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Only the valetCTAEnabled bit, the item bit or the forced bit reach here.
            this.valetCTAbutton.setEnabled(itemValetCTAEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on the forced pass. The callback reads mItem at click time, so later
            // item changes need no new listener.
            this.valetCTAbutton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item that receives switch clicks, replaced on each pass that sets a non-null item.
         */
        private ParkingSessionViewModel value;
        public OnClickListenerImpl setValue(ParkingSessionViewModel value) {
            this.value = value; 
            // Returns null for a null value, so the switch is given no listener rather than one
            // that would fail.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns this
            // only in that case.
            this.value.onNotificationClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.progress
        flag 1 (0x2L): item.notificationEnabled
        flag 2 (0x4L): item.valetCTAEnabled
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
