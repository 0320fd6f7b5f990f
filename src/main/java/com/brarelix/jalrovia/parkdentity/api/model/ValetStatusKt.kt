/*
 * Adds isValid to ValetStatus, callable from Java as ValetStatusKt.isValid(status).
 */
@file:JvmName("ValetStatusKt")

package com.brarelix.jalrovia.parkdentity.api.model

/**
 * PENDING, CHECKED_IN, READY and CHECKED_OUT give true; NONE and UNKNOWN give false.
 */
fun ValetStatus.isValid() = this != ValetStatus.NONE && this != ValetStatus.UNKNOWN
