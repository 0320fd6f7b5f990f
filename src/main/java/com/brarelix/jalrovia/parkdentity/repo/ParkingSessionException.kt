/*
 * Wraps the cause when a ticketless car park's session request fails.
 */
package com.brarelix.jalrovia.parkdentity.repo

class ParkingSessionException(throwable: Throwable) : Exception(throwable)
