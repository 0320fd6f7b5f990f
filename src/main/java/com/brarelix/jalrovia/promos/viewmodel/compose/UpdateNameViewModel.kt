/*
 * Submits name updates to UpdateFullNameUseCase with a LiveData holder as the target, and the init
 * block bridges that holder into resultFlow for collectors.
 */
package com.brarelix.jalrovia.promos.viewmodel.compose

import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow

class UpdateNameViewModel(updateFullNameUseCase: UpdateFullNameUseCase) :
  UseCaseViewModel(updateFullNameUseCase) {

  private val resultHolder = MutableLiveData<UpdateNameResult>()

  /**
   * With the default replay of zero, a collector that subscribes after a result is emitted does
   * not receive it.
   */
  val resultFlow = MutableSharedFlow<UpdateNameResult>()

  init {
    this.ldToSharedFlow(resultHolder, resultFlow)
  }

  fun updateName(firstName: String, lastName: String) {
    submit(
      UpdateFullNameUseCase.Input(firstName, lastName),
      UpdateFullNameUseCase::class.java,
      resultHolder
    )
  }

}
