/*
 * Wraps one private JalroviaPlus value; equality follows that value's own equals.
 */
package com.brarelix.jalrovia.identityclient.api.model

data class UpdatePrimaryCenterPayload(
    private val jalroviaPlus: JalroviaPlus
)
