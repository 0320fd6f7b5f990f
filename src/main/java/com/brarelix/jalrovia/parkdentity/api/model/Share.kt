/*
 * Describes a share by token, ShareState and email, all of them nullable.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class Share(
    val token: String?,
    val state: ShareState?,
    val email: String?
)
