/*
 * Wraps Retrofit's RxJava 3 call adapters so that HTTP failures on annotated service methods
 * surface as RxNetworkException. get lets RxJava3CallAdapterFactory build the adapter for the
 * return type and wraps it in ErrorCallAdapter, which keeps the method's annotations. On each
 * adapt, the Rx stream gets an onErrorResumeNext that passes every error through wrapError.
 * wrapError converts an HttpException only when the method carries ErrorBodyType, parsing the
 * error body with Retrofit's response converter for the annotated type; every other error passes
 * through unchanged.
 */
package app.environment

import com.brarelix.jalrovia.common.network.RxNetworkException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type
import kotlin.reflect.KClass
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RxJava3ErrorCallAdapterFactory(
        private val rxJava3CallAdapterFactory: RxJava3CallAdapterFactory
) : CallAdapter.Factory() {

        /**
         * Returning null tells Retrofit that this factory cannot adapt the type, so Retrofit moves
         * on to the next registered factory; that happens when the Rx factory itself returns null,
         * as it does for a non-Rx return type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(
                returnType: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
        ): CallAdapter<*, *>? {
                val callAdapter =
                    rxJava3CallAdapterFactory.get(returnType, annotations, retrofit) as?
                            CallAdapter<Any, Any> ?: return null

                return ErrorCallAdapter(annotations, retrofit, callAdapter)
        }

        private fun wrapError(
                annotations: Array<Annotation>,
                retrofit: Retrofit,
                throwable: Throwable
        ): Throwable {
                // The ErrorBodyType annotation is the switch: without it, even an HttpException is
                // returned as is.
                val errorBody =
                    annotations.find { it is ErrorBodyType } as? ErrorBodyType? ?: return throwable
                // Yields null when there is no response, when the response succeeded, when it has
                // no error body, or when conversion throws, so a bad error body never replaces the
                // HTTP error with a parse error.
                fun parseErrorBody(e: HttpException, kc: KClass<out Any>): Any? {
                        e.response()?.let {
                                if (it.isSuccessful) {
                                        return null
                                }
                                // The converter comes from the Retrofit instance, so with
                                // NetworkModule's setup the Moshi converter reads the body into
                                // the annotated class.
                                return it.errorBody()?.let { body ->
                                        val converter = retrofit.responseBodyConverter<Any>(
                                                kc.java,
                                                emptyArray()
                                        )
                                        try {
                                                converter.convert(body)
                                        } catch (t: Exception) {
                                                null
                                        }
                                }
                        }

                        return null
                }

                // Example: a 422 on a method annotated with ErrorBodyType whose type is some class
                // X becomes RxNetworkException(parsed X or null, 422, the original exception).
                if (throwable is HttpException) {
                        return RxNetworkException(
                            parseErrorBody(throwable, errorBody.type),
                            throwable.code(),
                            throwable
                        )
                }

                return throwable
        }

        companion object {
                /**
                 * RxJava3CallAdapterFactory.create() makes adapters that run the call
                 * synchronously on the subscribing thread, so scheduling is left to the caller.
                 */
                fun create(): RxJava3ErrorCallAdapterFactory {
                        return RxJava3ErrorCallAdapterFactory(RxJava3CallAdapterFactory.create())
                }
        }

        /**
         * Inner so it can call the factory's wrapError; it keeps the service method's annotations
         * and the Retrofit instance so each failing call can look up ErrorBodyType and a
         * converter.
         */
        private inner class ErrorCallAdapter(
                private val annotations: Array<Annotation>,
                private val retrofit: Retrofit,
                private val callAdapter: CallAdapter<Any, Any>
        ) : CallAdapter<Any, Any> {

                /**
                 * Delegating keeps the body type that Retrofit converts identical to what the
                 * wrapped Rx adapter expects.
                 */
                override fun responseType(): Type {
                        return callAdapter.responseType()
                }

                override fun adapt(call: Call<Any>): Any {
                        // The delegate builds the Rx object first; the when below then attaches
                        // error mapping while keeping the same Rx type, so the value still matches
                        // the service method's declared return type.
                        var adapted = callAdapter.adapt(call)

                        adapted =
                            when (adapted) {
                                    is Observable<*> -> {
                                            (adapted as Observable<Any>).onErrorResumeNext {
                                                    throwable: Throwable ->
                                                    Observable.error(
                                                        wrapError(
                                                            annotations,
                                                            retrofit,
                                                            throwable
                                                        )
                                                    )
                                            }
                                    }
                                    is Maybe<*> -> {
                                            (adapted as Maybe<Any>).onErrorResumeNext {
                                                    throwable: Throwable ->
                                                    Maybe.error(
                                                        wrapError(
                                                            annotations,
                                                            retrofit,
                                                            throwable
                                                        )
                                                    )
                                            }
                                    }
                                    is Single<*> -> {
                                            (adapted as Single<Any>).onErrorResumeNext {
                                                    throwable: Throwable ->
                                                    Single.error(
                                                        wrapError(
                                                            annotations,
                                                            retrofit,
                                                            throwable
                                                        )
                                                    )
                                            }
                                    }
                                    is Flowable<*> -> {
                                            (adapted as Flowable<Any>).onErrorResumeNext {
                                                    throwable: Throwable ->
                                                    Flowable.error(
                                                        wrapError(
                                                            annotations,
                                                            retrofit,
                                                            throwable
                                                        )
                                                    )
                                            }
                                    }
                                    is Completable -> {
                                            // Completable is not generic, so the smart cast is
                                            // enough and no unchecked cast is needed.
                                            adapted.onErrorResumeNext { throwable: Throwable
                                                    ->
                                                    Completable.error(
                                                        wrapError(
                                                            annotations,
                                                            retrofit,
                                                            throwable
                                                        )
                                                    )
                                            }
                                    }
                                    else -> adapted
                            }

                        // Any other object from the delegate is returned without error mapping.
                        return adapted
                }
        }
}
