package com.google.firebase.sessions

/**
 * Events that have occurred during the execution of the app.
 *
 * @param eventType the [EventType] of the event that has occurred.
 * @param sessionData the session data for the current session.
 * @param applicationInfo the application info for the client app.
 */
internal data class SessionEvent(
  val eventType: EventType,
  val sessionData: x_2,
  val applicationInfo: b_2,
)
