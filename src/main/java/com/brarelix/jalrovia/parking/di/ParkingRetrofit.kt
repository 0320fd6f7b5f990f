package com.brarelix.jalrovia.parking.di

import javax.inject.Qualifier

/** Qualifies the Retrofit instance the parking services (ParkingService, SharePlateService, UserService) are made from. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ParkingRetrofit
