/*
 * Concrete binding for the simple menu row that only wires its eight child views and the root,
 * holding no variables. mapBindings fills a 9-slot array using the static id table, and the
 * constructor casts each slot into the base fields. invalidateAll marks one pending pass, which
 * executeBindings completes by clearing dirtyFlags under the lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brarelix.jalrovia.design.R;

public class SimpleMenuItemBindingImpl extends SimpleMenuItemBinding
{
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    includedLayouts = null;
    // Each id gets a slot from 1 to 8, and slot 0 is reserved for the root layout, giving an array
    // size of 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put( R.id.imageIcon, 1 );
    sViewsWithIds.put( R.id.layoutContainer, 2 );
    sViewsWithIds.put( R.id.textTitle, 3 );
    sViewsWithIds.put( R.id.textDetails, 4 );
    sViewsWithIds.put( R.id.actionBarrier, 5 );
    sViewsWithIds.put( R.id.btnAction, 6 );
    sViewsWithIds.put( R.id.imageChevron, 7 );
    sViewsWithIds.put( R.id.switchToggle, 8 );
    }

  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public SimpleMenuItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root)
  {
    this( bindingComponent, root, mapBindings( bindingComponent, root, 9, includedLayouts, sViewsWithIds) );
    }

  private SimpleMenuItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings)
  {
    // Arguments follow the base constructor's order, not slot order. For example, actionBarrier is
    // slot 5, btnAction slot 6 and textTitle slot 3, so an edit to the table must be mirrored
    // here.
    super( bindingComponent, root, 0, (Barrier) bindings[5], (Button) bindings[6],
        (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[2],
        (SwitchCompat) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3] );
    rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout marker tag left on the root. setRootTag then records this binding on the
    // root view so it can be found from the view later.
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
