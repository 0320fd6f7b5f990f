/*
 * Concrete binding for the multi menu info row that only wires views and has no variables to push.
 * A static id-to-slot table tells mapBindings where to place each child view. The constructor
 * casts the slots into the base class fields, clears the root tag and starts a full invalidate;
 * after that, executeBindings merely clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brarelix.jalrovia.design.R;

public class MultiMenuInfoItemBindingImpl extends MultiMenuInfoItemBinding
{
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    includedLayouts = null;
    // Slot 0 is left for the root layout, so children take slots 1 to 7 and mapBindings is asked
    // for 8 in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put( R.id.imageIcon, 1 );
    sViewsWithIds.put( R.id.layoutContainer, 2 );
    sViewsWithIds.put( R.id.textBoldTitle, 3 );
    sViewsWithIds.put( R.id.textTitle, 4 );
    sViewsWithIds.put( R.id.textDetails, 5 );
    sViewsWithIds.put( R.id.actionBarrier, 6 );
    sViewsWithIds.put( R.id.imageChevron, 7 );
    }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public MultiMenuInfoItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root)
  {
    this( bindingComponent, root, mapBindings( bindingComponent, root, 8, includedLayouts, sViewsWithIds) );
    }

  private MultiMenuInfoItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings)
  {
    // Slot order here does not follow the base constructor's argument order. For example,
    // actionBarrier comes from slot 6 and textTitle from slot 4, matching the table above, so
    // changing either side means changing both.
    super( bindingComponent, root, 0, (Barrier) bindings[6], (AppCompatImageView) bindings[7],
        (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4] );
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
    // Returns true for any variable id while storing nothing.
    boolean variableSet = true;
    return variableSet;
    }
  }
