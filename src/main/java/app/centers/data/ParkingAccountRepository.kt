/*
 * Fetches the parking profile, converts its card to a CreditCardModel, and fails the Single with a
 * bare Throwable when there is no parking card or the converter returns null.
 */
package app.centers.data

import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.payment.model.CreditCardModel
import com.brarelix.jalrovia.parking.repo.AccountUiRepository
import io.reactivex.rxjava3.core.Single

class ParkingAccountRepository(private val parkingManager: ParkingManager): AccountUiRepository {
    override fun getCreditCard(): Single<CreditCardModel> {
        return parkingManager.fetchMiraVan()
                        .flatMap { profile ->
                            profile.parking?.card?.let(PlateItemFactory.creditCardConverter)
                                    ?.let { Single.just(it) } ?: Single.error<CreditCardModel>(Throwable())
                        }
    }
}
