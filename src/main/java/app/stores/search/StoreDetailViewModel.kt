/*
 * Turns a loaded store into a header title and a list of menu actions for a store detail screen.
 * loadStore records the center slug and submits the request. The base class's data is cast to
 * Store, and headerTitle and hideAtPassed derive from it, while menuItems is rebuilt whenever
 * hideAtPassed emits. The web map link needs the slug saved by loadStore. Feature flags decide
 * whether opening hours appear and whether the address opens the native map.
 */
package app.stores.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.centerselection.CenterPresenceManager
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.stores.search.StoreAction.Address
import app.stores.search.StoreAction.AddressWithNativeMap
import app.stores.search.StoreAction.CallToAction
import app.stores.search.StoreAction.Phone
import app.stores.search.StoreAction.StoreOpeningHours
import app.stores.search.StoreAction.Website
import app.ui.helpers.nullIfBlank
import app.util.DateTimeUtils
import app.util.isBeforeNow
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.common.calltoaction.CallToAction as StoreCallToAction
import com.brarelix.jalrovia.velronor.model.CallToActionValue
import com.brarelix.jalrovia.stores.model.Store
import java.util.Locale
import store.search.StoreDetailInput
import store.search.StoreDetailUseCase

class StoreDetailViewModel(
    private val centerPresenceManager: CenterPresenceManager,
    private val webEnvironment: WebsiteEnvironment,
    private val featureManager: FeatureManager,
    loadStoreUseCase: StoreDetailUseCase
) : UseCaseViewModel(loadStoreUseCase) {

    /**
     * Set only by loadStore and read by buildMapLink; while it is null, no web map link is
     * produced.
     */
    private var currentCenterSlug: String? = null

    /** The loaded store ([data] holds what the use case gave). */
    private val store: LiveData<Store> = data.map { it as Store }

    /**
     * Shows the store's center title when it differs from the selected center, otherwise the store
     * title. Example: selected center "A" and store centerTitle "B" give "B"; if both are null
     * they compare equal as "" and the store title is used.
     */
    val headerTitle: LiveData<String> = store.switchMap { store ->
        val currentCenter = centerPresenceManager.selectedCenter
        val center = currentCenter?.title ?: ""
        val storeCenter = store.centerTitle ?: ""

        if (center != storeCenter) {
            MutableLiveData(storeCenter)
        } else {
            MutableLiveData(store.title ?: "")
        }
    }

    val hideAtPassed: LiveData<Boolean> = store.switchMap { store ->
        MutableLiveData(isHideAtPassed(store))
    }

    /**
     * Rebuilt each time hideAtPassed emits, reading data.value at that moment. A store whose
     * hideAt has passed gets an empty menu but is still passed along.
     */
    val menuItems: LiveData<Pair<List<StoreAction>, Store?>> = hideAtPassed.switchMap {
        val store = store.value
        // A store that hasn't loaded yet also yields an empty list, paired with null.
        if (it || store == null) {
            MutableLiveData(Pair(emptyList(), store))
        } else {
            MutableLiveData(Pair(buildMenuItems(store), store))
        }
    }

    /**
     * Uses the center's named time zone when one is given, else the device zone; a store without
     * hideAt is never treated as passed.
     */
    private fun isHideAtPassed(store: Store): Boolean {
        val zone = store.centerTimeZone
            ?.let { DateTimeUtils.RelativeZone.NamedZone(it) }
            ?: DateTimeUtils.RelativeZone.DeviceZone
        return store.hideAt?.let {
            it.isBeforeNow(zone)
        } ?: false
    }

    private fun addOpeningHours(store: Store, actions: MutableList<StoreAction>) {
        val displayStatus = store.getDisplayStatus()
        val hoursLabel = store.getHoursLabel()
        // Only a non-null display status adds the entry; a label without a status adds nothing,
        // and the label and trading hours text may still be null.
        if (displayStatus != null || hoursLabel != null) {
            if (displayStatus != null) {
                actions += StoreOpeningHours(
                    displayStatus,
                    hoursLabel,
                    store.getTradingHoursText()
                )
            }
        }
    }

    private fun buildMapLink(store: Store): String? {
        val slug = store.slug
        val mapId = store.mapIdentifier
        val id = store.id

        val storeMapUrl: String? = currentCenterSlug
        // All three store identifiers must be non-empty and a center slug must be known. Example:
        // mapId "m1", slug "shoe" and id "42" append centre-map/m1/shoe?entryId=42 to the center
        // URL.
        if (!slug.isNullOrEmpty() && !mapId.isNullOrEmpty() && !id.isNullOrEmpty() && storeMapUrl != null) {
            return webEnvironment.centerUrl(storeMapUrl)
                .append(String.format("centre-map/%s/%s?entryId=%s", mapId, slug, id))
                .toString()
        }
        return null
    }

    private fun buildMenuItems(store: Store) = mutableListOf<StoreAction>().apply {
        if (featureManager.isEnabled(Feature.StoreTradingHours)) {
            addOpeningHours(store, this)
        }

        val physicalAddress = store.physicalAddress
        if (!physicalAddress.isNullOrBlank()) {
            // Joins the non-blank parts, so "1 Main St" and landmark "Level 2" become "1 Main St -
            // Level 2", and a blank landmark leaves just the address.
            val address = listOfNotNull(
                store.physicalAddress.nullIfBlank(),
                store.landmarkDescription.nullIfBlank()
            ).joinToString(separator = " - ")

            if (hasNativeMap()) {
                add(AddressWithNativeMap(address, store.mapIdentifier, store.correlationId))
            } else {
                add(Address(address, buildMapLink(store), store.correlationId))
            }
        }

        val website = store.website
        if (!website.isNullOrBlank()) {
            Regex("^(http[s]?://www\\.|http[s]?://|www\\.)").also { regex ->
                val displayUrl = regex.replaceFirst(website, "")
                    .let { str ->
                        var index = str.lastIndex
                        while (index >= 0 && !str[index].isLetter()) index--
                        if (index >= 0) str.substring(0, index + 1) else ""
                    }

                add(Website(displayUrl, website, store.correlationId))
            }
        }

        val phone = formatPhoneNumber(store)
        if (phone != null) {
            add(Phone(phone, store.correlationId))
        }

        // Only StoreCallToAction items whose category maps to a known CallToActionValue and that
        // have a URL become actions; the rest are dropped.
        store.callToActions?.filterIsInstance<StoreCallToAction>()?.forEach { callToAction ->
            CallToActionValue.findByCategory(callToAction.category)?.let { category ->
                callToAction.url?.let { url ->
                    add(CallToAction(category, url, store.correlationId))
                }
            }
        }
    }

    private fun formatPhoneNumber(store: Store): String? {
        val phoneNumber = store.phoneNumber
        var formattedPhoneNumber: String? = null

        if (!phoneNumber.isNullOrBlank()) {
            // Falls back to the device locale's country when the store has no region code.
            val regionCode = store.regionCode ?: Locale.getDefault().country
            val phoneUtil = PhoneNumberUtil.getInstance()

            // A number that fails the possibility check is not shown at all; one that passes is
            // shown in national format.
            if (phoneUtil.isPossibleNumber(phoneNumber, regionCode)) {
                formattedPhoneNumber = phoneUtil.format(
                    phoneUtil.parse(phoneNumber, regionCode),
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
            }
        }
        return formattedPhoneNumber
    }

    private fun hasNativeMap(): Boolean {
        // Only an explicit true turns on the native map; a missing or null value counts as off.
        return featureManager.getFeatureValue(Boolean::class.java, Feature.NativeMap).value == true
    }

    fun loadStore(centerSlug: String, storeSlug: String) {
        // Saved before submitting so that buildMapLink can read it when the result arrives.
        currentCenterSlug = centerSlug
        submit(StoreDetailInput(centerSlug, storeSlug))
    }
}
