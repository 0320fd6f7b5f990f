/*
 * Lists Australian states and territories, each holding two Android string resource ids, one for
 * the full name and one for the short name.
 */
package com.jalrovia.common

enum class AusState(val fullNameRes: Int, val shortNameRes: Int) {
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
         * Matches the constant name exactly, so "VIC" gives VIC while "vic" or "Victoria" gives
         * null; valueOf's IllegalArgumentException is caught so null and unknown names both return
         * null instead of throwing.
         */
        fun fromName(name: String?) = name?.let {
            try {
                valueOf(it)
            } catch (exception: IllegalArgumentException) {
                null
            }
        }
    }
}
