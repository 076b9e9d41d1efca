/*
 * Screen modes HomeViewModel publishes; choosing EMPTY also clears the held reservation.
 */
package com.syletro.driverapp.ui.home.model

enum class HomeMode {
  LOADING,
  EMPTY,
  HOME_RESERVATION,
  ERROR
}
