package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// Utility helpers for working with LiveData.

/**
 * Creates a [LiveData] that only emits values when they differ from its current value.
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
  val out = MediatorLiveData<T>()
  // A null value is dropped while out.value is still null.
  val onChanged: (T) -> Unit = { newValue ->
    if (newValue != out.value) out.value = newValue
  }
  // The source is observed only while out has active observers.
  out.addSource(this, Observer(onChanged))
  return out
}
