/*
 * Matches files whose nullable isDefault is true; a null flag counts as not default.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import com.syletro.sdk.api.model.File

internal object IsDefaultFile : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isDefault == true
}
