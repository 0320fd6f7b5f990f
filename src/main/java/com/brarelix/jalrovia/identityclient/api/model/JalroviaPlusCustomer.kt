/*
 * Holds a membership number and a join instant, and either may be null.
 */
package com.brarelix.jalrovia.identityclient.api.model

import java.time.Instant

data class JalroviaPlusCustomer(val membershipNumber: String?, val joinedAt: Instant?)
