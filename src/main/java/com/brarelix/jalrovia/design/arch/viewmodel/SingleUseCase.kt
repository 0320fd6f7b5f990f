/*
 * Runs a use case's Single on the IO scheduler and delivers its one result or error to the
 * consumers on the main scheduler. The value is logged, and the disposable goes to start.
 */
package com.brarelix.jalrovia.design.arch.viewmodel

import app.util.logI
import app.util.tag
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

abstract class SingleUseCase<P, R : Any>(private val schedulers: SchedulerProvider) : UseCase() {

	internal operator fun invoke(
		params: P,
		dataConsumer: Consumer<in R>,
		errorConsumer: Consumer<in Throwable>,
		onStart: (() -> Unit)
	) {
		logI { "USE CASE[${this.tag()}]: executing with params [$params]..." }
		val disposable = execute(params)
			.subscribeOn(schedulers.ioScheduler)
			.observeOn(schedulers.mainScheduler)
			.doOnSuccess {
				logI { "USE CASE[${this.tag()}]: value = $it" }
			}
			.doFinally(terminateAction)
			.subscribe(dataConsumer, errorConsumer)

		start(disposable, onStart)
	}

	abstract fun execute(params: P): Single<R>
}
