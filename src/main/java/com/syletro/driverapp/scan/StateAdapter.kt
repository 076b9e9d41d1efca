/*
 * Shows a list of StateOptions as their toString text, and getState maps a position back to the
 * typed option.
 */
package com.syletro.driverapp.scan

import android.content.Context
import android.widget.ArrayAdapter

class StateAdapter(context: Context, layoutResourceId: Int, states: List<StateOptions>) :
    ArrayAdapter<String?>(
        context,
        layoutResourceId,
        states.map { it.toString() }) {

    // The adapter keeps its own copy, which getCount, getItem and getState read from, so later
    // changes to the caller's list do not affect it.
    private val states: List<StateOptions> = ArrayList(states)

    override fun getCount(): Int {
        return states.size
    }

    override fun getItem(position: Int): String? {
        return states[position].toString()
    }

    override fun getItemId(position: Int): Long {
       return position.toLong()
    }

    fun getState(position: Int): StateOptions {
        return states[position]
    }
}
