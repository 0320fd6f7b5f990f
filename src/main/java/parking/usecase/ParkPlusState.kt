/*
 * Park Plus states: no profile, hidden, or shown with plates.
 */
package parking.usecase

sealed class ParkPlusState {
    object NoProfileState : ParkPlusState()
    object HiddenState : ParkPlusState()
    data class ParkPlus(val plates: Set<String>) : ParkPlusState()
}
