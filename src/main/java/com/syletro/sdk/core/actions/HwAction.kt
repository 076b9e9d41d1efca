/*
 * Fixed set of connection and lock commands, each usable wherever an Action is accepted.
 */
package com.syletro.sdk.core.actions

enum class HwAction : Action {
  SCAN_AND_CONNECT,
  STOP_SCAN,
  DISCONNECT,
  UNLOCK_COMBO,
  LOCK_COMBO,
  LOCKDOWN_REFRESH,
  LOCKDOWN
}
