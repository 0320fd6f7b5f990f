/*
 * Builds the display state for a single store screen from the store that the inherited use case
 * delivers through data. selectStore records the centre slug and then submits the request. When a
 * store arrives, title, showError and menuItems are derived from it. menuItems is recomputed from
 * showError and reads the current store from data.value. The recorded centre slug is the shared
 * state that buildMapUrl later needs to build web map links.
 */
package com.brarelix.jalrovia.stores.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.google.i18n.phonenumbers.PhoneNumberUtil
import centerpresence.CenterPresenceManager
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.common.util.DateUtils
import com.brarelix.jalrovia.common.util.TimeWindow
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCaseViewModel
import com.brarelix.jalrovia.design.utils.AddressFormatter
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.stores.model.CallToActionValue
import com.brarelix.jalrovia.stores.model.Store
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import usecase.LoadStoreUseCase
import store.search.StoreDetailInput

import java.util.Locale

class StoreViewModel(
    private val centerPresenceManager: CenterPresenceManager,
    private val webEnvironment: WebsiteEnvironment,
    private val featureManager: FeatureManager,
    loadStoreUseCase: LoadStoreUseCase
) : SingleUseCaseViewModel<Store>(loadStoreUseCase) {

    companion object

    /**
     * Set only by selectStore. It stays null until then, and while it is null buildMapUrl returns
     * null.
     */
    private var centerSlug: String? = null

    /**
     * Shows the store's centre slug when it differs from the presence manager's current centre,
     * and the store name otherwise. For example, current "a" and store "b" gives "b". Null slugs
     * on both sides become "" and count as equal, so the name is shown.
     */
    val title = data.switchMap { store ->
        val currentSlug = centerPresenceManager.currentCenter()?.slug() ?: ""
        val storeCentreSlug = store.centreSlug() ?: ""
        if (currentSlug != storeCentreSlug) {
            MutableLiveData(storeCentreSlug)
        } else {
            MutableLiveData(store.name() ?: "")
        }
    }

    /**
     * True when isCurrentlyOpen reports the store's opening instant as within its window.
     */
    val showError = data.switchMap {
        MutableLiveData(isCurrentlyOpen(it))
    }

    /**
     * Pairs the items with the store. When the flag is true or no store is loaded, the list is
     * empty.
     */
    val menuItems = showError.switchMap { morningOrEvening ->
        val store = data.value
        if (!morningOrEvening && store != null) {
            MutableLiveData(createMenuItems(store) to store)
        } else {
            MutableLiveData(emptyList<StoreMenuItem>() to store)
        }
    }

    /**
     * Adds nothing when the store slug is null.
     */
    private fun addTradingHours(store: Store, list: MutableList<StoreMenuItem>) {
        store.slug()
            ?.apply {
                list.add(StoreMenuItem.TradingHours(this, store.subtitle(), store.centreId()))
            }
    }

    /**
     * Example: mapCentreSlug "m", storeSlug "s" and entryId "7" append "centre-map/m/s?entryId=7"
     * to the centre's base URL.
     */
    private fun buildMapUrl(store: Store) = when {
        store.storeSlug().isNullOrEmpty() || store.mapCentreSlug().isNullOrEmpty() || store.entryId().isNullOrEmpty() -> null

        else -> {
            centerSlug?.let {
                webEnvironment.baseUrlFor(it)
                    .append("centre-map/%s/%s?entryId=%s".format(store.mapCentreSlug(), store.storeSlug(), store.entryId()))
                    .toString()
            }
        }
    }

    /**
     * Items are added in a fixed order: trading hours, address, website, phone, then
     * call-to-actions. Each item is skipped when its source field is missing or blank.
     */
    private fun createMenuItems(store: Store): List<StoreMenuItem> {
        val list = mutableListOf<StoreMenuItem>()

        if (featureManager.isEnabled(Feature.StoreTradingHours)) {
            addTradingHours(store, list)
        }

        store.addressLine1()?.takeIf { it.isNotBlank() }?.let {
            // Any null result from the formatter is dropped, so one formatted line gives no
            // dangling " - " separator.
            val formattedAddress = listOfNotNull(
                AddressFormatter.format(store.addressLine1()),
                AddressFormatter.format(store.addressLine2())
            ).joinToString(" - ")

            when {
                isNativeMapEnabled() -> {
                    list.add(
                        StoreMenuItem.NativeMapAddress(
                            address = formattedAddress,
                            centreSlug = store.mapCentreSlug(),
                            storeId = store.storeId(),
                        )
                    )
                }
                else -> {
                    list.add(
                        StoreMenuItem.WebMapAddress(
                            url = formattedAddress,
                            webUrl = buildMapUrl(store),
                            storeId = store.storeId()
                        )
                    )
                }
            }
        }

        store.website()?.takeIf { it.isNotBlank() }?.let {
            val display = it.replaceFirst("^(http[s]?://www\\.|http[s]?://|www\\.)".toRegex(), "").run {
                for (index in lastIndex downTo 0) { // drop trailing characters that are not letters, such as a slash
                    if (this[index].isLetter()) return@run substring(0..index)
                }

                ""
            }

            list.add(
                StoreMenuItem.Website(
                    display = display,
                    url = store.website(),
                    storeId = store.storeId()
                )
            )
        }

        formatPhone(store)?.apply {
            list.add(StoreMenuItem.Phone(store = store.storeId(), display = this))
        }

        // Call-to-actions with an unrecognised value key or a null label are skipped.
        store.callToActions()?.forEach { callToAction ->
            CallToActionValue.fromValue(callToAction.valueKey())?.also { type ->
                val display = callToAction.label()
                if (display != null) {
                    list.add(StoreMenuItem.Action(type, display, store.storeId()))
                }
            }
        }

        return list
    }

    private fun formatPhone(store: Store): String? {
        return store.phone()?.takeIf { it.isNotBlank() }?.let {
            // Falls back to the device locale's country when the store has no region. The number
            // is only parsed and formatted in national style if it is possible for that region.
            val region = store.region() ?: Locale.getDefault().country
            val phoneUtil = PhoneNumberUtil.getInstance()

            if (phoneUtil.isPossibleNumber(store.phone(), region)) phoneUtil.format(phoneUtil.parse(store.phone(), region), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            else null
        }
    }

    private fun isCurrentlyOpen(store: Store): Boolean {
        // Uses the store's named time zone when present. A store without an opening instant counts
        // as not open.
        val window = store.timeZone()?.run(TimeWindow.Zone::Named) ?: TimeWindow.Zone.Default

        return store.openingInstant()?.let { DateUtils.isWithin(it, window) } ?: false
    }

    private fun isNativeMapEnabled(): Boolean {
        // A missing flag value counts as disabled.
        return featureManager.get(
            Boolean::class.java,
            Feature.NativeMap
        ).value == true
    }

    fun selectStore(centerSlug: String, storeSlug: String) {
        // Must be set before submit, so the slug is already in place when the loaded store reaches
        // buildMapUrl.
        this.centerSlug = centerSlug
        submit(StoreDetailInput(centerSlug, storeSlug))
    }
}
