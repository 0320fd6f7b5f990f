/*
 * Lists strings under reviewRequired; the list itself may be null.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class App(
    val reviewRequired: List<String>?
)
