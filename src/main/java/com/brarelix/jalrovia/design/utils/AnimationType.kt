/*
 * Transition choices: none, fade, and push or slide in four directions.
 */
package com.brarelix.jalrovia.design.utils

enum class AnimationType {
    NONE,
    FADE,
    PUSH_LEFT,
    PUSH_RIGHT,
    PUSH_UP,
    PUSH_DOWN,
    SLIDE_LEFT,
    SLIDE_RIGHT,
    SLIDE_UP,
    SLIDE_DOWN
}
