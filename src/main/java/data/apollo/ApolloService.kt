package data.apollo

/**
 * Groups three clients so callers pick one by access and version.
 */
data class ApolloService(
    val anonymousV1Client: l1.b_2,
    val anonymousV2Client: l1.b_2,
    val authenticatedV2Client: l1.b_2
)
