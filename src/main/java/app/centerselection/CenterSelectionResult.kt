package app.centerselection

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState

/**
 * Suggestions, centers grouped by AusState, and nzCenters kept as a separate list.
 */
data class CenterSelectionResult(
    val suggestions: List<Center>,
    val auCentersByState: Map<AusState, List<Center>>,
    val nzCenters: List<Center>,
)
