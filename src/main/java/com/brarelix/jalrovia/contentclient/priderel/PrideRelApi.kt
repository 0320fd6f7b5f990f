package com.brarelix.jalrovia.contentclient.priderel

import app.graphql2.RemoveLoyaltyProgramMembershipMutation
import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput

/**
 * The loyalty-card wallet calls. Each suspends; a failed request comes back inside the Result.
 */
interface PrideRelApi {

    /** The current user's loyalty program memberships. */
    suspend fun fetchPrideRel(unit: Unit): Result<List<LoyaltyProgramMembership>>

    /** Every retailer's loyalty programs, each program once. */
    suspend fun refreshPrideRel(unit: Unit): Result<List<LoyaltyProgram>>

    /** Removes the membership with this id; answers the removed membership's id and owner. */
    suspend fun removeLoyaltyCard(cardId: String): Result<RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult>

    suspend fun addLoyaltyCard(addLoyaltyCardInput: AddLoyaltyCardInput): Result<LoyaltyProgramMembership>

    /** Counts one view of the membership with this id; answers the new number of views. */
    suspend fun incrementLoyaltyCardViewCount(cardId: String): Result<Int>

    suspend fun updateLoyaltyCard(updateLoyaltyCardInput: UpdateLoyaltyCardInput): Result<LoyaltyProgramMembership>
}
