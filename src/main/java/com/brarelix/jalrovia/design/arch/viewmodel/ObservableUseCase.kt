/*
 * Runs a use case's Observable on the IO scheduler and hands each logged value to dataConsumer on
 * the main scheduler. The disposable and onStart then go to start.
 */
package com.brarelix.jalrovia.design.arch.viewmodel

import app.util.logI
import app.util.tag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

abstract class ObservableUseCase<P, R : Any>(private val schedulers: SchedulerProvider) : UseCase() {

	internal operator fun invoke(
		params: P,
		dataConsumer: Consumer<in R>,
		errorConsumer: Consumer<in Throwable>,
		onStart: (() -> Unit)
	) {
		logI { "USE CASE[${this.tag()}]: executing with params [$params]..." }
		// Subscribing happens before start is called, so the work is already scheduled when
		// onStart runs.
		val disposable = execute(params)
			.subscribeOn(schedulers.ioScheduler)
			.observeOn(schedulers.mainScheduler)
			.doOnNext {
				logI { "USE CASE[${this.tag()}]: value = $it" }
			}
			.doOnTerminate(terminateAction)
			.subscribe(dataConsumer, errorConsumer)

		start(disposable, onStart)
	}

	abstract fun execute(params: P): Observable<R>
}
