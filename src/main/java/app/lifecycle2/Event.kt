package app.lifecycle2

/**
 * A value published through LiveData that is handled once: [content] gives it to the first reader
 * and null afterwards; [peekContent] always gives it.
 */
open class Event<out T>(private val value: T) {

    var hasBeenHandled = false
        private set

    val content: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            value
        }

    fun peekContent(): T = value
}
