package com.brarelix.jalrovia.parking.di

import javax.inject.Qualifier

/** Qualifies the Australian environment's URLs (EnvironmentUrls) used by the parking client. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ParkingEnvAu
