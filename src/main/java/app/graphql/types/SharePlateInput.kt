package app.graphql.types

/**
 * Input of the createSharePlate mutation (written by PlateEmailAdapter): the plate to share and
 * the email of the person invited.
 */
data class SharePlateInput(val plate: String, val registeredIn: String, val email: String)
