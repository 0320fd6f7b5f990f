/*
 * Two impression kinds, IAB and TRUE, carrying no data or behaviour.
 */
package com.brarelix.jalrovia.analytics.impression

enum class ImpressionType {
    IAB,
    TRUE
}
