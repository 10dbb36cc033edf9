package com.google.firebase.sessions

import com.google.firebase.Firebase
import com.google.firebase.app

/**
 * SessionFirelogPublisher provides an interface to be implemented by a class capable of doing the
 * logging of SessionEvents under the hood.
 */
internal interface SessionFirelogPublisher {
  fun a(sessionDetails: t_2)

  companion object a_2 {
    fun a(): SessionFirelogPublisher {
      // Looks up the implementation registered as a component of the default Firebase app.
      return Firebase.app.get(SessionFirelogPublisher::class.java)
    }
  }
}
