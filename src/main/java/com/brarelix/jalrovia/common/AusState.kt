/*
 * Lists Australian states and territories, each with string resource IDs for a full and a short
 * display name, and turns a stored constant name back into a state.
 */
package com.brarelix.jalrovia.common

import androidx.annotation.StringRes

enum class AusState(@StringRes val fullNameRes: Int, @StringRes val shortNameRes: Int) {
    NSW(R.string.aus_state_nsw, R.string.aus_state_nsw_short),
    ACT(R.string.aus_state_act, R.string.aus_state_act_short),
    VIC(R.string.aus_state_vic, R.string.aus_state_vic_short),
    WA(R.string.aus_state_wa, R.string.aus_state_wa_short),
    TAS(R.string.aus_state_tas, R.string.aus_state_tas_short),
    NT(R.string.aus_state_nt, R.string.aus_state_nt_short),
    QLD(R.string.aus_state_qld, R.string.aus_state_qld_short),
    SA(R.string.aus_state_sa, R.string.aus_state_sa_short);

    companion object {
        /**
         * Matching is exact and case-sensitive on the constant name: "VIC" gives VIC, while "vic",
         * an unknown name or null give null.
         */
        fun parse(stateName: String?): AusState? = try {
            stateName?.let { AusState.valueOf(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
