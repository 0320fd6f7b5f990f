package app.util

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

// Utility helpers for working with io.reactivex.rxjava3.core.Emitter instances.

/**
 * Disposes the supplied disposable if it is not already disposed. The method is `null` safe and only attempts to dispose valid,
 * non-disposed resources.
 *
 * @param disposable The disposable to dispose of.
 * @return `true` if a disposable was disposed, `false` if the call was a no-op.
 */
fun disposeSafely(disposable: Disposable?): Boolean {
  // A null or already-disposed value is a no-op and returns false.
  if (disposable != null && !disposable.isDisposed) {
    disposable.dispose()
    return true
  }
  return false
}

fun ObservableEmitter<*>.safeOnError(value: Throwable) {
  // After disposal RxJava hands onError to RxJavaPlugins.onError as undeliverable, so the error is
  // logged and dropped instead.
  if (!isDisposed) {
    onError(value)
  } else {
    Timber.w("Observable[${describe()}].onError(): already disposed")
  }
}

fun SingleEmitter<*>.safeOnErrorSingle(value: Throwable) {
  if (!isDisposed) {
    onError(value)
  } else {
    Timber.w("Single[${describe()}].onError(): already disposed")
  }
}

fun <T : Any> ObservableEmitter<T>.safeOnNext(value: T) {
  // A value emitted after disposal is discarded. Only the log line records it.
  if (!isDisposed) {
    onNext(value)
  } else {
    Timber.w("Observable[${describe()}].safeOnNext(): already disposed")
  }
}

fun <T : Any> SingleEmitter<T>.safeOnSuccess(value: T) {
  // Success after disposal is ignored rather than delivered, and the drop is logged.
  if (!isDisposed) {
    onSuccess(value)
  } else {
    Timber.w("Single[${describe()}].onSuccess(): already disposed")
  }
}

/** The emitter's class and identity hash, to tell emitters apart in the log. */
private fun Any.describe(): String = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
