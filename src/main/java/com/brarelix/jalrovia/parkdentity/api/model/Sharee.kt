/*
 * Identifies a sharee by a nullable email address.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class Sharee(val email: String?)
