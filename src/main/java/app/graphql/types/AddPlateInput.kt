package app.graphql.types

/**
 * Input of the addLicensePlate mutation (written by VehicleCentreAdapter): the plate, where it is
 * registered and the centre the car is parked at.
 */
data class AddPlateInput(val plate: String, val registeredIn: String, val currentCentreId: String)
