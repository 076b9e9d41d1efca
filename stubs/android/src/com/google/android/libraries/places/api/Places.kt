// Stand-in for the Places SDK (com.google.android.libraries.places:places), which no registry here
// serves. No Google server is reached: the client answers every search with no predictions.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @JvmStatic
    fun initialize(context: Context, apiKey: String) {}

    @JvmStatic
    fun createClient(context: Context): PlacesClient = PlacesClient()
}
