/*
 * A continuation that holds suspended state in plain fields. When resumed, it stores the result
 * and re-enters fu.a with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bo.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.L_2
import kotlinx.coroutines.channels.r_2

class zs(
    @JvmField val h: fu,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var a: fu? = null
    @JvmField var b: L_2? = null
    @JvmField var c: r_2? = null
    @JvmField var d: Function1<*, *>? = null
    @JvmField var e: Ref.ObjectRef<*>? = null
    @JvmField var f: Ref.ObjectRef<*>? = null

    @JvmField var g: Any? = null

    @JvmField var i: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.g = result
        // Sets the top bit of i while keeping its lower bits, then passes this continuation back
        // to fu.a with null for the other arguments.
        i = i or Int.MIN_VALUE
        return fu.a(h, null, null, null, this)
    }
}
