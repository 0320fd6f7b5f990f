/*
 * Wraps the cause of a failed ticketless parking-session fetch.
 */
package com.brarelix.jalrovia.parking.repo

class ParkingSessionException(throwable: Throwable) : Exception(throwable)
