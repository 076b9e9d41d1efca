// Stand-in for the Places SDK's models (com.google.android.libraries.places:places), which no
// registry here serves: only the members the app reads.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng

class Place(val latLng: LatLng?) {
    enum class Field { LAT_LNG }
}

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val secondaryText: String) {
    fun getPrimaryText(style: CharacterStyle?): CharSequence = primaryText

    fun getSecondaryText(style: CharacterStyle?): CharSequence = secondaryText
}
