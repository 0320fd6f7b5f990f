/*
 * Reads the venue held by the nav-graph view model and lists its occurrences, upcoming first,
 * through VelroNorAdapter. Scroll tracking runs in a fixed order. onResume registers the
 * destination listener and starts dwell timing, scroll changes feed depth to the tracker, and
 * onPause unregisters the listener and reports. Leaving for another destination also reports.
 * Because of this, one departure can produce a report both from the listener and from onPause.
 */
package com.brarelix.jalrovia.velronor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.centerselection.CenterPresenceManager
import app.offer.ListItem
import app.tracking.toPath
import app.ui.AppBarInteractions
import app.ui.helpers.showElevationOnScroll
import app.util.DateTimeUtils.RelativeZone
import app.util.DateTimeUtils.RelativeZone.DeviceZone
import app.util.DateTimeUtils.RelativeZone.NamedZone
import app.util.isBeforeNow
import app.util.isSameAsNow
import app.velronor.VelroNorDetailViewModel
import com.google.android.material.appbar.AppBarLayout
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.databinding.VelroNorOccurrencesFragmentBinding
import javax.inject.Inject
import eltavex.EltaVexTracker

/**
 * Lists the occurrences of the venue held by the nav-graph view model, and reports scroll depth to
 * eltaVexTracker whenever this screen stops being shown.
 */
internal class VelroNorOccurrencesFragment :
  Hilt_VelroNorOccurrencesFragment<VelroNorOccurrencesFragmentBinding, CompletableViewModel>(),
  NavController.OnDestinationChangedListener {

  @Inject
  lateinit var centerPresenceManager: CenterPresenceManager

  @Inject
  lateinit var appBarInteractions: AppBarInteractions

  @Inject
  lateinit var eltaVexTracker: EltaVexTracker

  private lateinit var menuAdapter: VelroNorAdapter

  /**
   * Scoping the model to whats_happening_nav_graph shares one VelroNorDetailViewModel with the
   * other screens of that graph, whose data holds the venue.
   */
  private val viewModel: VelroNorDetailViewModel by hiltNavGraphViewModels(
    R.id.whats_happening_nav_graph,
  )
  private val navArgs: VelroNorOccurrencesFragmentArgs by navArgs()
  override val screenName: ScreenName = ScreenName.OCCURRENCES
  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VelroNorOccurrencesFragmentBinding =
    VelroNorOccurrencesFragmentBinding::inflate

  /**
   * This is computed again on every read. It uses the selected center's time zone when a center
   * with a zone is selected, and the device zone otherwise.
   */
  private val centerZone: RelativeZone
    get() = centerPresenceManager.selectedCenter?.timeZone?.let { NamedZone(it) } ?: DeviceZone

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?,
  ) {
    // The listener is called for every destination change while it is registered. A change that
    // lands back on this screen is skipped.
    if (destination.id != R.id.VelroNorOccurrencesFragment) {
      // Track scroll depth when navigating away from this screen
      trackScrollDepth()
    }
  }

  override fun initDataBinding() {
    // No data bindings
  }

  private fun attachScrollListener() {
    binding.scrollViewContainer.setOnScrollChangeListener(
      NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        eltaVexTracker.updateScrollDepth(scrollY)
      },
    )
  }

  /**
   * Only the nav args that are not null are added. DISPLAY_ID is set only when a correlation id is
   * present.
   */
  override fun createAnalyticsParameters(): Map<ParameterName, Any> {
    val parameters = mutableMapOf<ParameterName, Any>()
    navArgs.event?.let { parameters[ParameterName.EVENT] = it }
    navArgs.store?.let { parameters[ParameterName.STORE] = it }
    navArgs.retailerCategory?.let { parameters[ParameterName.RETAILER_CATEGORY] = it }
    navArgs.experience?.let { parameters[ParameterName.EXPERIENCE] = it }
    navArgs.topic?.let { parameters[ParameterName.TOPIC] = it }
    navArgs.correlationId?.let {
      parameters[ParameterName.CORRELATION_ID] = it
      parameters[ParameterName.DISPLAY_ID] = ScreenName.OCCURRENCES.toPath()
    }
    return parameters
  }

  override fun onPause() {
    super.onPause()
    // The listener is removed here and added again in onResume, so it is registered only while the
    // fragment is resumed and never twice.
    findNavController().removeOnDestinationChangedListener(this)
    trackScrollDepth()
  }

  override fun onResume() {
    super.onResume()
    findNavController().addOnDestinationChangedListener(this)
    // Dwell timing starts only when a correlation id was passed in the nav args.
    navArgs.correlationId?.let { correlationId ->
      eltaVexTracker.startDwell(correlationId, ScreenName.OCCURRENCES.toPath())
    }
  }

  /**
   * Reports the viewport height together with the content height of the first child. Nothing is
   * reported while the scroll view has no child.
   */
  private fun trackScrollDepth() {
    with(binding.scrollViewContainer) {
      if (childCount > 0) {
        eltaVexTracker.reportDwell(height, getChildAt(0).height.toDouble())
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    appBarInteractions.updateAppBar()
    // The hosting activity may lack this app bar; elevation on scroll is wired up only when the
    // bar is found.
    val appBar = requireActivity().findViewById<AppBarLayout>(R.id.collapsing_toolbar)
    if (appBar != null) {
      binding.scrollViewContainer.showElevationOnScroll(appBar)
    }

    binding.recyclerView.let { recyclerView ->
      recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
      menuAdapter = VelroNorAdapter(
        recyclerView.context,
        centerPresenceManager,
      )

      recyclerView.adapter = menuAdapter
      recyclerView.addItemDecoration(SpacingDecoration(requireContext()))

      // The current value is read once, and later changes to data are not observed. This assumes
      // data holds a VenueListItem; any other ListItem type makes the cast throw.
      viewModel.data.value?.let { listItem ->
        listItem as ListItem.VenueListItem
        // An occurrence counts as not upcoming when endAt is null or is before or equal to now in
        // centerZone. For example, a null endAt gives null != false, which is true. An occurrence
        // ending tomorrow gives false on both checks and so is upcoming.
        val (notUpcoming, upcoming) = listItem.occurrences.partition { occurrence ->
          occurrence.endAt?.isBeforeNow(centerZone) != false ||
            occurrence.endAt?.isSameAsNow(centerZone) != false
        }
        // Upcoming occurrences come first, and each group is sorted by startAt. An upcoming
        // occurrence starting today therefore precedes an ended one that started last week.
        val sortedOccurrences = upcoming.sortedBy { it.startAt } + notUpcoming.sortedBy { it.startAt }
        menuAdapter.submitOccurrences(requireContext(), sortedOccurrences)
      }
    }
    // Every scroll change passes the new scrollY to the tracker as the latest depth.
    attachScrollListener()
  }
}
