package com.google.firebase.sessions

/**
 * Encapsulates the running state of the current session.
 *
 * @param sessionId The session identifier of the current active session.
 * @param firstSessionId The first session identifier.
 * @param sessionIndex The index of the current session.
 * @param eventTimestampUs The timestamp of the event, in microseconds.
 * @param dataCollectionStatus The data collection status for the session.
 * @param firebaseInstallationId The Firebase Installation (FID) identifier for the active session.
 * @param firebaseAuthenticationToken The Firebase Installation (FID) authentication token for the
 *   active session.
 */
internal data class SessionInfo(
  val sessionId: String,
  val firstSessionId: String,
  val sessionIndex: Int,
  val eventTimestampUs: Long,
  val dataCollectionStatus: DataCollectionStatus,
  val firebaseInstallationId: String,
  val firebaseAuthenticationToken: String,
)
