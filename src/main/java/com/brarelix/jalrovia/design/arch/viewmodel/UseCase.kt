package com.brarelix.jalrovia.design.arch.viewmodel

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

/**
 * One running piece of work of a view model. A new run replaces (disposes) the previous one;
 * [dispose] stops it, e.g. when the view model is cleared.
 */
abstract class UseCase {

    /** Whether the view model shows this work as loading while it runs. */
    open var notifyLoadingState: Boolean = true

    /** Whether the view model publishes this work's failures (on its error or status LiveData). */
    open var notifyErrors: Boolean = true

    /** Run when the work ends; the view model sets it to clear its loading state. */
    var terminateAction: Action = Action { }

    private var disposable: Disposable? = null

    val isRunning: Boolean
        get() = disposable?.isDisposed == false

    /**
     * Keeps [disposable] as the current run. [onStart] runs only if the work has not already
     * ended while subscribing (a synchronous result), so start and end always come in order.
     */
    protected fun start(disposable: Disposable, onStart: () -> Unit) {
        this.disposable?.dispose()
        this.disposable = disposable
        if (!disposable.isDisposed) {
            onStart()
        }
    }

    fun dispose() {
        disposable?.dispose()
        disposable = null
    }
}
