/*
 * Holds one OpeningHoursTile set through setVariable and, on each binding pass, writes the title
 * and description it produces for the root view's context into the two text views. The dirty flag
 * and the item are guarded by the binding's monitor, and requestRebind is called after the lock is
 * released to schedule executeBindings.
 */
package todaybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.velronor.today.BindingIds;
import com.brarelix.jalrovia.today.tile.ui.openinghours.OpeningHoursTile;
import com.brarelix.jalrovia.today.ui.R;

/**
 * Binding of openinghours_tile_item: the tile's title (the hours) and description go to the two
 * text views.
 */
public class OpeningHoursTileBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.external_icon, 4);
  }

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  @Nullable
  private OpeningHoursTile item;

  /** Set when the tile changes, cleared once the texts show it. */
  private boolean dirty = true;

  public OpeningHoursTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root and the four mapped views; only the title and description slots are
    // kept as fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private OpeningHoursTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (AppCompatTextView) bindings[2];
    this.description = (AppCompatTextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the item variable id is accepted; any other returns false, so the caller knows it was
    // not bound.
    if (variableId != BindingIds.item) {
      return false;
    }
    synchronized (this) {
      item = (OpeningHoursTile) variable;
      dirty = true;
    }
    requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    OpeningHoursTile tile;
    // The tile is copied and the flag cleared together, so a tile set while the texts update marks
    // the binding dirty again.
    synchronized (this) {
      tile = item;
      dirty = false;
    }
    // With no tile the text views keep whatever they showed before.
    if (tile != null) {
      title.setText(tile.getTitle(getRoot().getContext()));
      description.setText(tile.getDescription(getRoot().getContext()));
    }
  }
}
