package com.syletro.driverapp.ui2.reserve.filters

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Any unit other than hr, min, day or week, including an empty or unknown one, falls back to the
 * months string.
 */
private fun getUnitsString(context: Context, unit: String): String {
  return context.getString(
    when (unit) {
      "hr" -> R.string.duration_unit_hours
      "min" -> R.string.duration_unit_minutes
      "day" -> R.string.duration_unit_days
      "week" -> R.string.duration_unit_weeks
      else -> R.string.duration_unit_months
    }
  )
}

/**
 * Lays out 2 inner spinner buttons that allow for the user to select dates and hours.
 *
 * @param startReserved the text associated with an active reservation during the current block
 * of time.
 * @param viewModel the view model that backs the filters screen.
 * @param context the context of the hosting activity.
 * @param isDisabled a boolean which determines if this spinner is currently accessible to the
 * customer.
 */
@Composable
fun ReserveFiltersDatePicker(
  modifier: Modifier = Modifier,
  startReserved: String,
  endReserved: String,
  viewModel: ReserveFiltersViewModel,
  context: Context = LocalContext.current,
  isDisabled: Boolean
) {
  // The context must be an AppCompatActivity, or this cast throws ClassCastException; its
  // supportFragmentManager is handed to both spinners.
  val activity = (context as AppCompatActivity)
  Column(
    modifier = modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = stringResource(R.string.available_when),
      color = SyleTroTheme.colors.gray4,
      style = SyleTroTheme.typography.title9
    )
    Text(
      text = stringResource(R.string.available_all_filters_are_mandatory),
      modifier = Modifier.padding(bottom = 12.dp, top = 8.dp),
      color = SyleTroTheme.colors.gray4,
      style = SyleTroTheme.typography.normalLabel3
    )

    val startText =
      buildAnnotatedString {
        // uppercase() is locale-invariant in Kotlin, so the label casing does not follow the
        // device locale.
        append(stringResource(R.string.available_pickup_time).uppercase())
        withStyle(
          style = SpanStyle(
            color = SyleTroTheme.colors.error
          )
        ) {
          // The red asterisk marks the field as required, matching the all-filters-mandatory note
          // above.
          append("*")
        }
      }
    // The positional true here and false below are the only difference in how the pickup and
    // dropoff spinners are configured.
    DateSpinner(
      label = startText,
      startReservedText = startReserved,
      true,
      viewModel,
      activity.supportFragmentManager,
      isDisabled
    )

    val endText =
      buildAnnotatedString {
        append(stringResource(R.string.available_dropoff_time).uppercase())
        withStyle(
          style = SpanStyle(
            color = SyleTroTheme.colors.error
          )
        ) {
          append("*")
        }
      }

    // endReserved goes into the same startReservedText parameter that the pickup spinner uses.
    DateSpinner(
      label = endText,
      startReservedText = endReserved,
      false,
      viewModel,
      activity.supportFragmentManager,
      isDisabled
    )
  }
}
