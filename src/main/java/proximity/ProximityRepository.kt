package proximity

import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import io.reactivex.rxjava3.core.Observable

/** Adverts seen nearby, nearest first, and the events raised as they come and go. */
interface ProximityRepository {
    fun currentObservations(purpose: ProximityAdvertisementPurpose): List<ProximityObservation>
    fun expiredObservations(purpose: ProximityAdvertisementPurpose): List<ProximityObservation>
    /** "PROXIMITY_ADVERT_OBSERVED" and "PROXIMITY_ADVERT_UNOBSERVED". */
    fun observationEvents(): Observable<String>
}
