/*
 * Three boundary kinds whose string form is the lowercase constant name.
 */
package com.brarelix.jalrovia.location.presence

enum class BoundaryType {
  NEARBY,
  PRESENCE,
  SURROUNDS,
  ;

  override fun toString() = super.toString().lowercase()

  companion object
}
