/*
 * Carries the user's choice of center, region or country from the selection screens to observers,
 * each value wrapped in an Event.
 */
package com.brarelix.jalrovia.centerselection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel

internal class CenterSelectionViewModel : CancellableViewModel() {

    private val mutableCenter = MutableLiveData<Event<CenterListItem2>>()
    val center: LiveData<Event<CenterListItem2>> = mutableCenter

    private val mutableRegion = MutableLiveData<Event<RegionItem>>()
    val region: LiveData<Event<RegionItem>> = mutableRegion

    private val mutableCountry = MutableLiveData<Event<CountryItem>>()
    val country: LiveData<Event<CountryItem>> = mutableCountry

    // Only the first selected center is published
    fun onCenterSelected(item: CenterListItem2) {
        // The check reads the LiveData value, so after the first center it stays non-null for the
        // view model's lifetime; region and country, by contrast, are overwritten on each call.
        if (mutableCenter.value == null) {
            mutableCenter.value = Event(item)
        }
    }

    fun onCountrySelected(countryItem: CountryItem) {
        mutableCountry.value = Event(countryItem)
    }

    fun onRegionSelected(regionItem: RegionItem) {
        mutableRegion.value = Event(regionItem)
    }
}
