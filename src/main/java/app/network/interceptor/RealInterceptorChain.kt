/*
 * Each proceed call passes the request to the interceptor at index with a new chain at index + 1,
 * so interceptors run in list order.
 */
package app.network.interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

internal class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
) : InterceptorChain {
    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        // Proceeding past the last interceptor throws IllegalStateException.
        check(index < interceptors.size)
        return interceptors[index].intercept(
            request,
            RealInterceptorChain(interceptors, index + 1)
        )
    }
}
