/*
 * Connects the sharing-management screen to a SharePlateManagementViewModel. learnMoreVisibility()
 * sets the visibility of layoutAboutSharing, and a click on it calls onOpenAboutVehicleWebsite().
 * Nothing is observed, so onFieldChange always returns false. The views change only when setModel
 * or invalidateAll sets a bit in mDirtyFlags and executeBindings runs. executeBindings takes and
 * clears the bits under the object lock and applies only the parts those bits cover.
 */
package com.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.ui.generated.callback.OnClickListener;

public class SharePlateManagementFragmentBindingImpl extends SharePlateManagementFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The inner ConstraintLayout sits at index 1. The ScrollView at index 0 is the root and is
     * exposed as scrollView.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up by resource id go to indices 2 to 5. The root ScrollView and the
        // ConstraintLayout at indices 0 and 1 are found through layout tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.layoutAboutSharing, 2);
        sViewsWithIds.put(R.id.sharePlateDescription, 3);
        sViewsWithIds.put(R.id.sharePlateAdditionalDescription, 4);
        sViewsWithIds.put(R.id.menuRecyclerView, 5);
    }

    public SharePlateManagementFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SharePlateManagementFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are zero observable slots, because no LiveData is bound in this layout.
        super(bindingComponent, root, 0, (android.view.View) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.ScrollView) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the initial bit 0x2, which passes both masks in executeBindings, so the first
            // pass sets the listener and the visibility.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel Model) {
        // A null model is allowed. The next pass then leaves layoutAboutSharing at visibility 0,
        // which is View.VISIBLE.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelLearnMoreVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel model = mModel;

        // Example: setModel leaves the flags at 0x1, which passes this 0x3 test and the visibility
        // update but not the 0x2 test. The click listener is therefore not set again.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.learnMoreVisibility()
                    androidxDatabindingViewDataBindingSafeUnboxModelLearnMoreVisibility = model.learnMoreVisibility();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Set once; the callback reads mModel when clicked, so a later setModel still takes
            // effect.
            this.layoutAboutSharing.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutAboutSharing.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLearnMoreVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        // Clicks before a model is set do nothing.
        if (modelJavaLangObjectNull) {



            model.onOpenAboutVehicleWebsite();
        }
    }
}
