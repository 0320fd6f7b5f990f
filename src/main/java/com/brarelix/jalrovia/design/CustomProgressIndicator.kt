package com.brarelix.jalrovia.design

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A custom progress indicator that is requested to show when there's a running asynchronous operation.
 *
 * The progress indicator is a progress bar centered in the layout it is attached to.
 * It prevents all touches of the view below it by making itself clickable and it can also
 * have a default background color.
 *
 * The indicator itself is just a [FrameLayout] that contains only the [ProgressBar] component.
 *
 * The progress indicator always tries to add itself to one of the views that make the root of
 * an Activity or Fragment's layout (i.e. [ConstraintLayout], [RelativeLayout], [FrameLayout] etc.).
 * If no such view can be located, the indicator is not attached.
 */
class CustomProgressIndicator(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var showDisposable: Disposable? = null
    private val activeRequests = AtomicInteger(0)
    private var showBackground: Boolean = true

    /**
     * Sets up a full-size, clickable container with a centered [ProgressBar]
     */
    init {
        // A fixed id is required because ConstraintSet addresses the indicator by id when
        // connecting it to the parent.
        id = R.id.progress_indicator
        // Being clickable makes the indicator consume touches, so views beneath it cannot be
        // tapped while it is shown.
        isClickable = true
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val progressBar = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        addView(progressBar)
    }

    /**
     * Shows the current progress indicator attached to the given parent view.
     * Based on the given parent, the indicator will try to locate one of
     * the views that can be using as root of an Activity's layout.
     *
     * The attach is done with a delay to avoid the indicator flashing in case of fast processing operations.
     *
     * @param parent the parent view which the progress indicator will be added
     * @param delayMillis the delay to wait before the progress indicator is attached. A longer
     * delay can also cause the indicator to not be shown if the process completed in the meantime
     * and the [hide] method was called.
     */
    private fun attachToParent(parent: ViewGroup, delayMillis: Long) {
        // A parent with no supported host layout, such as an empty scroll container, means nothing
        // is scheduled and the indicator stays detached.
        val layoutParent = parent.findHostLayout()
        layoutParent?.let { containerView ->
            showDisposable = AndroidSchedulers.mainThread().scheduleDirect({
                // Detaching first is required because addView throws if this view already has a
                // parent. This also disposes the disposable that is running right now and clears
                // it.
                removeFromParent()
                // Dock the progress indicator to the layout so it can cover it entirely
                containerView.addView(this)
                (containerView as? ConstraintLayout)?.let {
                    constrainToLayout(it)
                }
                // Bring the progress indicator to the front
                containerView.bringChildToFront(this)
            }, delayMillis, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Cancels any pending attach and removes the indicator from its parent
     */
    private fun removeFromParent() {
        // cancelPendingShow calls back into this method only when a disposable existed. It clears
        // that disposable first, so the recursion stops after one round.
        cancelPendingShow()
        if (parent != null) {
            (parent as ViewGroup).findHostLayout()?.also {
                (parent as ViewGroup).apply {
                    // Clearing the parent's transition makes the removal immediate, with no fade.
                    // The parent keeps no transition afterwards.
                    this.layoutTransition = null
                    this.removeView(this@CustomProgressIndicator)
                }
            }
        }
    }

    /**
     * Cancels a delayed attach due to [attachToParent] and, if one was pending,
     * removes the indicator from the parent
     */
    private fun cancelPendingShow() {
        showDisposable?.also {
            // Clearing the field before recursing stops removeFromParent from re-entering this
            // branch.
            if (!it.isDisposed) it.dispose()
            showDisposable = null

            removeFromParent()
        }
    }

    /**
     * Hides the progress indicator and cancel any pending operations
     *
     * @param force forces the indicator to be hidden immediately, no matter how many requests for
     * showing the indicator have been sent.
     */
    fun hide(force: Boolean = false) {
        // Reduce the requests count, based on the hide() method being called
        if (activeRequests.get() > 0) {
            // The decrement happens only when the count is positive, so unmatched hide calls
            // cannot push it below zero.
            activeRequests.getAndDecrement()
        }

        // Only cancel the pending visibility change if there are no other show requests made
        if (force || activeRequests.get() == 0) {
            // Example: show, show, hide leaves the count at 1 and the indicator stays. A second
            // hide reaches 0 and removes it.
            removeFromParent()
            // After a forced hide, earlier show requests are forgotten. The next show attaches
            // again.
            activeRequests.set(0)
        }
    }

    /**
     * Creates the constraints for the progress indicator
     */
    private fun constrainToLayout(layout: ConstraintLayout): ConstraintSet {
        // Cloning keeps the constraints of the existing children, so applying the set does not
        // reset them.
        val constraintSet = ConstraintSet().apply {
            // Clone the constraints of the involved layout
            clone(layout)
            // Position the progress indicator on top of the entire layout
            connect(this@CustomProgressIndicator.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(this@CustomProgressIndicator.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(this@CustomProgressIndicator.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            connect(this@CustomProgressIndicator.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }
        // Apply the new constrains to the layout
        constraintSet.applyTo(layout)
        return constraintSet
    }

    /**
     * Finds an appropriate Host Layout of particular Layout Types
     *
     * This looks at the current [ViewGroup] and, for scroll containers, recursively inspects
     * their first child to find an appropriate host
     *
     * If it fails to find any of the listed types below then it will return null
     */
    private fun ViewGroup.findHostLayout(): ViewGroup? {
        return when (this) {
            // The [ScrollView] and [NestedScrollView] don't allow any additional views being added directly
            // to it, so they will be ignored
            is ScrollView,
            is NestedScrollView -> {
                // A scroll container holds a single child, so the search continues into that child
                // instead.
                descendToHost(this)
            }
            is FrameLayout,
            is RelativeLayout,
            is CoordinatorLayout,
            is ConstraintLayout,
            is SwipeRefreshLayout -> this
            else -> null
        }
    }

    /**
     * Recursively descends to inspect the hierarchy of views
     *
     * It descends to the first child if it is a [ViewGroup], until it finds
     * a viable host
     *
     * @param view the [ViewGroup] to start search
     */
    private fun descendToHost(view: ViewGroup): ViewGroup? {
        // An empty container or a non-ViewGroup first child ends the search with no host.
        if (view.childCount > 0) {
            (view.getChildAt(0) as? ViewGroup)?.let {
                return it.findHostLayout()
            }
        }

        return null
    }

    /**
     * Shows the progress indicator
     *
     * Every call counts as a show request; only the first pending request attaches the
     * indicator to the given parent, after [loadingDelay] milliseconds.
     * If the parent is null, the indicator will not be attached.
     */
    fun show(parent: ViewGroup?, loadingDelay: Long = 200L) {
        activeRequests.getAndIncrement()

        // Only the 0-to-1 transition attaches. Later requests just raise the count, so nested
        // callers share one indicator.
        if (parent != null && activeRequests.get() == 1) {
            attachToParent(parent, loadingDelay)
        }
    }

    /**
     * Sets whether the current element should draw a default background using the
     * [R.color.progress_bar_default_background_color] color value
     */
    private fun setShowBackground(value: Boolean) {
        if (value) {
            // The background covers the whole indicator, which is full size, and so tints the area
            // it overlays.
            setBackgroundColor(ContextCompat.getColor(context, R.color.progress_bar_default_background_color))
        } else {
            background = null
        }
        this.showBackground = value
    }

    companion object {
        /**
         * Creates a new instance of progress indicator
         *
         * @param context the context to use in order to create the progress indicator
         * @param showBackground see [showBackground]
         */
        fun create(context: Context, showBackground: Boolean): CustomProgressIndicator {
            // Background handling is applied here rather than in the constructor, so instances
            // built directly keep none.
            val progressIndicator = CustomProgressIndicator(context)
            progressIndicator.setShowBackground(showBackground)

            return progressIndicator
        }
    }
}
