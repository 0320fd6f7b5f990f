package com.brarelix.jalrovia.design.arch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class UseCaseViewModel(vararg useCases: UseCase) : BaseViewModel(*useCases) {

	private val useCase: UseCase? = useCases.firstOrNull()

	/**
	 * Subclasses write here, while observers get only the read-only data view.
	 */
	protected val _data = MutableLiveData<Any?>()
	val data: LiveData<Any?> = _data

	/** Runs the first use case given to the constructor; its values go to [data]. */
	protected fun submit(params: Any?) {
		submit(params, requireNotNull(useCase) { "no use case was given" }, _data)
	}
}
