/*
 * Lists three item kinds; findByName matches case-insensitively and returns null for null or
 * unknown input.
 */
package com.brarelix.jalrovia.velronor.model

enum class VelroNorItemType {
    NEWS,
    OFFER,
    EVENT;

    companion object TypeFinder {
        fun findByName(name: String?): VelroNorItemType? {
            return values().firstOrNull { it.name.equals(name, true) }
        }
    }
}
