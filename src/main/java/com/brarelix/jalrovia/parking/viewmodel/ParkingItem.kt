/*
 * Items in a parking list, each comparable with any other ParkingItem.
 */
package com.brarelix.jalrovia.parking.viewmodel

interface ParkingItem : Comparable<ParkingItem>
