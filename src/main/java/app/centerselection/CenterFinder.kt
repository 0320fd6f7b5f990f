package app.centerselection

import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import io.reactivex.rxjava3.core.Single

/**
 * Finds centres from the device's location.
 */
interface CenterFinder {
    /** True when the device is inside or around the centre with [centerSlug]. */
    fun findCenterBySlug(centerSlug: String, activity: FragmentActivity): Single<Boolean>

    /**
     * The centre whose area holds or surrounds the device; [centerSlug] (the last one found) wins
     * where areas overlap. Fails when the device is at no centre.
     */
    fun resolveCenter(activity: FragmentActivity, ausState: AusState?, centerSlug: String?): Single<Center>
}
