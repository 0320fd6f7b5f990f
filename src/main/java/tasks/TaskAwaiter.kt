package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers an `onCompleteListener` to the Task. Once it completes, it will react
 * either with a successful completion (will return the result) or with an exception thrown.
 */
suspend fun <T> Task<T>.await(): T = awaitImpl(this, null)

/** If the awaiting coroutine is cancelled, the given [source] is cancelled as well. */
private suspend fun <T> awaitImpl(task: Task<T>, source: CancellationTokenSource?): T {
    // An already finished task is read directly, without suspending or registering a listener.
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            @Suppress("UNCHECKED_CAST")
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                @Suppress("UNCHECKED_CAST")
                if (it.isCanceled) {
                    // A cancelled task cancels the coroutine, so the caller sees a
                    // CancellationException, as on the fast path.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        // await() always passes null here, so cancelling the awaiting coroutine never cancels the
        // task itself.
        source?.let {
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}
