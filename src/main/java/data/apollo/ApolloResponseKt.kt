/*
 * Turns an Apollo call into an Observable of mapped values, and fails the stream when the mapper
 * returns null. That failure carries the first GraphQL error's message, rewritten if a builder is
 * given, plus its path and extensions. A response with no errors gets a generic no-data message,
 * and every error on the stream is reported.
 */
package data.apollo

import app.util.ErrorReporter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.brarelix.jalrovia.contentclient.api.SGApolloException
import io.reactivex.rxjava3.core.Observable

/**
 * Only the first error is used, and without a builder the server's own message is kept.
 */
private fun ApolloResponse<*>.buildException(errorMessageBuilder: ((Error) -> String)?) =
    (if (hasErrors()) errors?.first() else null)
        ?.let { error ->
            SGApolloException(
                message = errorMessageBuilder?.invoke(error) ?: error.message,
                customAttributes = mapOf("path" to error.path, "extensions" to error.extensions)
            )
        } ?: SGApolloException(
            "The server did not return any data"
        )

fun <D : Operation.Data, T : Any> ApolloThreading.queryObservable(
    query: com.apollographql.apollo3.ApolloCall<D>,
    errorMessageBuilder: ((Error) -> String)? = null,
    mapper: (ApolloResponse<D>) -> T?
): Observable<T> = toObservable(query).mapOrThrow(errorMessageBuilder, mapper)

// A null mapping result fails the stream with the response's first error.
private fun <D : Operation.Data, T : Any> Observable<ApolloResponse<D>>.mapOrThrow(
    errorMessageBuilder: ((Error) -> String)?,
    mapper: (ApolloResponse<D>) -> T?
): Observable<T> =
    map { response ->
        mapper(response) ?: throw response.buildException(errorMessageBuilder)
    }.doOnError { throwable -> ErrorReporter.reportError(throwable) }
