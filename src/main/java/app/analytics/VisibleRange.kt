package app.analytics

import com.brarelix.jalrovia.analytics.impression.ImpressionType

/** The Today list's visible rows (first [index], [offset] more) as seen for an impression [type]. */
data class VisibleRange(val index: Int, val offset: Int, val type: ImpressionType)

/** The carousel page at [position] as seen for an impression [type]. */
data class VisiblePageEvent(val position: Int, val type: ImpressionType)
