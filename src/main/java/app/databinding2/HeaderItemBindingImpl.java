/*
 * Fills the header text view from the bound Labeled item's label. Setting the item or invalidating
 * sets bits in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and, if either of the two low bits is set, pushes the label into the view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.BR;
import com.brarelix.jalrovia.design.list.Labeled;

public class HeaderItemBindingImpl extends HeaderItemBinding
{
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static
  {
    includedLayouts = null;
    sViewsWithIds = null;
    }

  /**
   * Starts as all ones, so hasPendingBindings is true even before the constructor's invalidateAll
   * narrows the value to 0x2.
   */
  private long dirtyFlags = -1L;

  public HeaderItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root)
  {
    this( bindingComponent, root, mapBindings( bindingComponent, root, 1, includedLayouts, sViewsWithIds) );
    }

  private HeaderItemBindingImpl( @Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings)
  {
    // mapBindings was asked for one slot; slot 0 is the layout root, which here is the header text
    // view itself.
    super( bindingComponent, root, 0, (AppCompatTextView) bindings[0] );
    headerText.setTag( null );
    setRootTag( root );
    invalidateAll();
    }

  @Override
  protected void executeBindings ()
  {
    final long dirtyFlags;
    synchronized (this)
    {
      // Copying and then zeroing under the lock means a setItem that races with this run sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Labeled headerItem = this.headerItem;

    String headerItemLabel = null;

    // Start data binding logic
    if ((dirtyFlags & 3) != 0)
    {
      // Mask 3 covers bit 0x1 from setItem and 0x2 from invalidateAll. For example, right after
      // construction the flags are 2 and 2 & 3 = 2, so the text is set, to null when no item was
      // given.
      if (headerItem != null)
      {
        headerItemLabel = headerItem.getLabel();
        }
      }
    // End data binding logic

    if ((dirtyFlags & 3) != 0)
    {
      TextViewBindingAdapter.setText( headerText, headerItemLabel);
      }
    }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 0x2L;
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
    if (BR.item == variableId)
    {
      setItem( (Labeled) variable );
      }
    else
    {
      variableSet = false;
      }
    return variableSet;
    }

  @Override
  public void setItem( @Nullable final Labeled Item)
  {
    this.headerItem = Item;
    
    synchronized (this) 
    {
      dirtyFlags |= 0x1L;
      }
    notifyPropertyChanged( BR.item );
    super.requestRebind();
    }
  }
