/*
 * Title, body and coupon code of an instant-draw response; any of them may be null.
 */
package com.brarelix.jalrovia.promos.usecase

data class InstantDrawData(
    val title: String?,
    val body: String?,
    val couponCode: String?,
)
