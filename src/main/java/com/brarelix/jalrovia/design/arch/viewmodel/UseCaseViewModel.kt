package com.brarelix.jalrovia.design.arch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class UseCaseViewModel(private val useCase: UseCase) : BaseViewModel(useCase) {

	/**
	 * Subclasses write here, while observers get only the read-only data view.
	 */
	protected val _data = MutableLiveData<Any?>()
	val data: LiveData<Any?> = _data

	protected fun submit(params: Any?) {
		submit(params, useCase, _data)
	}
}
