/*
 * Binds a ParkingSessionViewModel to the parking timing layout: a progress bar, a reminder label
 * and switch, and a valet button. executeBindings recomputes only the groups whose dirty bits are
 * set. Bit 0x8 is the item, 0x10 is the one-time listener setup, and 0x1, 0x2 and 0x4 are the
 * item's progress, notification-enabled and valet-enabled LiveData. A change reported for one of
 * those LiveData marks its bit, so the next pass re-reads only the values that depend on it. The
 * reminder switch uses a reusable OnClickListenerImpl that holds the current item. The valet
 * button uses a fixed callback that reads mItem at click time.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.viewmodel.ParkingValetViewModel;

public class LayoutParkingTimingDetailsBindingImpl extends LayoutParkingTimingDetailsBinding implements com.jalrovia.parking.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no id map: every view this binding touches carries a binding tag, so
        // mapBindings finds them by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a non-null item, then reused. Later passes only change
     * the model it forwards to.
     */
    private OnClickListenerImpl notificationClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutParkingTimingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0, then the progress bar, reminder, switch and button at
        // 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutParkingTimingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding can observe: progress,
        // notificationEnabled and valetCTAEnabled. They match the cases in onFieldChange.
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
        mCallback4 = new com.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        // Only 0x10 is set, but every group mask includes 0x10, so the first pass computes and
        // applies every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment instead of OR. 0x10 alone is enough because every group tests
                // for it.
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
            setItem((com.jalrovia.parking.viewmodel.ParkingSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalrovia.parking.viewmodel.ParkingSessionViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is part of all four read masks. A new model therefore refreshes every value
            // and moves all three LiveData slots to the new model's instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemNotificationEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemValetCTAEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemProgress(androidx.lifecycle.LiveData<java.lang.Integer> ItemProgress, int fieldId) {
        // Only a BR._all notification sets the progress bit 0x1 and returns true to ask for a
        // rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNotificationEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ItemNotificationEnabled, int fieldId) {
        // Same rule for slot 1: a BR._all notification sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemValetCTAEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ItemValetCTAEnabled, int fieldId) {
        // Same rule for slot 2: a BR._all notification sets bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int itemProgressGetValueInt = 0;
        int itemNotificationVisibility = 0;
        java.lang.Boolean itemNotificationEnabledGetValue = null;
        java.lang.Boolean itemValetCTAEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValetCTAEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> itemProgressGetValue = null;
        int itemProgressVisibility = 0;
        java.lang.CharSequence itemValetCTALabelGetContext = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemNotificationEnabled = null;
        // Read once, so every step of this pass uses the same model even if setItem runs
        // meanwhile.
        com.jalrovia.parking.viewmodel.ParkingSessionViewModel itemValue = mItem;
        int itemValetCTAVisibility = 0;
        java.lang.Integer itemProgressGetValueJavaLangIntegerInt = null;
        boolean itemNotificationEnabledGetValueJavaLangBooleanTrue = false;
        boolean itemValetCTAEnabledGetValueJavaLangBooleanTrue = false;
        OnClickListenerImpl notificationClickListenerImpl = null;

        // The mask is copied and cleared under the lock. Bits set during the pass stay in
        // mDirtyFlags and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if (dirtyFlags != 0) {
            // 0x18 is the item bit plus the setup bit. This group holds the values that depend
            // only on the model and not on any LiveData.
            if ((dirtyFlags & 0x18L) != 0) {

                    // The label needs a Context, taken from the root view. With a null model the
                    // label stays null and the button shows no text.
                    if (itemValue != null) {
                        // read item.valetCTALabel(context)
                        itemValetCTALabelGetContext = itemValue.valetCTALabel(getRoot().getContext());
                    }

                    // read item == null ? null : item::onNotificationClick
                    notificationClickListenerImpl = (itemValue == null) ? null : (((notificationClickListener == null) ? (notificationClickListener = new OnClickListenerImpl()) : notificationClickListener).setValue(itemValue));

                    // The reminder label and switch share one visibility value, so they always
                    // appear or hide together.
                    if (itemValue != null) {
                        // read item.notificationToggleVisibility()
                        itemNotificationVisibility = itemValue.notificationToggleVisibility();
                        // read item.valetCTAVisibility()
                        itemValetCTAVisibility = itemValue.valetCTAVisibility();
                        // read item.progressVisibility()
                        itemProgressVisibility = itemValue.progressVisibility();
                    }
            }
            // 0x19 adds the progress bit, so a progress change re-reads only this group. Example:
            // after progress changes the mask is 0x1. It matches 0x19 but not 0x18, 0x1a or 0x1c,
            // so only setProgress runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (itemValue != null) {
                        // read item.getProgress()
                        itemProgressGetValue = itemValue.getProgress();
                    }
                    // Registering a null LiveData drops the observer on the previous model's
                    // instance, so stale changes stop marking slot 0.
                    updateLiveDataRegistration(0, itemProgressGetValue);

                    // safeUnbox below turns a missing LiveData or a null value into 0, so the bar
                    // reads empty until a value arrives.
                    if (itemProgressGetValue != null) {
                        // read item.getProgress().getValue()
                        itemProgressGetValueJavaLangIntegerInt = itemProgressGetValue.getValue();
                    }

                    // read safeUnbox(item.getProgress().getValue())
                    itemProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(itemProgressGetValueJavaLangIntegerInt);
            }
            // 0x1a re-reads the notification flag when it changes, when the model changes, or on
            // setup.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (itemValue != null) {
                        // read item.notificationEnabled
                        itemNotificationEnabled = itemValue.getNotificationEnabled();
                    }
                    // Slot 1 tracks notificationEnabled. A null value unboxes to false, so the
                    // switch is unchecked.
                    updateLiveDataRegistration(1, itemNotificationEnabled);

                    if (itemNotificationEnabled != null) {
                        // read item.notificationEnabled.getValue()
                        itemNotificationEnabledGetValue = itemNotificationEnabled.getValue();
                    }

                    // read safeUnbox(item.notificationEnabled.getValue())
                    itemNotificationEnabledGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(itemNotificationEnabledGetValue);
            }
            // 0x1c re-reads the valet flag on its own change, a model change, or setup.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (itemValue != null) {
                        // read item.valetCTAEnabled
                        itemValetCTAEnabled = itemValue.getValetCTAEnabled();
                    }
                    // Slot 2 tracks valetCTAEnabled. A null value unboxes to false, so the valet
                    // button is disabled.
                    updateLiveDataRegistration(2, itemValetCTAEnabled);

                    if (itemValetCTAEnabled != null) {
                        // read item.valetCTAEnabled.getValue()
                        itemValetCTAEnabledGetValue = itemValetCTAEnabled.getValue();
                    }

                    // read safeUnbox(item.valetCTAEnabled.getValue())
                    itemValetCTAEnabledGetValueJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(itemValetCTAEnabledGetValue);
            }
        }
        // Progress is applied whenever the item, setup or progress bit is set. It is 0 if any step
        // of item.getProgress().getValue() is null.
        if ((dirtyFlags & 0x19L) != 0) {
            this.freeParkingProgress.setProgress(itemProgressGetValueInt);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.freeParkingProgress.setVisibility(itemProgressVisibility);
            this.reminder.setVisibility(itemNotificationVisibility);
            // A null listener removes the previous one, so with no model the switch click reaches
            // no model.
            this.reminderSwitch.setOnClickListener(notificationClickListenerImpl);
            this.reminderSwitch.setVisibility(itemNotificationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valetCTAbutton, itemValetCTALabelGetContext);
            this.valetCTAbutton.setVisibility(itemValetCTAVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The checked state follows the LiveData, while clicks go to onNotificationClick. This
            // binding does not link the two.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, itemNotificationEnabledGetValueJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.valetCTAbutton.setEnabled(itemValetCTAEnabledGetValueJavaLangBooleanTrue);
        }
        // Installed only when the setup bit is set. The callback looks up mItem at click time, so
        // it never needs to be replaced.
        if ((dirtyFlags & 0x10L) != 0) {
            this.valetCTAbutton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because this is the only callback. With no model the click is
        // dropped.
        com.jalrovia.parking.viewmodel.ParkingSessionViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onValetCTAClick();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each pass through setValue.
         */
        private com.jalrovia.parking.viewmodel.ParkingSessionViewModel value;
        public OnClickListenerImpl setValue(com.jalrovia.parking.viewmodel.ParkingSessionViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings installs this instance only after
            // setValue with a non-null model.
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
