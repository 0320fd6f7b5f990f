/*
 * Counts every valet status except NONE and UNKNOWN as valid.
 */
@file:JvmName("ValetStatusKt")

package com.brarelix.jalrovia.common.network.model

fun ValetStatus.isValid(): Boolean = this != ValetStatus.NONE && this != ValetStatus.UNKNOWN
