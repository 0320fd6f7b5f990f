/*
 * Formats signed currency amounts for the activity log and holds a fixed list of sample entries.
 * formatAmount formats the absolute value first and then prefixes the sign. The samples cover
 * negative, zero and fractional amounts that exercise this formatting.
 */
package rewards.activitylog

import com.brarelix.jalrovia.rewards.ui.ActivityStatus
import com.brarelix.jalrovia.rewards.ui.ActivityType
import kotlin.math.abs

object ActivityLogs {
fun formatAmount(amount: Float): String  {
  // The sign is dropped here so the prefix can go before the currency symbol: -999f formats as
  // "$999.00" and is returned as "-$999.00". Separators follow the default locale.
  val formatted = String.format("$%,.2f", abs(amount))
  return when {
    // Zero, -0f and NaN fail both comparisons and get no sign, so 0f gives "$0.00".
    amount < 0f -> "-$formatted"
    amount > 0f -> "+$formatted"
    else -> formatted
  }
}

/**
 * Includes edge amounts: 999.444f rounds to "+$999.44", 100.00001f prints "+$100.00", and -999f
 * shows the grouping separator only at 1000 or more.
 */
val samples: List<ActivityLogData> = listOf(
  ActivityLogData(activityType = ActivityType.GiftCard, activityStatus = ActivityStatus.Confirmed, date = "1 May 2022", message = "Gift card sent!", amount = -49f),
  ActivityLogData(activityType = ActivityType.GiftCard, activityStatus = ActivityStatus.Confirmed, date = "1 May 2022", message = "Gift card sent!", amount = -999f),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Pending, order = "Order #ST-ORD4", amount = 23f, date = "4 Apr 2022", message = "Reward expected 16 May"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD3", amount = 30f, date = "3 Feb 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD2", amount = 8f, date = "1 Feb 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD1", amount = 11f, date = "1 Jan 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD1", amount = 100f, date = "1 Jan 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD1", amount = 0f, date = "1 Jan 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD1", amount = 999.444f, date = "1 Jan 2022"),
  ActivityLogData(activityType = ActivityType.Reward, activityStatus = ActivityStatus.Confirmed, order = "Order #ST-ORD1", amount = 100.00001f, date = "1 Jan 2022")
)
}
