/*
 * Names path types by the exact strings the map SDK's PathType reports; each helper tests a
 * PathType by case-sensitive equality of its name with one of them.
 */
package com.brarelix.jalrovia.maps.ui

import com.zentario.jmapandroidsdk.components.PathType

enum class PathTypes(val value: String) {
    Incline("Level split incline"),
    Elevator("Elevator"),
    Escalator("Escalator"),
    Travelator("Travelator"),
    Stairs("Stairs");

    companion object {
        fun isElevator(pathType: PathType) = Elevator.value == pathType.name
        fun isEscalator(pathType: PathType) = Escalator.value == pathType.name
        fun isStairs(pathType: PathType) = Stairs.value == pathType.name
        fun isTravelator(pathType: PathType) = Travelator.value == pathType.name
    }
}
