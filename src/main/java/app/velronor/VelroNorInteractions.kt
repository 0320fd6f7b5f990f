package app.velronor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import app.store.StoreSelection

/**
 * The what's-happening screens' requests to the main activity, which observes [storeLinks] (open a
 * store's page) and [promoLinks] (redeem an offer). Call on the main thread; each request is a new
 * [Event].
 */
class VelroNorInteractions {

    /** An offer to redeem at [centerSlug]; [updateRequired] asks for the app-update screen instead. */
    data class PromoLink(
        val promoId: String,
        val validFrom: Int,
        val validTo: Int,
        val centerSlug: String,
        val workflowContext: String,
        val storeTitle: String? = null,
        val storeDescription: String? = null,
        val storeSlug: String? = null,
        val updateRequired: Boolean = false,
    )

    private val storeRequests = MutableLiveData<Event<StoreSelection>>()
    val storeLinks: LiveData<Event<StoreSelection>> = storeRequests

    private val promoRequests = MutableLiveData<Event<PromoLink>>()
    val promoLinks: LiveData<Event<PromoLink>> = promoRequests

    fun openStore(centerSlug: String, storeSlug: String, context: String) {
        storeRequests.value = Event(StoreSelection(centerSlug, storeSlug, context))
    }

    fun openOffer(
        id: String,
        validFrom: Int,
        validTo: Int,
        centerSlug: String,
        workflowContext: String,
        storeTitle: String? = null,
        storeDescription: String? = null,
        storeSlug: String? = null,
        updateRequired: Boolean = false,
    ) {
        promoRequests.value = Event(
            PromoLink(
                id, validFrom, validTo, centerSlug, workflowContext,
                storeTitle, storeDescription, storeSlug, updateRequired
            )
        )
    }
}
