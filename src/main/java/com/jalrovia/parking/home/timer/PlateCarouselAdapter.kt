/*
 * Shows each ParkingItem as a ViewPager page. instantiateItem picks a view model and data-binding
 * layout from the item's type, and the inflated root view doubles as the page key. updateItems
 * swaps the list and notifies the pager. Because getItemPosition returns POSITION_NONE, every page
 * is destroyed and rebuilt on each update. The permission state is read only when a plain plate
 * page is built, so updatePermissionState takes effect on pages created afterwards.
 */
package com.jalrovia.parking.home.timer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.jalrovia.centerselection.presence.Center
import com.jalrovia.common.Region
import com.jalrovia.location.PermissionState
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.ParkingAddPlateItemBinding
import com.jalrovia.parking.ui.databinding.ParkingTileItemDarkBinding
import com.jalrovia.parking.ui.databinding.ParkingTileItemLightBinding
import com.jalrovia.parking.ui.databinding.ParkingTileItemValetBinding
import com.jalrovia.parking.ui.databinding.ParkingVehicleUnavailableItemBinding
import com.jalrovia.parking.viewmodel.AddPlateViewModel
import com.jalrovia.parking.viewmodel.NoTicketlessSessionViewModel
import com.jalrovia.parking.viewmodel.NonTicketlessViewModel
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.ParkingSessionViewModel
import com.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.jalrovia.parking.viewmodel.PlateItem
import com.jalrovia.parking.viewmodel.ValetPlateItem

class PlateCarouselAdapter(
    context: Context,
    private val region: Region,
    private val interaction: PlateCarouselInteraction
) : PagerAdapter() {

    private var plates: List<ParkingItem> = emptyList()
    /**
     * Stays DENIED until updatePermissionState is called.
     */
    private var permissionState: PermissionState = PermissionState.DENIED

    private val inflater = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    override fun getCount() = plates.size

    /**
     * The key object returned by instantiateItem is the page view itself, so identity is plain
     * equality.
     */
    override fun isViewFromObject(view: View, another: Any) = view == another

    /**
     * Reports every page as gone, which makes notifyDataSetChanged rebuild all pages rather than
     * keep stale views.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = plates[position]
        // ParkingSessionPlateItem and ValetPlateItem are tested before the general PlateItem
        // branch. Any item matching none of them gets the add-plate page.
        val view = when (item) {
            is ParkingSessionPlateItem -> createParkingSessionPlateItem(container, item)
            is ValetPlateItem -> createValetItem(container, item)
            is PlateItem -> createPlateItem(container, item, permissionState)
            else -> createAddPlateItem(container)
        }
        // The view has to be attached here because the pager only receives the returned key.
        container.addView(view)
        return view
    }

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        // obj is the root view returned from instantiateItem, so removing it detaches the page.
        parent.removeView(obj as View)
    }

    private fun createPlateItem(
        container: ViewGroup,
        item: PlateItem,
        permissionState: PermissionState
    ): View {
        // Only ticketless car parks get a view model that receives the location permission state.
        val viewModel = if (item.carParkType == Center.CarParkType.TICKETLESS) {
            NoTicketlessSessionViewModel(item, permissionState = permissionState)
        } else {
            NonTicketlessViewModel(item)
        }
        // Both view models' layoutRes must inflate to ParkingVehicleUnavailableItemBinding,
        // because a single binding type is declared for either choice.
        val binding: ParkingVehicleUnavailableItemBinding = DataBindingUtil.inflate(
            inflater,
            viewModel.layoutRes,
            container,
            false
        )
        binding.item = viewModel
        return binding.root
    }

    private fun createParkingSessionPlateItem(
        container: ViewGroup,
        item: ParkingSessionPlateItem
    ): View {
        val parkingSessionViewModel = ParkingSessionViewModel(false, item)
        // The view model's layout decides between the dark and light binding classes. Both
        // branches bind the item and adjust the progress margin the same way.
        if (parkingSessionViewModel.layoutRes == R.layout.parking_tile_item_dark) {
            val binding: ParkingTileItemDarkBinding =
                DataBindingUtil.inflate(inflater, parkingSessionViewModel.layoutRes, container, false)
            binding.item = parkingSessionViewModel
            binding.root.updateParkingProgressLayoutParam()
            return binding.root
        } else {
            val binding: ParkingTileItemLightBinding =
                DataBindingUtil.inflate(inflater, parkingSessionViewModel.layoutRes, container, false)
            binding.item = parkingSessionViewModel
            binding.root.updateParkingProgressLayoutParam()
            return binding.root
        }
    }

    private fun createValetItem(container: ViewGroup, item: ValetPlateItem): View {
        val viewModel = ParkingValetViewModel(false, item)
        val binding: ParkingTileItemValetBinding =
            DataBindingUtil.inflate(inflater, viewModel.layoutRes, container, false)
        binding.item = viewModel
        return binding.root
    }

    private fun View.updateParkingProgressLayoutParam() {
        // Both tile layouts must contain a view with the free_parking_progress id.
        val progress = findViewById<ProgressBar>(R.id.free_parking_progress)
        // The top margin is changed only when the progress bar sits in a ConstraintLayout.
        // Reassigning the params afterwards makes the new margin apply.
        val layoutParams = progress.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.topMargin =
                    progress.resources.getDimensionPixelSize(R.dimen.space_unit_5)
        }
        progress.layoutParams = layoutParams
    }

    private fun createAddPlateItem(container: ViewGroup): View {
        val viewModel = AddPlateViewModel(region)
        val binding: ParkingAddPlateItemBinding =
            DataBindingUtil.inflate(inflater, viewModel.layoutRes, container, false)
        binding.viewModel = viewModel
        // Taps are forwarded to the host through the interaction callback.
        binding.root.setOnClickListener { interaction.onClickAddPlate() }
        return binding.root
    }

    /**
     * Positions at or past the item count return null instead of throwing.
     */
    fun getCarouselItem(position: Int) =
        if (count > position) plates[position] else null

    /**
     * Replaces the carousel items and refreshes the pager
     */
    fun updateItems(newPlates: List<ParkingItem>) {
        plates = newPlates
        // Because every position is reported as NONE, this rebuilds all pages from the new list.
        notifyDataSetChanged()
    }

    fun updatePermissionState(permissionState: PermissionState) {
        // The pager is not notified here, so pages already built keep the old state until the next
        // updateItems.
        this.permissionState = permissionState
    }
}
