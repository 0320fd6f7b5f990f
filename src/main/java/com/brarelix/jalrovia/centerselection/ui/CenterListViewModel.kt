/*
 * Holds the country and state center lists shared between screens, and starts loading through the
 * use case by submitting a slug.
 */
package com.brarelix.jalrovia.centerselection.ui

import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

internal class CenterListViewModel(
    useCase: SelectCenterUseCase
) : UseCaseViewModel(useCase) {

    var countryCenters: List<CenterListItem2>? = null

    var stateCenters: List<CenterListItem2>? = null

    fun loadCenters(slug: String) {
        submit(slug)
    }
}
