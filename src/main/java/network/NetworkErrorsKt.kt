package network

import com.brarelix.jalrovia.common.network.interceptor.NoInternetException
import java.net.UnknownHostException

/**
 * True when the failure (or one of its causes) is the device having no connection: the
 * connectivity interceptor's [NoInternetException], or a host that could not be resolved.
 */
fun Throwable?.isNoInternetError(): Boolean =
    generateSequence(this) { it.cause.takeUnless { cause -> cause === it } }
        .any { it is NoInternetException || it is UnknownHostException }

@JvmName("isNoInternetErrorOf")
fun isNoInternetError(throwable: Throwable?): Boolean = throwable.isNoInternetError()
