/*
 * Binds a layout holding one recycler view and two text views: mapBindings fills slots from the
 * static id table, the private constructor hands them to the base class, and invalidateAll
 * schedules a first pass. A view model can be stored through setVariable, but executeBindings only
 * clears the dirty flags, so no view is written from it.
 */
package account.databinding;

import account.BR;

import app.profile.ProfileStatusViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.account.R;

public class NotificationPreferenceBindingImpl extends NotificationPreferenceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {

        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slot 0 is the root, so with these three ids mapBindings needs four slots.
        sViewIds.put(R.id.notificationPreference, 1);
        sViewIds.put(R.id.notificationPreferenceDetails, 2);
        sViewIds.put(R.id.menuRecyclerView, 3);
    }

    public NotificationPreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private NotificationPreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The binding declares zero observed fields, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);

        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag left by inflation, then setRootTag records this binding on the root view.
        this.root.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (BR.viewModel == variableId)
        {
            setViewModel((ProfileStatusViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ProfileStatusViewModel ViewModel)
    {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0;
        }

    }

    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets 2
     * and executeBindings clears it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout root;
}
