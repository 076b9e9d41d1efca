/*
 * Empty interface: it declares no members and serves only as a type.
 */
package com.syletro.driverapp.ui.detail

interface ButtonListener
