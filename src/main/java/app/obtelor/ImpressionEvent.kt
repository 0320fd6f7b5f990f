/*
 * Holds an impression's name and URL, plus a mutable viewed flag that starts as false.
 */
package app.obtelor

data class ImpressionEvent(
	val impressionName: String,
	val impressionUrl: String,
	var impressionViewed: Boolean = false
)
