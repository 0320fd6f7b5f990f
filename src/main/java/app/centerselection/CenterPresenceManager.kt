package app.centerselection

import android.app.Application
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.location.presence.Presence
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The app's selected centre and the user's presence at it (inside, near, far...). Follows the
 * activities' lifecycle to have an activity for location requests.
 */
interface CenterPresenceManager : Application.ActivityLifecycleCallbacks {

    /** The last selected centre loaded, or null before one was loaded. */
    val selectedCenter: Center?

    /** The last presence determined, or null when unknown. */
    val presence: Presence?

    /** The selected centre; [forceRefresh] forgets the presence first. */
    fun getCenter(forceRefresh: Boolean): Single<Center>

    /** The selected centre. */
    fun fetchCenter(): Single<Center>

    /** Determines the presence at the selected centre; empty without a started activity. */
    fun observePresence(): Maybe<Presence>

    /** [observePresence], completing when it is done. */
    fun ignorePresence(): Completable

    fun clearPresence()

    /** Forgets the last presence reported to analytics. */
    fun clearTracking()
}
