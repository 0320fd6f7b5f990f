package app.environment

import kotlin.reflect.KClass

/**
 * Marks a Retrofit method whose HTTP error body parses as [type]; RxJava3ErrorCallAdapterFactory
 * then wraps the HttpException in an RxNetworkException carrying the parsed body.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorBodyType(val type: KClass<out Any>)
