/*
 * Binds a carousel layout whose root LinearLayout holds a ViewPager2 and a TabLayout, both exposed
 * through BaseTabBinding. It has no variables, so the dirty flag only records whether the initial
 * pass has run. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears the
 * flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.velronor.R;

public class HeroCarouselBinding extends BaseTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both views are found by resource id: the hero_carousel view fills slot 1 and the dots
        // view fills slot 2.
        sViewsWithIds.put(R.id.hero_carousel, 1);
        sViewsWithIds.put(R.id.dots, 2);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public HeroCarouselBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at index 0 plus the two tab views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeroCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tabLayout and slot 1 becomes viewPager, following BaseTabBinding's
        // parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
        // Returns true for any id and stores nothing, since this binding declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag set by invalidateAll, so hasPendingBindings turns false after the
        // first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
