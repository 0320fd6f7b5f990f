/*
 * Pairs one opening time with one closing time.
 */
package center.hours

import java.time.LocalTime

data class CenterHours(val opening: LocalTime, val closing: LocalTime)
