/*
 * Empty class with no members, so nothing in it runs or holds state.
 */
package com.syletro.driverapp;

public class DataBindingTriggerClass {
}
