/*
 * Represents loading, idle, or success states; a success's response may be null.
 */
package outcome

sealed class Outcome {
    object Loading : Outcome()
    object Idle : Outcome()
    data class Success<T>(val response: T?) : Outcome()
}
