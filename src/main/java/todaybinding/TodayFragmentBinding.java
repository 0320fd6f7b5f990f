/*
 * Finds the three views of the today layout once, in the constructor, and exposes them as fields
 * for the fragment to drive. With no variables, setVariable refuses every id and executeBindings
 * has nothing to write.
 */
package todaybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.design.result.ResultView;
import com.brarelix.jalrovia.today.tile.ui.loading.TodayLoadingView;
import com.brarelix.jalrovia.today.ui.R;

/**
 * Binding of today_fragment: the tile list, its loading placeholder and its error view. The layout
 * binds no variables.
 */
public class TodayFragmentBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tileRecyclerView, 1);
    sViewsWithIds.put(R.id.loadingTileView, 2);
    sViewsWithIds.put(R.id.tileErrorView, 3);
  }

  @NonNull
  public final RecyclerView tileRecyclerView;

  @NonNull
  public final TodayLoadingView loadingTileView;

  @NonNull
  public final ResultView tileErrorView;

  public TodayFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root in slot 0 and the three mapped views in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TodayFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tileRecyclerView = (RecyclerView) bindings[1];
    this.loadingTileView = (TodayLoadingView) bindings[2];
    this.tileErrorView = (ResultView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // Tagging the root lets the data binding library find this binding from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // There is no dirty state to reset, so invalidating only schedules a pass that binds nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Never pending, since no values are waiting to be written to the views.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates this module's today_fragment layout through DataBindingUtil; attachToRoot decides
    // whether the view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.today_fragment, root, attachToRoot);
  }
}
