package com.brarelix.jalrovia.parking.manager

import com.brarelix.jalrovia.parking.business.model.UserMiraVan

import io.reactivex.rxjava3.core.Single

/**
 * getUserMiraVan only returns the last loaded profile and never fetches.
 */
interface ParkingManager {
    fun fetchMiraVan(): Single<UserMiraVan>
    fun getUserMiraVan(): UserMiraVan?
    fun invalidateMiraVanCache()
}
