/*
 * Extension helpers on Center: one picks a single trading-hours slot by the current clock time and
 * returns it as CenterHours, or null when there are no slots. The other tests the center's
 * features for one fixed entry.
 */
package center.hours

import com.brarelix.jalrovia.centerselection.presence.Center
import java.time.LocalTime

fun Center.todayHours(): CenterHours? {
    return when {
        tradingHours.isEmpty() -> null
        // A single slot is returned whatever the current time.
        tradingHours.size == 1 -> CenterHours(tradingHours[0].opening, tradingHours[0].closing)
        else -> {
            val now = LocalTime.now()
            val sortedHours = tradingHours.sortedWith(
                    compareBy(Center.TradingHours::opening).thenBy(Center.TradingHours::closing)
                )
            // Picks the earliest-opening slot whose closing time has not passed yet, or else the
            // last one. Example: with slots 09:00–12:00 and 13:00–17:00, 12:30 gives 13:00–17:00,
            // and 18:00 also gives 13:00–17:00 as the last slot.
            sortedHours
                .firstOrNull { !now.isAfter(it.closing) || it == sortedHours.last() }
                ?.let { CenterHours(it.opening, it.closing) }
        }
    }
}

fun Center.hasLateNightDining(): Boolean = this.features.contains("Late Night Dining")
