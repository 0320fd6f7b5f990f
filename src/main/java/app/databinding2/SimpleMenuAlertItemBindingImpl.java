/*
 * Concrete binding for the alert row that locates its three child views through a static
 * id-to-slot table and keeps no variables. Construction maps the views, clears the root's tag and
 * calls invalidateAll, so one rebind is pending. executeBindings only resets dirtyFlags, after
 * which hasPendingBindings reports false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brarelix.jalrovia.design.R;

public class SimpleMenuAlertItemBindingImpl extends SimpleMenuAlertItemBinding
{
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    includedLayouts = null;
    // Slots 1 to 3 hold the children and slot 0 holds the root, which is why mapBindings is called
    // with a size of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put( R.id.imageIcon, 1 );
    sViewsWithIds.put( R.id.layoutContainer, 2 );
    sViewsWithIds.put( R.id.textMessage, 3 );
    }

  /**
   * Nonzero means a rebind is pending. The initial all-ones value is replaced by 0x1 once the
   * constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public SimpleMenuAlertItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root)
  {
    this( bindingComponent, root, mapBindings( bindingComponent, root, 4, includedLayouts, sViewsWithIds) );
    }

  private SimpleMenuAlertItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings)
  {
    // Slot 1 becomes imageIcon, slot 2 layoutContainer and slot 3 textMessage, matching the table.
    super( bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[2],
        (AppCompatTextView) bindings[3] );
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag( null );
    setRootTag( root );
    invalidateAll();
    }

  @Override
  protected void executeBindings ()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
    }
    }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 0x1L;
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
  protected boolean onFieldChange( final int localFieldId, final Object object,
      final int fieldId)
  {
    return false;
    }

  @Override
  public boolean setVariable( final int variableId, @Nullable final Object variable)
  {
    boolean variableSet = true;
    return variableSet;
    }
  }
