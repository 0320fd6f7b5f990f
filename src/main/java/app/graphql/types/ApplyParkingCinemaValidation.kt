package app.graphql.types

/**
 * Both fields are required; the otps are sent as strings (CentreOtpInputAdapter).
 */
data class ApplyParkingCinemaValidation(
    val centreId: String,
    val otp: List<String>,
)
