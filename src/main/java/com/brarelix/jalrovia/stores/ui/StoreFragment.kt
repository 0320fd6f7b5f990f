/*
 * Shows a store's page. It binds the detail view model to the layout, asks it to load the store
 * named by the centre and store slugs from the navigation arguments, and renders what the model
 * publishes. The header title goes to the app bar. Each menuItems emission loads the hero and logo
 * images and replaces the action list with one tappable row per StoreAction. Dwell time is
 * measured from resume to pause through the tracker, and the scroll view's sizes are sent when the
 * screen pauses.
 */
package com.brarelix.jalrovia.stores.ui

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.stores.StoresInteractions
import app.stores.search.StoreAction
import app.stores.search.StoreDetailViewModel
import app.ui.AppBarInteractions
import app.ui.helpers.openUrlInBrowser
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.design.utils.ImageUtil.applyOptions
import com.brarelix.jalrovia.stores.model.Store
import eltavex.EltaVexTracker
import stores.binding.StoreFragmentBinding
import javax.inject.Inject

/**
 * A store's page (start of store_nav_graph): hero and logo, title, description and the store's
 * actions (trading hours, address on the map, website, phone, calls to action).
 */
class StoreFragment : StoreFragmentBase<StoreFragmentBinding, StoreDetailViewModel, CompletableViewModel>() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var eltaVexTracker: EltaVexTracker

    @Inject
    lateinit var storeInteractions: StoresInteractions

    override val viewModel: StoreDetailViewModel by viewModels()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StoreFragmentBinding =
        StoreFragmentBinding::inflate

    override val screenName = ScreenName.STORE

    private val args by navArgs<StoreFragmentArgs>()

    private val actionsAdapter = ItemListAdapter()

    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    override fun initUseCaseViewModel(view: View, viewModel: StoreDetailViewModel) {
        binding.actionsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.actionsRecyclerView.adapter = actionsAdapter

        viewModel.headerTitle.observe(viewLifecycleOwner) { appBarInteractions.setTitle(it) }
        // Each emission pairs the actions with a store that may be null. Images load only when a
        // store is present, but the rows are rebuilt either way, and their click handlers cope
        // with a null store.
        viewModel.menuItems.observe(viewLifecycleOwner) { (actions, store) ->
            store?.let(::showImages)
            actionsAdapter.setItems(actions.map { toListRow(it, store) })
        }
        viewModel.loadStore(args.centerSlug, args.storeSlug)
    }

    override fun onResume() {
        super.onResume()
        // A correlation id from the navigation arguments takes precedence; without one, the store
        // slug identifies the dwell.
        eltaVexTracker.startDwell(args.correlationId ?: args.storeSlug, ScreenName.STORE.toString())
    }

    override fun onPause() {
        super.onPause()
        // Reports the visible height of the scroll view and the height of its content child, or
        // 0.0 if there is no child; for example, a 1600-pixel viewport over 4000 pixels of content
        // sends 1600 and 4000.0.
        eltaVexTracker.reportDwell(binding.scrollView.height, binding.scrollView.getChildAt(0)?.height?.toDouble() ?: 0.0)
    }

    private fun showImages(store: Store) {
        with(ImageUtil) {
            asDrawableFromFragment(this@StoreFragment).applyOptions(store.heroImageUrl).into(binding.heroImage)
            asDrawableFromFragment(this@StoreFragment).applyOptions(store.logoUrl).into(binding.storeLogoImage)
        }
    }

    private fun toListRow(action: StoreAction, store: Store?): ItemListAdapter.BaseItem = when (action) {
        is StoreAction.StoreOpeningHours ->
            ItemListAdapter.ChevronItem(null, action.status, action.hours) {
                // With a null store, the opening-hours row does nothing when tapped, because the
                // hours screen needs the store as its argument.
                store?.let { findNavController().navigate(StoreNavDirections.actionShowUpComingHours(it)) }
            }
        is StoreAction.Address ->
            ItemListAdapter.ChevronItem(null, action.address, null) {
                // An address without a map link gives a row that does nothing when tapped.
                action.mapLink?.let { requireActivity().openUrlInBrowser(it) }
            }
        is StoreAction.AddressWithNativeMap ->
            ItemListAdapter.ChevronItem(null, action.address, null) {
                // A missing map id is passed on as an empty string; the call is not skipped.
                storeInteractions.openMap(action.mapId.orEmpty())
            }
        is StoreAction.Website ->
            ItemListAdapter.ChevronItem(null, action.displayUrl, null) {
                requireActivity().openUrlInBrowser(action.url)
            }
        is StoreAction.Phone ->
            ItemListAdapter.ChevronItem(null, action.number, null) {
                // ACTION_DIAL only opens the dialler with the number filled in; it does not place
                // the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.number}")))
            }
        is StoreAction.CallToAction ->
            ItemListAdapter.ChevronItem(null, getString(action.action.actionLabel), null) {
                requireActivity().openUrlInBrowser(action.url)
            }
    }
}
