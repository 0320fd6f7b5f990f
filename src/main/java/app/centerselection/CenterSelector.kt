package app.centerselection

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Single

/**
 * The centres offered for selection: suggestions (nearest first when the location is known), the
 * Australian centres by state and the New Zealand centres.
 */
interface CenterSelector {

    /**
     * [resetCurrent] leaves the current centre out of the suggestions' ordering; [forceReload] is not
     * passed to the centre lists.
     */
    fun selectCenters(
        activity: FragmentActivity,
        resetCurrent: Boolean,
        forceReload: Boolean,
    ): Single<CenterSelectionResult>
}
