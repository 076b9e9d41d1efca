/*
 * Lists the regions (states, provinces, departments) of several countries, and each entry carries
 * a short code, the country it belongs to, and an optional display string. toString picks the text
 * a picker shows: localized resource strings for the two placeholder entries, and for the rest the
 * display string if there is one, otherwise the code. getStatesForCountry builds a
 * country-filtered list with both placeholders first. getDisplayNameFromCode maps a stored code
 * back to display text. The resource lookups default to LMDriverApplication.instance as their
 * Context.
 */
package com.syletro.driverapp.scan

import android.content.Context
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R

/**
 * The code alone does not identify an entry, because the same code appears under several
 * countries: "NL", "DC", "WA" and "TAS" each occur twice. Lookups by code return whichever entry
 * is declared first, so reordering entries changes what those lookups return.
 */
enum class StateOptions(val code: String, val associatedCountry: CountryOptions, private val displayName: String? = null) {
    /**
     * Both placeholders have an empty code and the EMPTY country, so only toString tells them
     * apart. They differ only in which resource string they show.
     */
    NO_SELECTION("", CountryOptions.EMPTY),
    NONE("", CountryOptions.EMPTY),
    /**
     * Mexican entries show a three-letter display string that differs from the stored code, so AG
     * is stored but "AGU" is shown.
     */
    AGUASCALIENTES("AG", CountryOptions.MEXICO, "AGU"),
    BAJA_CALIFORNIA("BN", CountryOptions.MEXICO, "BCN"),
    BAJA_CALIFORNIA_SUR("BS", CountryOptions.MEXICO, "BCS"),
    CAMPECHE("CP", CountryOptions.MEXICO, "CAM"),
    CHIAPAS("CS", CountryOptions.MEXICO, "CHP"),
    CHIHUAHUA("CI", CountryOptions.MEXICO, "CHH"),
    COAHUILA("CH", CountryOptions.MEXICO, "COA"),
    COLIMA("CL", CountryOptions.MEXICO, "COL"),
    MEXICO_CITY("DF", CountryOptions.MEXICO, "CMX"),
    DURANGO("DG", CountryOptions.MEXICO, "DUR"),
    GUANAJUATO("GJ", CountryOptions.MEXICO, "GUA"),
    GUERRERO("GE", CountryOptions.MEXICO, "GRO"),
    HIDALGO("HD", CountryOptions.MEXICO, "HID"),
    JALISCO("JA", CountryOptions.MEXICO, "JAL"),
    MEXICO("MX", CountryOptions.MEXICO, "MEX"),
    MICHOACAN("MC", CountryOptions.MEXICO, "MIC"),
    MORELOS("MR", CountryOptions.MEXICO, "MOR"),
    NAYARIT("NA", CountryOptions.MEXICO, "NAY"),
    NUEVO_LEON("NL", CountryOptions.MEXICO, "NLE"),
    OAXACA("OA", CountryOptions.MEXICO, "OAX"),
    PUEBLA("PU", CountryOptions.MEXICO, "PUE"),
    QUERETARO("QE", CountryOptions.MEXICO, "QUE"),
    QUINTANA_ROO("QI", CountryOptions.MEXICO, "ROO"),
    SAN_LUIS_POTOSI("SL", CountryOptions.MEXICO, "SLP"),
    SINALOA("SI", CountryOptions.MEXICO, "SIN"),
    SONORA("SO", CountryOptions.MEXICO, "SON"),
    TABASCO("TB", CountryOptions.MEXICO, "TAB"),
    TAMAULIPAS("TA", CountryOptions.MEXICO, "TAM"),
    TLAXCALA("TL", CountryOptions.MEXICO, "TLA"),
    VERACRUZ("VC", CountryOptions.MEXICO, "VER"),
    YUCATAN("YU", CountryOptions.MEXICO, "YUC"),
    ZACATECAS("ZA", CountryOptions.MEXICO, "ZAC"),
    /**
     * Entries from here through the Australian and New Zealand ones have no display string, so
     * toString and getDisplayNameFromCode show the bare code, such as "PR" or "QLD".
     */
    PUERTO_RICO("PR", CountryOptions.USA),
    ALABAMA("AL", CountryOptions.USA),
    ALASKA("AK", CountryOptions.USA),
    ARIZONA("AZ", CountryOptions.USA),
    ARKANSAS("AR", CountryOptions.USA),
    CALIFORNIA("CA", CountryOptions.USA),
    COLORADO("CO", CountryOptions.USA),
    CONNECTICUT("CT", CountryOptions.USA),
    DELAWARE("DE", CountryOptions.USA),
    DISTRICT_OF_COLUMBIA("DC", CountryOptions.USA),
    FLORIDA("FL", CountryOptions.USA),
    GEORGIA("GA", CountryOptions.USA),
    HAWAII("HI", CountryOptions.USA),
    IDAHO("ID", CountryOptions.USA),
    ILLINOIS("IL", CountryOptions.USA),
    INDIANA("IN", CountryOptions.USA),
    IOWA("IA", CountryOptions.USA),
    KANSAS("KS", CountryOptions.USA),
    KENTUCKY("KY", CountryOptions.USA),
    LOUISIANA("LA", CountryOptions.USA),
    MAINE("ME", CountryOptions.USA),
    MARYLAND("MD", CountryOptions.USA),
    MASSACHUSETTS("MA", CountryOptions.USA),
    MICHIGAN("MI", CountryOptions.USA),
    MINNESOTA("MN", CountryOptions.USA),
    MISSISSIPPI("MS", CountryOptions.USA),
    MISSOURI("MO", CountryOptions.USA),
    MONTANA("MT", CountryOptions.USA),
    NEBRASKA("NE", CountryOptions.USA),
    NEVADA("NV", CountryOptions.USA),
    NEW_HAMPSHIRE("NH", CountryOptions.USA),
    NEW_JERSEY("NJ", CountryOptions.USA),
    NEW_MEXICO("NM", CountryOptions.USA),
    /**
     * NEW_YORK_CITY uses a three-letter code inside the otherwise two-letter US group, and it is
     * declared before NEW_YORK.
     */
    NEW_YORK_CITY("NYC", CountryOptions.USA),
    NEW_YORK("NY", CountryOptions.USA),
    NORTH_CAROLINA("NC", CountryOptions.USA),
    NORTH_DAKOTA("ND", CountryOptions.USA),
    OHIO("OH", CountryOptions.USA),
    OKLAHOMA("OK", CountryOptions.USA),
    OREGON("OR", CountryOptions.USA),
    PENNSYLVANIA("PA", CountryOptions.USA),
    RHODE_ISLAND("RI", CountryOptions.USA),
    SOUTH_CAROLINA("SC", CountryOptions.USA),
    SOUTH_DAKOTA("SD", CountryOptions.USA),
    TENNESSEE("TN", CountryOptions.USA),
    TEXAS("TX", CountryOptions.USA),
    UTAH("UT", CountryOptions.USA),
    VERMONT("VT", CountryOptions.USA),
    VIRGINIA("VA", CountryOptions.USA),
    VIRGINIA_ISLANDS("VI", CountryOptions.USA),
    WASHINGTON("WA", CountryOptions.USA),
    WEST_VIRGINIA("WV", CountryOptions.USA),
    WISCONSIN("WI", CountryOptions.USA),
    WYOMING("WY", CountryOptions.USA),
    BRITISH_COLUMBIA("BC", CountryOptions.CANADA),
    QUEBEC("QC", CountryOptions.CANADA),
    ONTARIO("ON", CountryOptions.CANADA),
    SASKATCHEWAN("SK", CountryOptions.CANADA),
    YUKON("YT", CountryOptions.CANADA),
    NEWFOUNDLAND_AND_LABRADOR("NL", CountryOptions.CANADA),
    NOVA_SCOTIA("NS", CountryOptions.CANADA),
    NEW_BRUNSWICK("NB", CountryOptions.CANADA),
    ALBERTA("AB", CountryOptions.CANADA),
    MANITOBA("MB", CountryOptions.CANADA),
    NUNAVUT("NU", CountryOptions.CANADA),
    PRINCE_EDWARD_ISLAND("PE", CountryOptions.CANADA),
    QUEENSLAND("QLD", CountryOptions.AUSTRALIA),
    TASMANIA("TAS", CountryOptions.AUSTRALIA),
    VICTORIA("VIC", CountryOptions.AUSTRALIA),
    WESTERN_AUSTRALIA("WA", CountryOptions.AUSTRALIA),
    SOUTH_AUSTRALIA("SA", CountryOptions.AUSTRALIA),
    AUSTRALIAN_CAPITAL_TERRITORY("ACT", CountryOptions.AUSTRALIA),
    NEW_SOUTH_WALES("NSW", CountryOptions.AUSTRALIA),
    NORTHERN_TERRITORY("NT", CountryOptions.AUSTRALIA),
    AUCKLAND("AUK", CountryOptions.NEW_ZEALAND),
    BAY_OF_PLENTY("BOP", CountryOptions.NEW_ZEALAND),
    CANTERBURY("CAN", CountryOptions.NEW_ZEALAND),
    GISBORNE("GIS", CountryOptions.NEW_ZEALAND),
    HAWKES_BAY("HKB", CountryOptions.NEW_ZEALAND),
    NELSON("NSN", CountryOptions.NEW_ZEALAND),
    NORTHLAND("NTL", CountryOptions.NEW_ZEALAND),
    MARBOROUGH("MBH", CountryOptions.NEW_ZEALAND),
    MANAWATU_WHANGANUI("MWT", CountryOptions.NEW_ZEALAND),
    OTAGO("OTA", CountryOptions.NEW_ZEALAND),
    SOUTHLAND("STL", CountryOptions.NEW_ZEALAND),
    TASMAN("TAS", CountryOptions.NEW_ZEALAND),
    TARANAKI("TKI", CountryOptions.NEW_ZEALAND),
    WELLINGTON("WGN", CountryOptions.NEW_ZEALAND),
    WEST_COAST("WTC", CountryOptions.NEW_ZEALAND),
    WAIKATO("WKO", CountryOptions.NEW_ZEALAND),
    /**
     * Colombian entries carry the full department name, accents included, as their display string.
     * Their code "DC" is also used by DISTRICT_OF_COLUMBIA, which is declared earlier.
     */
    DISTRITO_CAPITAL_DE_BOGOTA("DC", CountryOptions.COLOMBIA, "Distrito Capital de Bogotá"),
    AMAZONAS("AMA", CountryOptions.COLOMBIA, "Amazonas"),
    ANTIOQUIA("ANT", CountryOptions.COLOMBIA, "Antioquia"),
    ARAUCA("ARA", CountryOptions.COLOMBIA, "Arauca"),
    ATLANTICO("ATL", CountryOptions.COLOMBIA, "Atlántico"),
    BOLIVAR("BOL", CountryOptions.COLOMBIA, "Bolívar"),
    BOYACA("BOY", CountryOptions.COLOMBIA, "Boyacá"),
    CALDAS("CAL", CountryOptions.COLOMBIA, "Caldas"),
    CAQUETA("CAQ", CountryOptions.COLOMBIA, "Caquetá"),
    CASANARE("CAS", CountryOptions.COLOMBIA, "Casanare"),
    CAUCA("CAU", CountryOptions.COLOMBIA, "Cauca"),
    CESAR("CES", CountryOptions.COLOMBIA, "Cesar"),
    CORDOBA("COR", CountryOptions.COLOMBIA, "Córdoba"),
    CUNDINAMARCA("CUN", CountryOptions.COLOMBIA, "Cundinamarca"),
    CHOCO("CHO", CountryOptions.COLOMBIA, "Chocó"),
    GUAINIA("GUA", CountryOptions.COLOMBIA, "Guainía"),
    GUAVIARE("GUV", CountryOptions.COLOMBIA, "Guaviare"),
    HUILA("HUI", CountryOptions.COLOMBIA, "Huila"),
    LA_GUAJIRA("LAG", CountryOptions.COLOMBIA, "La Guajira"),
    MAGDALENA("MAG", CountryOptions.COLOMBIA, "Magdalena"),
    META("MET", CountryOptions.COLOMBIA, "Meta"),
    NARINO("NAR", CountryOptions.COLOMBIA, "Nariño"),
    NORTE_DE_SANTANDER("NSA", CountryOptions.COLOMBIA, "Norte de Santander"),
    PUTUMAYO("PUT", CountryOptions.COLOMBIA, "Putumayo"),
    QUINDIO("QUI", CountryOptions.COLOMBIA, "Quindío"),
    RISARALDA("RIS", CountryOptions.COLOMBIA, "Risaralda"),
    SAN_ANDRES_PROVIDENCIA_Y_SANTA_CATALINA("SAP", CountryOptions.COLOMBIA, "San Andrés, Providencia y Santa Catalina"),
    SANTANDER("SAN", CountryOptions.COLOMBIA, "Santander"),
    SUCRE("SUC", CountryOptions.COLOMBIA, "Sucre"),
    TOLIMA("TOL", CountryOptions.COLOMBIA, "Tolima"),
    VALLE_DEL_CAUCA("VAC", CountryOptions.COLOMBIA, "Valle del Cauca"),
    VAUPES("VAU", CountryOptions.COLOMBIA, "Vaupés"),
    VICHADA("VID", CountryOptions.COLOMBIA, "Vichada");

