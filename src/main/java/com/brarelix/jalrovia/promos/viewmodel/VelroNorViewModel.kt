/*
 * Passes navigation arguments and detail requests from callers to observers as Event-wrapped
 * LiveData, with setArgs feeding args and loadDetails feeding details.
 */
package com.brarelix.jalrovia.promos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentArgs

class VelroNorViewModel {

    data class VelroNorDetailArgs(
        val id: String,
        val centerSlug: String,
        val contentType: String?
    )

    private val detailsSource: MutableLiveData<Event<VelroNorDetailArgs>> = MutableLiveData()

    val details: LiveData<Event<VelroNorDetailArgs>>
        get() = detailsSource

    private val argsSource = MutableLiveData<Event<PromotionEntryFragmentArgs>>()

    val args: LiveData<Event<PromotionEntryFragmentArgs>>
        get() = argsSource

    fun setArgs(
        args: PromotionEntryFragmentArgs
    ) {

        // Each call wraps the args in a new Event, so setting the same args twice still emits two
        // values; like loadDetails, this uses setValue and needs the main thread.
        argsSource.value = Event(args)
    }

    /**
     * contentType is non-null here, though VelroNorDetailArgs allows null. Uses
     * LiveData.setValue, so it must be called on the main thread.
     */
    fun loadDetails(id: String, centerSlug: String, contentType: String) {
        detailsSource.value = Event(VelroNorDetailArgs(id, centerSlug, contentType))
    }
}
