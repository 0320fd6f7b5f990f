/*
 * Keeps the detail screen's views in step with its view model through a single dirty bit. Setting
 * the view model, invalidateAll and any change of an observed LiveData all set bit 0 and ask for a
 * rebind. executeBindings clears the bit, registers observers on the data and CTA-visibility
 * LiveData again, and then copies the current values into the views. Nothing is written to the
 * views until both a view model and a detail item exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.design.MarkdownContentWebView;
import com.brarelix.jalrovia.velronor.R;

import app.offer.ListItem;
import app.velronor.VelroNorDetailViewModel;

/**
 * whats_happening_detail_fragment bound to a VelroNorDetailViewModel: the item's title and body,
 * its terms in the footer, the closed label, and the call to action's label and visibility. It
 * rebinds when the detail or the CTA visibility changes.
 */
public class VelroNorDetailFragmentBindingImpl extends VelroNorDetailFragmentBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root scroll
   * view, which has no entry here.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.eventsList, 1);
    sViewsWithIds.put(R.id.descriptionWebView, 2);
    sViewsWithIds.put(R.id.actionButton, 3);
    sViewsWithIds.put(R.id.footerLayout, 4);
    sViewsWithIds.put(R.id.headerImage, 5);
    sViewsWithIds.put(R.id.iconImage, 6);
    sViewsWithIds.put(R.id.headerLayout, 7);
    sViewsWithIds.put(R.id.label, 8);
    sViewsWithIds.put(R.id.footerTitle, 9);
    sViewsWithIds.put(R.id.primaryText, 10);
    sViewsWithIds.put(R.id.secondaryText, 11);
    sViewsWithIds.put(R.id.contentLayout, 12);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first invalidateAll,
   * which then narrows the flags to bit 0.
   */
  private long mDirtyFlags = -1L;

  public VelroNorDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the number of view slots: the root plus the twelve ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private VelroNorDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 the view model's data, 1 its CTA visibility.
    super(bindingComponent, root, 2,
        (RecyclerView) bindings[1], (MarkdownContentWebView) bindings[2], (Button) bindings[3],
        (LinearLayout) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6],
        (LinearLayout) bindings[7], (AppCompatTextView) bindings[8], (NestedScrollView) bindings[0],
        (MarkdownContentWebView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
        (ConstraintLayout) bindings[12]);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Marks the layout dirty and requests a rebind so the first bind happens without waiting for a
    // change.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The value is accepted by its type alone, whatever variableId is; anything else returns false
    // so the caller knows it was not taken.
    if (variable instanceof VelroNorDetailViewModel) {
      setViewModel((VelroNorDetailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable VelroNorDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change from either observed LiveData, whatever its field id, marks the whole layout dirty;
    // returning true asks the base class to rebind.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the model is read, so a change that arrives during the bind sets the bit
      // again and leads to another pass.
      mDirtyFlags = 0;
    }
    VelroNorDetailViewModel viewModel = mViewModel;
    LiveData<ListItem> data = viewModel != null ? viewModel.getData() : null;
    LiveData<Integer> ctaVisibility = viewModel != null ? viewModel.getPrimaryVisibilityLive() : null;
    updateLiveDataRegistration(0, data);
    updateLiveDataRegistration(1, ctaVisibility);
    ListItem detail = data != null ? data.getValue() : null;
    // With no view model or no detail yet, the views keep whatever they showed before.
    if (viewModel == null || detail == null) {
      return;
    }
    primaryText.setText(detail.getTitle());
    // Body and terms are written only when present, so a missing one leaves the earlier markdown
    // in place; the footer is hidden when there are no terms.
    if (detail.getBodyCopy() != null) {
      descriptionWebView.setMarkdown(detail.getBodyCopy());
    }
    if (detail.getTermsAndConditions() != null) {
      footerTitle.setMarkdown(detail.getTermsAndConditions());
    }
    footerLayout.setVisibility(detail.getTermsAndConditions() != null ? View.VISIBLE : View.GONE);
    label.setText(viewModel.getClosedLabel(getRoot().getContext()));
    label.setVisibility(viewModel.getClosedVisibility());
    Integer visibility = ctaVisibility != null ? ctaVisibility.getValue() : null;
    // A null LiveData or a null value hides the button.
    actionButton.setVisibility(visibility != null ? visibility : View.GONE);
    // The value is a string resource id passed to setText(int); a null leaves the text unchanged.
    // This LiveData is read but not observed, so a change to it alone does not rebind.
    Integer ctaLabel = viewModel.getCtaLabel().getValue();
    if (ctaLabel != null) {
      actionButton.setText(ctaLabel);
    }
  }
}
