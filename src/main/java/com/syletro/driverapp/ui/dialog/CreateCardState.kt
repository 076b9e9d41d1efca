package com.syletro.driverapp.ui.dialog

/**
 * The dialog's observer has a branch for each value; a value added here without a branch throws
 * there.
 */
enum class CreateCardState{
    LOCAL_INPUT, // Local input validation
    LOCAL_ERROR, // Local input validation has failed
    CREATE_INPROGRESS, // Card creation is in process
    CREATE_ERROR, // Card creation has failed
    CREATE_SUCCESS, // Card creation has succeeded

}
