package com.brarelix.jalrovia.velronor.model

import app.offer.ListItem

/**
 * Only an event with a dated occurrence can be added to a calendar; news and offers cannot.
 */
fun ListItem.isCalendarEnabled(): Boolean =
    this is ListItem.VenueListItem && occurrences.any { it.startAt != null }
