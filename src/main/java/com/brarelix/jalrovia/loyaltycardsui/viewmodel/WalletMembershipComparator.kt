/*
 * Orders memberships by view count, descending, because the arguments are swapped; for example, 7
 * views sorts before 3.
 */
package com.brarelix.jalrovia.loyaltycardsui.viewmodel

import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership

class WalletMembershipComparator : Comparator<LoyaltyProgramMembership> {

    override fun compare(o1: LoyaltyProgramMembership, o2: LoyaltyProgramMembership): Int {
        return compareValues(o2.numberOfViews, o1.numberOfViews)
    }
}
