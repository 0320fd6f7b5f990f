package com.brarelix.jalrovia.parking.business.model

/**
 * plateInfo.plate is the key UserMiraVan uses to index vehicles.
 */
sealed class Vehicle(val plateInfo: PlateInfo)
