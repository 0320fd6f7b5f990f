/*
 * Declares the detail fragment's binding contract. The view fields are filled once through the
 * protected constructor. The two inflate overloads create the binding from the layout resource via
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is given.
 * Concrete subclasses decide how setViewModel stores the model and refreshes the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.design.MarkdownContentWebView;
import com.brarelix.jalrovia.velronor.R;

import app.velronor.VelroNorDetailViewModel;

/**
 * Base binding for whats_happening_detail_fragment. mViewModel holds the bound
 * VelroNorDetailViewModel, and every view is exposed as a final field.
 */
public abstract class VelroNorDetailFragmentBinding extends ViewDataBinding  {

    @Bindable
    protected VelroNorDetailViewModel mViewModel;
    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MarkdownContentWebView descriptionWebView;
    @NonNull
    public final RecyclerView eventsList;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final MarkdownContentWebView footerTitle;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Parameters follow their own order, not the field order: eventsList comes first and
     * contentLayout last. Two MarkdownContentWebView, two LinearLayout, two AppCompatImageView and
     * three AppCompatTextView parameters share types, so swapping a pair compiles but binds the
     * wrong view.
     */
    protected VelroNorDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView eventsList, MarkdownContentWebView descriptionWebView, Button actionButton, LinearLayout footerLayout, AppCompatImageView headerImage, AppCompatImageView iconImage, LinearLayout headerLayout, AppCompatTextView label, NestedScrollView scrollView, MarkdownContentWebView footerTitle, AppCompatTextView primaryText, AppCompatTextView secondaryText, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventsList = eventsList;
        this.descriptionWebView = descriptionWebView;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.headerImage = headerImage;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.label = label;
        this.scrollView = scrollView;
        this.footerTitle = footerTitle;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static VelroNorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // For callers without a custom component; it delegates with DataBindingUtil's default one.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VelroNorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The cast assumes inflateInternal returns the binding type tied to
        // whats_happening_detail_fragment.
        return (VelroNorDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.whats_happening_detail_fragment, root, attachToParent, component);
    }

    /**
     * Left to subclasses; the annotation allows a null model.
     */
    public abstract void setViewModel(@Nullable VelroNorDetailViewModel viewModel);
}
