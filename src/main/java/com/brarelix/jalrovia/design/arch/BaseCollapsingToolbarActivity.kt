package com.brarelix.jalrovia.design.arch

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.AppBarInteractions
import app.ui.CollapsingToolbarState

/**
 * A [BaseActivity] that runs one nav graph under its own toolbar (activity_container); its screens
 * ask for titles and toolbar visibility through [appBarInteractions], as they do in the main
 * screen, and this activity applies the requests to its toolbar.
 */
abstract class BaseCollapsingToolbarActivity : BaseActivity() {

    lateinit var appBarInteractions: AppBarInteractions

    override val bindingInflater: (LayoutInflater) -> ViewBinding = ActivityContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appBarInteractions.observeSearchRequests().observeNonNull(this) { state ->
            when (state) {
                is CollapsingToolbarState.CollapsedToolbarState -> state.title?.let { supportActionBar?.title = it }
                is CollapsingToolbarState.ExpandedToolbarState -> state.title?.let { supportActionBar?.title = it }
                is CollapsingToolbarState.ToolbarVisibility -> toggleToolbarVisibility(state.isVisible)
                is CollapsingToolbarState.CollapsingToolbarVisibility -> toggleToolbarVisibility(state.isVisible)
            }
        }
    }

    override fun toggleToolbarVisibility(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }
}
