package com.brarelix.jalrovia.contentclient.priderel;

import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput;
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation and returns Object. It either returns the result at once or
 * suspends and later resumes the continuation.
 */
public interface PrideRelApi {

    Object fetchPrideRel(Unit unit, Continuation continuation);

    Object refreshPrideRel(Unit unit, Continuation continuation);

    Object getLoyaltyCard(String cardId, Continuation continuation);

    Object addLoyaltyCard(AddLoyaltyCardInput addLoyaltyCardInput, Continuation continuation);

    Object deleteLoyaltyCard(String cardId, Continuation continuation);

    Object updateLoyaltyCard(UpdateLoyaltyCardInput updateLoyaltyCardInput, Continuation continuation);
}
