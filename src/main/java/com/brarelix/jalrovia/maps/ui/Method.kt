/*
 * Three matching modes named EXACT, STARTS_WITH and CONTAINS, without behaviour.
 */
package com.brarelix.jalrovia.maps.ui

enum class Method {
    EXACT,
    STARTS_WITH,
    CONTAINS
}
