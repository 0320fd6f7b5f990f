/*
 * Enumerates the four shape designs a level selector item can take.
 */
package com.brarelix.jalrovia.maps.ui.components

enum class LevelSelectorItemDesign { TOP_ROUND, BOTTOM_ROUND, RECTANGLE, ROUNDED_CORNER }
