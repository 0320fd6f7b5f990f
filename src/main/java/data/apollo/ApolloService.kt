/*
 * Groups three Apollo clients, two anonymous and one authenticated, for injection.
 */
package data.apollo

data class ApolloService(
    val anonymousV1Client: com.apollographql.apollo3.ApolloClient,
    val anonymousV2Client: com.apollographql.apollo3.ApolloClient,
    val authenticatedV2Client: com.apollographql.apollo3.ApolloClient
)
