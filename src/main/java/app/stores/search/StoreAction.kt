/*
 * Sealed hierarchy of the actions a store entry can offer, so a when expression can cover every
 * case. All variants except StoreOpeningHours carry a nullable correlationId.
 */
package app.stores.search

import com.brarelix.jalrovia.velronor.model.CallToActionValue

sealed class StoreAction {

  data class Phone(
    val number: String,
    val correlationId: String?,
  ) : StoreAction()

  data class Website(
    val displayUrl: String,
    val url: String,
    val correlationId: String?,
  ) : StoreAction()

  data class Address(
    val address: String,
    val mapLink: String?,
    val correlationId: String?,
  ) : StoreAction()

  /**
   * Holds a nullable mapId where Address holds a mapLink.
   */
  data class AddressWithNativeMap(
    val address: String,
    val mapId: String?,
    val correlationId: String?
  ) : StoreAction()

  data class CallToAction(
    val action: CallToActionValue,
    val url: String,
    val correlationId: String?
  ) : StoreAction()

  data class StoreOpeningHours(
    val status: String,
    val hours: String?,
    val details: String
  ) : StoreAction()
}