    /**
     * Placeholder text is looked up from resources on every call, so it follows the current locale
     * instead of being fixed when the enum is created.
     */
    override fun toString(): String {
        return when (this) {
            NO_SELECTION -> getNoSelectionText()
            NONE -> getNoneText()
            else -> displayName ?: code
        }
    }

    companion object {
        /**
         * A null or EMPTY country returns every entry in declaration order, placeholders included.
         * Any other country returns NO_SELECTION and NONE first, then that country's entries in
         * declaration order. For example, CANADA gives 2 + 12 = 14 items, starting with
         * BRITISH_COLUMBIA after the placeholders.
         */
        fun getStatesForCountry(country: CountryOptions?): List<StateOptions> {
            val allStates = values()
            if (country == null || country == CountryOptions.EMPTY) {
                return allStates.toList()
            } else {
                val filteredStates = mutableListOf<StateOptions>()
                // On the new empty list, inserting at index 0 and then index 1 is the same as
                // appending. The placeholders are not added a second time in the loop because
                // their country is EMPTY, which never equals the non-EMPTY country being matched
                // here.
                filteredStates.add(0, NO_SELECTION)
                filteredStates.add(1, NONE)
                allStates.forEach { state ->
                    if (country == state.associatedCountry) {
                        filteredStates.add(state)
                    }
                }
                return filteredStates
            }
        }

        /**
         * Pass an explicit Context to use a different one; otherwise the application instance
         * supplies the string.
         */
        fun getNoSelectionText(context: Context = LMDriverApplication.instance): String {
            return context.getString(R.string.state_display_empty)
        }

        fun getNoneText(context: Context = LMDriverApplication.instance): String {
            return context.getString(R.string.state_display_none)
        }

        /**
         * Null and empty codes return the localized "none" text, so the two placeholder codes
         * never reach the scan. Any other code is compared against entries in declaration order,
         * and the first match wins. For example, "NL" matches NUEVO_LEON and returns "NLE", never
         * NEWFOUNDLAND_AND_LABRADOR. "WA" matches WASHINGTON, which has no display string, so it
         * returns "WA". The declared nullable return never actually carries null: each path
         * returns text or throws.
         */
        fun getDisplayNameFromCode(code: String?): String? {
            if (code.isNullOrEmpty()) {
                return getNoneText()
            }

            values().forEach { state ->
                if (state.code == code) {
                    // An entry with a null or empty display string falls back to the code that was
                    // passed in, which equals that entry's code.
                    if (state.displayName.isNullOrEmpty()) {
                        return code
                    } else {
                        return state.displayName
                    }
                }
            }
            // An unknown code is an error.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
