package app.graphql.types

/**
 * Both fields are required, and otp elements are untyped, so callers choose the value type.
 */
data class ApplyParkingCinemaValidation(
    val centreId: String,
    val otp: List<Any>,
)
