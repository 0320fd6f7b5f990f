package com.brarelix.jalrovia.identityclient.api.model

/**
 * The centre is a non-null String here, unlike the nullable PrimaryCenter in JalroviaPlusStatus.
 */
data class JalroviaPlus(val primaryCentre: String)
