/*
 * Builds the pages of a ViewPager carousel, one data-bound tile for each ParkingItem. A new list
 * from updateItems triggers a data-set change, and because getItemPosition reports every page as
 * gone, the pager rebuilds each page through instantiateItem. That method picks a tile builder by
 * the item's runtime type and attaches the resulting root view to the container. The same view
 * then serves as the page key for isViewFromObject and destroyItem. The stored permission state is
 * read only when plain plate tiles are built.
 */
package com.brarelix.jalrovia.parking.home.timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.databinding.LayoutParkingTimingDetailsBinding
import com.brarelix.jalrovia.parking.ui.databinding.ParkingAddPlateItemBinding
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemDarkBinding
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemLightBinding
import com.brarelix.jalrovia.parking.ui.databinding.ParkingTileItemValetBinding
import com.brarelix.jalrovia.parking.ui.databinding.ParkingVehicleUnavailableItemBinding
import com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel
import com.brarelix.jalrovia.parking.viewmodel.NoTicketlessSessionViewModel
import com.brarelix.jalrovia.parking.viewmodel.NonTicketlessViewModel
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel
import com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import com.brarelix.jalrovia.parking.viewmodel.ValetPlateItem

class PlateCarouselAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val region: Region,
    private val interaction: PlateCarouselInteraction
) : PagerAdapter() {

    /**
     * Replaced as a whole by updateItems; getCount and every position lookup read from it.
     */
    private var plates: List<ParkingItem> = emptyList()
    /**
     * Starts as DENIED until updatePermissionState is called, and only ticketless plate tiles use
     * it.
     */
    private var permissionState: PermissionState = PermissionState.DENIED

    /**
     * Keeps the caller's list reference rather than a copy, then notifies so the pager rebuilds
     * its pages.
     */
    fun updateItems(newPlates: List<ParkingItem>) {
        plates = newPlates
        notifyDataSetChanged()
    }
    /**
     * Only the upper bound is checked: with two items, position 1 returns the second item and
     * position 2 returns null.
     */
    fun getCarouselItem(position: Int): ParkingItem? {
        return if (count > position) plates[position] else null
    }

    /**
     * Does not notify, so tiles already built keep the old state until the next rebuild.
     */
    fun updatePermissionState(permissionState: PermissionState) {
        this.permissionState = permissionState
    }

    override fun getCount(): Int = plates.size

    /**
     * The `when` branches are tried in order, so an item matching several types takes the first
     * one. Anything that is not a plate type becomes an add plate tile.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (val plate = plates[position]) {
            is ParkingSessionPlateItem -> {
                createParkingSessionPlateItem(container, plate)
            }
            is ValetPlateItem -> {
                createValetItem(container, plate)
            }
            is PlateItem -> {
                createPlateItem(container, plate, permissionState)
            }
            else -> {
                createAddPlateItem(container)
            }
        }.also {
            container.addView(it)
        }
    }

    /**
     * The cast holds because instantiateItem returns the attached root view itself as the page
     * key.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
        parent.removeView(item as View)
    }

    override fun getItemPosition(any: Any): Int = POSITION_NONE // allows to refresh the view

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    /**
     * Ticketless car parks get a view model that also takes the permission state, while other car
     * parks get one built from the plate alone.
     */
    private fun createPlateItem(container: ViewGroup, plate: PlateItem, permissionState: PermissionState): View {

        val viewModelPlate = if (plate.carParkType == Center.CarParkType.TICKETLESS) {
            NoTicketlessSessionViewModel(plate, permissionState)
        } else {
            NonTicketlessViewModel(plate)
        }
        // attachToRoot is false because instantiateItem adds the view to the container itself.
        val binding = DataBindingUtil.inflate<ParkingVehicleUnavailableItemBinding>(
            LayoutInflater.from(container.context), viewModelPlate.layoutRes, container, false
        ).also {

            it.lifecycleOwner = lifecycleOwner
            it.item = viewModelPlate
        }
        return binding.root
    }

    /**
     * The whole tile root is clickable and forwards each click to the interaction callback.
     */
    private fun createAddPlateItem(container: ViewGroup): View {
        val viewModel = AddPlateViewModel(region)
        val binding = DataBindingUtil.inflate<ParkingAddPlateItemBinding>(
            LayoutInflater.from(container.context), viewModel.layoutRes, container, false
        ).also {
            it.lifecycleOwner = lifecycleOwner
            it.viewModel = viewModel
        }.apply {
            root.setOnClickListener {
                interaction.onClickAddPlate()
            }
        }
        return binding.root
    }

    /**
     * The view model decides the layout, and the dark and light bindings expose the timing-details
     * block under different names. Both still get the same margin adjustment.
     */
    private fun createParkingSessionPlateItem(container: ViewGroup, plate: ParkingSessionPlateItem): View {
        val viewModel = ParkingSessionViewModel(false, plate)
        val context = container.context

        return if (viewModel.layoutRes == R.layout.parking_tile_item_dark) {
            val binding = DataBindingUtil.inflate<ParkingTileItemDarkBinding>(
                LayoutInflater.from(context), viewModel.layoutRes, container, false
            ).apply {
                lifecycleOwner = this@PlateCarouselAdapter.lifecycleOwner
                item = viewModel
                updateParkingProgressLayoutParam(layoutParkingTimingDetails)
            }
            binding.root
        } else {
            val binding = DataBindingUtil.inflate<ParkingTileItemLightBinding>(
                LayoutInflater.from(context), viewModel.layoutRes, container, false
            ).apply {
                lifecycleOwner = this@PlateCarouselAdapter.lifecycleOwner
                item = viewModel
                updateParkingProgressLayoutParam(details)
            }
            binding.root
        }
    }

    /**
     * Applies the space_unit_5 dimension in pixels as the progress bar's top margin. It does
     * nothing when the parameters are not ConstraintLayout ones. It runs before the view is
     * attached, so the first layout already uses it.
     */
    private fun updateParkingProgressLayoutParam(binding: LayoutParkingTimingDetailsBinding) {
        (binding.freeParkingProgress.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = binding.root.resources.getDimensionPixelSize(R.dimen.space_unit_5)
        }
    }

    /**
     * Valet tiles have a single layout, with no theme or permission choice.
     */
    private fun createValetItem(container: ViewGroup, valet: ValetPlateItem): View {
        val viewModel = ParkingValetViewModel(false, valet)
        val binding = DataBindingUtil.inflate<ParkingTileItemValetBinding>(
            LayoutInflater.from(container.context), viewModel.layoutRes, container, false
        ).also {
            it.lifecycleOwner = lifecycleOwner
            it.item = viewModel
        }
        return binding.root
    }
}
