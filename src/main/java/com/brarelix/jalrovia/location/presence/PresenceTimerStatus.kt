/*
 * Three stages of a presence timer: start, in progress, finished.
 */
package com.brarelix.jalrovia.location.presence

enum class PresenceTimerStatus {
  START,
  IN_PROGRESS,
  FINISHED,
}
