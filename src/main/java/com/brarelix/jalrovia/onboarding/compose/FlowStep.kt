package com.brarelix.jalrovia.onboarding.compose

/**
 *  An abstraction of the possible steps in the flow UI, where the data elements associated
 *  with each step are those required for each step to function.
 */
sealed class FlowStep {
    object Initial: FlowStep()
    object Welcome: FlowStep()
    object Login: FlowStep()
    object Signup: FlowStep()
    /**
     * Steps that carry data are data classes, so equal fields compare equal; the objects are
     * singletons.
     */
    data class EmailCode(val email: String): FlowStep()
    data class CentreSelectionFlow(val isAustralia: Boolean): FlowStep()
    data class Name(val firstName: String, val lastname: String): FlowStep()
    object Loading: FlowStep()
    object Done: FlowStep()
    object Error: FlowStep()
}
