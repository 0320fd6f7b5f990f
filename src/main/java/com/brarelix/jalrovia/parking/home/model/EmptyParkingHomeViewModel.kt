/*
 * Backs the empty parking home screen by choosing a region-specific body string and running the
 * MiraVan check use case. checkUserMiraVan hands the private MutableLiveData to the base class's
 * submit as the target for the use case output. Observers read that output through the read-only
 * checkUserHasMiraVan.
 */
package com.brarelix.jalrovia.parking.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase
import com.brarelix.jalrovia.parking.ui.R
import app.environment.RegionSelectionManager

class EmptyParkingHomeViewModel(
    checkUserHasMiraVanUseCase: CheckUserHasMiraVanUseCase,
    private val regionSelectionManager: RegionSelectionManager
) : UseCaseViewModel(
    checkUserHasMiraVanUseCase
) {

    private val _checkUserHasMiraVan = MutableLiveData<CheckUserHasMiraVanUseCase.Output>()

    val checkUserHasMiraVan: LiveData<CheckUserHasMiraVanUseCase.Output> =
        _checkUserHasMiraVan

    /**
     * Resolved once, on first read, and then cached, so a later region change is not reflected.
     * The when has no else branch, which compiles only because Australia and NewZealand are all of
     * Region's cases.
     */
    val bodyText: Int by lazy {
        when (regionSelectionManager.getRegion()) {
            Region.Australia -> R.string.empty_parking_home_body_au
            Region.NewZealand -> R.string.empty_parking_home_body_nz
        }
    }

    fun checkUserMiraVan() {
        // Passes Unit as the input, the use case class, and the LiveData that should receive the
        // Output.
        submit(
            Unit,
            CheckUserHasMiraVanUseCase::class.java,
            _checkUserHasMiraVan
        )
    }
}
