package com.brarelix.jalrovia.design.arch.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle2.Event
import app.util.tag
import timber.log.Timber

/**
 * Base of the screens' view models: runs the [UseCase]s it was given, keeps one loading key per
 * running use case in [_isLoading] and publishes use case failures on [error].
 * All methods run on the main thread (results are observed on the main scheduler).
 */
abstract class BaseViewModel(vararg useCases: UseCase) : ViewModel() {

    private val useCases: List<UseCase> = useCases.toList()

    /** Keys of the work in progress; loading while any key is present. */
    protected val _isLoading = KeySelectionViewModel()
    val isLoading: LiveData<Boolean> = _isLoading.hasSelection

    protected val _error = MutableLiveData<Event<Throwable>>()
    val error: LiveData<Event<Throwable>> = _error

    /**
     * Runs the use case of class [useCaseClass] (one of those given to the constructor) with
     * [params]; each value goes to [liveData], a failure to [statusLiveData] (or [error]).
     */
    fun submit(
        params: Any?,
        useCaseClass: Class<out UseCase>,
        liveData: MutableLiveData<*>,
        statusLiveData: MutableLiveData<*>? = null
    ) {
        val useCase = useCases.firstOrNull { useCaseClass.isInstance(it) }
            ?: throw IllegalArgumentException(
                "VIEW MODEL[${tag()}]: no use case of ${useCaseClass.simpleName} was given"
            )
        submit(params, useCase, liveData, statusLiveData)
    }

    @Suppress("UNCHECKED_CAST")
    fun submit(
        params: Any?,
        useCase: UseCase,
        liveData: MutableLiveData<*>,
        statusLiveData: MutableLiveData<*>? = null
    ) {
        val key = useCase.tag()
        val target = liveData as MutableLiveData<Any?>
        val errorTarget = (statusLiveData ?: _error) as MutableLiveData<*>
        useCase.terminateAction = io.reactivex.rxjava3.functions.Action {
            _isLoading.removeSelectedKey(key)
        }
        val onData = io.reactivex.rxjava3.functions.Consumer<Any> { target.value = it }
        val onError = io.reactivex.rxjava3.functions.Consumer<Throwable> {
            processUseCaseError(useCase, _isLoading, errorTarget, it)
        }
        val onStart = { if (useCase.notifyLoadingState) _isLoading.addSelectedKey(key) }
        when (useCase) {
            is SingleUseCase<*, *> ->
                (useCase as SingleUseCase<Any?, Any>).invoke(params, onData, onError, onStart)
            is ObservableUseCase<*, *> ->
                (useCase as ObservableUseCase<Any?, Any>).invoke(params, onData, onError, onStart)
            else -> throw IllegalArgumentException("VIEW MODEL[${tag()}]: ${useCase.tag()} cannot run")
        }
    }

    /**
     * A failed use case ends its loading key and publishes the failure, as an [Event] on
     * [error] or as the value of a caller-given status LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun processUseCaseError(
        useCase: UseCase,
        isLoading: KeySelectionViewModel,
        error: MutableLiveData<*>,
        throwable: Throwable
    ) {
        Timber.e(throwable, "VIEW MODEL[${tag()}]: ${useCase.tag()} failed")
        isLoading.removeSelectedKey(useCase.tag())
        if (!useCase.notifyErrors) return
        if (error === _error) {
            _error.value = Event(throwable)
        } else {
            (error as MutableLiveData<Any?>).value = throwable
        }
    }

    /** Loading of work that is not a use case (a web page, an animation), under [key]. */
    protected fun processNonUseCaseLoading(key: String, isLoading: KeySelectionViewModel, loading: Boolean) {
        if (loading) isLoading.addSelectedKey(key) else isLoading.removeSelectedKey(key)
    }

    /** Failure of work that is not a use case: ends its loading under [key] and publishes it. */
    protected fun processNonUseCaseError(
        key: String,
        isLoading: KeySelectionViewModel,
        error: MutableLiveData<Event<Throwable>>,
        throwable: Throwable
    ) {
        isLoading.removeSelectedKey(key)
        error.value = Event(throwable)
    }

    open fun saveState(bundle: Bundle) {}

    open fun restoreState(bundle: Bundle) {}

    override fun onCleared() {
        useCases.forEach { it.dispose() }
        super.onCleared()
    }
}
