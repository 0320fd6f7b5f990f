package com.brarelix.jalrovia.contentclient.rewards;

import kotlin.coroutines.Continuation;

/**
 * The only parameter is the Continuation, so the fetch takes no input and returns its result
 * directly or through that continuation.
 */
public interface RewardsApi {

    Object fetchRewards(Continuation continuation);
}
