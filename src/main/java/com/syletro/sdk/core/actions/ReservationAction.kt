/*
 * Fixed set of reservation steps and support requests, each usable as an Action.
 */
package com.syletro.sdk.core.actions

enum class ReservationAction : Action {
  START,
  END,

  CANCEL,
  EDIT_TIMES,

  CONTACT_SUPPORT,

  IDENTIFY
}
