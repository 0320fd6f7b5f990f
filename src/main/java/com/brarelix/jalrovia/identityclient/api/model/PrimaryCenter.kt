/*
 * Describes a centre by a required slug and name; state may be null.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class PrimaryCenter(
    val slug: String,
    val name: String,
    val state: String?
)
