package app.util

import timber.log.Timber

/**
 * Log tags: the simple class name of the object that logs.
 */
object LogUtils {
    @JvmStatic
    fun tag(any: Any): String = any.javaClass.simpleName.ifEmpty { any.javaClass.name }
}

fun tag(any: Any): String = LogUtils.tag(any)

@JvmName("tagOf")
fun Any.tag(): String = LogUtils.tag(this)

val Any.tag: String
    get() = LogUtils.tag(this)

/** Logs at info level; the message is built only when a tree is planted. */
inline fun logI(message: () -> String) {
    if (Timber.treeCount > 0) Timber.i(message())
}

/** The tag plus the identity hash, to tell instances of one class apart in logs. */
fun objectId(any: Any): String = "${tag(any)}@${Integer.toHexString(System.identityHashCode(any))}"
