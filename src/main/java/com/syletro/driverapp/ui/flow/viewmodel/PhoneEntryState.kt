/*
 * Stages of the phone entry screen, from start through the request to its outcome.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class PhoneEntryState {
  START,
  INPROGRESS,
  DONE,
  ERROR_EMPTY,
  ERROR_API
}
