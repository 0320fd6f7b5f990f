/*
 * Lists the four transition kinds a caller can choose, NONE included.
 */
package com.brarelix.jalrovia.loyaltycardsui.navigationcore

enum class AnimationType {
    NONE,
    FADE,
    SLIDE_HORIZONTAL,
    SLIDE_VERTICAL
}
