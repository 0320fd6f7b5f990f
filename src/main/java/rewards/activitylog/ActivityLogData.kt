package rewards.activitylog

import com.brarelix.jalrovia.rewards.ui.ActivityStatus
import com.brarelix.jalrovia.rewards.ui.ActivityType

/**
 * One activity-log entry: type, status and amount are required, while order, date and message
 * default to null.
 */
data class ActivityLogData(
  val activityType: ActivityType,
  val activityStatus: ActivityStatus,
  val order: String? = null,
  val date: String? = null,
  val message: String? = null,
  val amount: Float
)
