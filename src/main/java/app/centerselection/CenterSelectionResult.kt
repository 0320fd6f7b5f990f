package app.centerselection

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState

/**
 * Suggestions, centers grouped by AusState, and nzCenters kept as a separate list; each centre
 * with its distance in metres from the user (null when unknown).
 */
data class CenterSelectionResult(
    val suggestions: List<Pair<Center, Float?>>,
    val auCentersByState: Map<AusState, List<Pair<Center, Float?>>>,
    val nzCenters: List<Pair<Center, Float?>>,
)
