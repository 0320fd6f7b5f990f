/*
 * Concrete binding for the verification code layout, which has no variables and no observed
 * fields. Its dirty mask only records that a bind is pending: invalidateAll sets 0x1 and requests
 * a rebind, and executeBindings just clears the mask, so hasPendingBindings turns false after each
 * pass. setVariable accepts any id by returning true without storing anything, and onFieldChange
 * never reports a change.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.verification.VerificationCodeView;
import com.brarelix.jalrovia.login.ui.R;

public class VerificationCodeLayoutBindingImpl extends VerificationCodeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the four input views by id to slots 1 to 4. Slot 0 is the tagged root LinearLayout,
        // which gives the 5 slots requested from mapBindings.
        sViewsWithIds.put(R.id.inputEditText1, 1);
        sViewsWithIds.put(R.id.inputEditText2, 2);
        sViewsWithIds.put(R.id.inputEditText3, 3);
        sViewsWithIds.put(R.id.inputEditText4, 4);
    }
    private long mDirtyFlags = -1L;

    public VerificationCodeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VerificationCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (VerificationCodeView) bindings[1]
            , (VerificationCodeView) bindings[2]
            , (VerificationCodeView) bindings[3]
            , (VerificationCodeView) bindings[4]
            );
        // Clears the root's binding tag once mapped; invalidateAll then schedules the first pass.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
