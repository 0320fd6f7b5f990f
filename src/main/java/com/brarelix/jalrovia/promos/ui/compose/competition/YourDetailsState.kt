/*
 * Models each state of the details flow as one sealed hierarchy, so a when over YourDetailsState
 * can cover every case without an else branch.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import promo.content.PromoCompetitionQuestion

sealed class YourDetailsState {
    object Idle : YourDetailsState()
    data class CustomerDetails(val isBackEnabled: Boolean) : YourDetailsState()
    data class Question(val question: PromoCompetitionQuestion) : YourDetailsState()
    data class Success(val url: String, val title: String, val body: String) : YourDetailsState()
    data class Error(val title: String, val body: String) : YourDetailsState()
}
