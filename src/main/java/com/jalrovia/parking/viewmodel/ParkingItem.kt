package com.jalrovia.parking.viewmodel

/** Items shown in the parking list; they are comparable so the list can be ordered.
*/
interface ParkingItem : Comparable<ParkingItem>
