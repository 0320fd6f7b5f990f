package app.network.interceptor

import app.flow.QueryFlowProvider
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class TransportRoutingInterceptor(
    private val networkTransport: QueryFlowProvider,
    private val subscriptionNetworkTransport: QueryFlowProvider,
    private val dispatcher: CoroutineDispatcher,
) : Interceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: InterceptorChain,
    ): Flow<ApolloResponse<D>> {
        // Queries and mutations go to networkTransport, subscriptions to subscriptionNetworkTransport,
        // and any other operation type throws.
        // The chain argument is never called, so this interceptor ends the chain.
        val flow = when (request.operation) {
            is Query<*> -> networkTransport.watch(request)
            is Mutation<*> -> networkTransport.watch(request)
            is Subscription<*> -> subscriptionNetworkTransport.watch(request)
            else -> error("")
        }
        // flowOn moves the transport work upstream onto dispatcher, while the collector stays in
        // its own context.
        return flow.flowOn(dispatcher)
    }
}
