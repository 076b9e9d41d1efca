/*
 * States of a review check, from start to completion or error.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class ReviewState {
  START,
  CHECK_INPROGRESS,
  CHECK_ERROR,
  CHECK_COMPLETE
}
