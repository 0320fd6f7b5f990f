package app.graphql.types

/**
 * Input of the requestValetPickup mutation (written by CentreVehicleAdapter).
 */
data class ValetPickupInput(val centreId: String, val plate: String)
