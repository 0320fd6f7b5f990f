/*
 * Base screen for choosing a center: it inflates a list layout and wires a center adapter whose
 * clicks go to an activity-scoped selection view model, leaving the title and the list contents to
 * subclasses. The adapter is built in onCreateView before the view exists, attached to the
 * RecyclerView in onViewCreated, and only then handed to populateCenters. Both view models are
 * activity-scoped, so sibling screens share the loaded lists and the selection result. The close
 * menu item cancels the selection.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centerselection.binding.CenterSelectionFragmentBinding
import com.brarelix.jalrovia.design.arch.ViewBindingFragment
import com.brarelix.jalrovia.design.list.DividerItemDecoration

internal abstract class BaseCenterSelectionFragment :
    ViewBindingFragment<CenterSelectionFragmentBinding, CenterSelectionViewModel>() {

    private lateinit var centersAdapter: CenterListAdapter

    /**
     * Activity scope lets the selection reach observers beyond this fragment.
     */
    private val resultViewModelDelegate by activityViewModels<CenterSelectionViewModel>()

    private val centerListViewModelDelegate by activityViewModels<CenterListViewModel>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CenterSelectionFragmentBinding =
        CenterSelectionFragmentBinding::inflate

    override fun initDataBinding() {
    }

    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.close_menu, menu)
            // The title is applied when the menu is created, through the activity's toolbar rather
            // than a view of this fragment.
            toolbar.title = title
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_close -> {
                    resultViewModel.cancel()
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built before super.onCreateView so it exists by the time onViewCreated attaches it; the
        // last two constructor arguments are left null.
        centersAdapter = CenterListAdapter(
            resultViewModel::onCenterSelected,
            resultViewModel::onRegionSelected,
            null,
            null
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = centersAdapter
            val space = context.resources.getDimension(R.dimen.space_unit_2)
            // Every item gets the same fixed spacing, with white divider lines and smoke for the
            // last line.
            addItemDecoration(SpacingDecoration(space, context, R.color.white, R.color.smoke))
        }

        // Called only after the adapter is attached, so subclasses can submit items straight away.
        populateCenters(centersAdapter)
    }

    protected val centerListViewModel
        get() = centerListViewModelDelegate

    override val resultViewModel: CenterSelectionViewModel get() = resultViewModelDelegate

    abstract val title: String

    /**
     * The non-null assertion throws if the activity layout has no view with R.id.toolbar.
     */
    protected val toolbar: Toolbar get() = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!

    protected abstract fun populateCenters(centersAdapter: CenterListAdapter)

    class SpacingDecoration(
        private val spacing: Float,
        context: Context,
        @ColorRes lineColor: Int,
        @ColorRes lastLineColor: Int
    ) : DividerItemDecoration(context, lineColor, lastLineColor) {

        override fun getSpacing(
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ): Float {
            return spacing
        }
    }
}
