/*
 * Builds the Compose screen that lists vehicle groups available for a chosen time window and set
 * of locations. ReserveResults passes its arguments to the view model once, then collects counts,
 * vehicle groups and a results state from it. From these it shows a header, an empty-results view,
 * an optional anonymous-mode dialog and a paged list. Taps on list rows come back through three
 * lambdas. Each lambda checks TesterConfig.enableCarDetails, the business-hours rule ids and
 * whether the user has a session, then calls one of the navigation callbacks or raises a
 * remembered flag that shows AnonModeAlert. ReserveResultItem and LocationInformation lay out the
 * card for a single result.
 */
package com.syletro.driverapp.ui2.reserve.results

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FmdGood
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui2.commons.CustomAlertDialog
import com.syletro.driverapp.ui2.commons.FilterButton
import com.syletro.driverapp.ui2.commons.ReserveVehicleCard
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets
import java.util.Calendar
import timber.log.Timber

/**
 * Main composable for Reserve Results screen.
 * Shows the result from the user's selected time intervals. Displays if there are available vehicles
 * at each location.
 *
 * @param startReservation Calendar, the beginning of the time interval
 * @param endReservation Calendar, the end of the time interval
 * @param ruleId long
 * @param latitude String
 * @param longitude String
 * @param radius Int
 * @param location1 long, location ID
 * @param location2 long, location ID
 * @param location3 long, location ID
 * @param context context
 * @param viewModel corresponding view model for reserve results.
 * @param onBack callback when back button is clicked. It should redirect or update fragment result.
 * @param navigateToConfirmation callback for confirming reservation properties.
 * @param navigateToLocationDetails callback for redirection to location details
 * @param navigateToPriceAndDetails callback for price and details, used if [TesterConfig.enableCarDetails]. Otherwise, the screen navigates to confirmation through [navigateToConfirmation].
 */
@Composable
fun ReserveResults(
    startReservation: Calendar,
    endReservation: Calendar,
    ruleId: Long,
    latitude: String,
    longitude: String,
    radius: Int,
    location1: Long,
    location2: Long,
    location3: Long,
    context: Context = LocalContext.current,
    viewModel: ReserveResultsViewModel = viewModel(),
    onBack: () -> Unit,
    navigateToConfirmation: (
        vehicleGroupId: String,
        locationName: String,
        selectedLocationId: Int,
        selectedLocationPricing: PricingRuleSets?,
        selectedLocationCostComponents: List<File>?,
        address: String,
        addressDetails: String,
        formattedPrice: String?,
        vehicleGroupDisplayName: String?
    ) -> Unit,
    navigateToLocationDetails: (
        vehicleGroupId: String,
        address: String,
        selectedStartBhr: AvailableVehicleGroup.BusinessHoursRules
    ) -> Unit,
    navigateToPriceAndDetails: (
        vehicleGroupId: String,
        selectedLocationPricing: PricingRuleSets?,
        selectedLocationCostComponents: List<File>?
    ) -> Unit
) {
    // Because the effect is keyed on Unit, it runs once each time ReserveResults enters
    // composition. setupParameters therefore receives only the first values of these arguments,
    // and later recompositions with different arguments do not run it again.
    LaunchedEffect(Unit) {
        viewModel.setupParameters(
            startReservation,
            endReservation,
            ruleId,
            latitude,
            longitude,
            radius,
            location1,
            location2,
            location3
        )
    }

    // Both counts are collected as Compose State and read through .value further down. They feed
    // only the summary card, which appears when count is above zero.
    val count = viewModel.count.collectAsState()
    val locationsCount = viewModel.locationsCount.collectAsState()
    // This flag is shared by all three row handlers, and each one sets it to true when
    // userHasSession() returns false. The dialog's onDismiss sets it back to false. It is kept
    // with remember, so it survives recomposition but is reset when the composable leaves
    // composition.
    var displayAnonModeAlert by remember {
        mutableStateOf(false)
    }
    // Until the flow emits, vehicleGroups is null, and isNullOrEmpty treats null as empty. This
    // non-paged list is used only to choose the empty view; the rows come from vehicleGroupsList.
    val vehicleGroups by viewModel.vehicleGroups.collectAsState(initial = null)
    // The state is read on every composition and has no initial default here, so null is a
    // possible value that the check below must handle.
    val resultsState = viewModel.state.value
    // For example, a null state gives false even with no groups, and INPROGRESS gives false. Any
    // other state combined with a null or zero-size vehicleGroups gives true.
    val showEmptyList = resultsState != null &&
            resultsState != ResultsState.INPROGRESS &&
            vehicleGroups.isNullOrEmpty()

    // Children are stacked in this order: header, empty view, dialog, list. The empty view
    // therefore sits above the paged list, which is still composed under it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SyleTroTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header has only one callback, so both its close icon and its filter button end up
        // calling onBack.
        ReserveResultsHeader {
            onBack.invoke()
        }
        // This depends only on showEmptyList. The paged list below is added whether or not this
        // view is shown.
        if(showEmptyList) {
            EmptyVehicleGroupsList()
        }
        // The dialog is composed only while the flag is true. Dismissing it clears the flag, which
        // removes the dialog on the next recomposition.
        if (displayAnonModeAlert) {
            AnonModeAlert(
                context = context,
                onDismiss = { displayAnonModeAlert = false }
            )
        }
        // All three row callbacks meet in this call. Each one either forwards its arguments to a
        // screen-level callback or raises displayAnonModeAlert. collectAsLazyPagingItems is called
        // on every composition of this Column.
        AvailableVehicleGroupsList(
            listCount = count.value,
            locationsCount = locationsCount.value,
            vehicleGroupsList = viewModel.vehicleGroupsList.collectAsLazyPagingItems(),
            onConfirm = { name,
                          locationName,
                          selectedLocationId,
                          selectedLocationPricing,
                          details,
                          address,
                          addressDetails,
                          formattedPrice,
                          vehicleGroupDisplayName ->
                if (viewModel.userHasSession()) {
                    // The select action goes to confirmation only when the user has a session. All
                    // nine values are forwarded in the same order they arrive.
                    navigateToConfirmation.invoke(
                        name,
                        locationName,
                        selectedLocationId,
                        selectedLocationPricing,
                        details,
                        address,
                        addressDetails,
                        formattedPrice,
                        vehicleGroupDisplayName
                    )
                } else {
                    // With no session, no navigation happens; the tap only shows the
                    // anonymous-mode dialog.
                    displayAnonModeAlert = true
                }
            },
            navigateToDetails = { name,
                                  address,
                                  bhr,
                                  locationName,
                                  selectedLocationId,
                                  selectedLocationPricing,
                                  details,
                                  addressDetails,
                                  formattedPrice,
                                  vehicleGroupDisplayName ->
                if (bhr.start.id != null || bhr.end.id != null){
                    // This branch is reached when either the start or end business-hours rule has
                    // an id. It opens location details only when car details are enabled. With the
                    // flag off, the tap triggers nothing.
                    if(TesterConfig.enableCarDetails) {
                        navigateToLocationDetails.invoke(
                            name,
                            address,
                            bhr
                        )
                    }
                } else {
                    // This branch is reached when both rule ids are null. It goes to confirmation
                    // only when car details are disabled. For example, with start.id = null,
                    // end.id = null and enableCarDetails = true, neither branch navigates.
                    if(!TesterConfig.enableCarDetails) {
                        if (viewModel.userHasSession()) {
                            navigateToConfirmation.invoke(
                                name,
                                locationName,
                                selectedLocationId,
                                selectedLocationPricing,
                                details,
                                address,
                                addressDetails,
                                formattedPrice,
                                vehicleGroupDisplayName
                            )
                        } else {
                            displayAnonModeAlert = true
                        }
                    }
                }
            },
            navigateToPriceAndDetails = {
                                        name,
                                        pricing,
                                        details,
                                        locationName,
                                        selectedLocationId,
                                        address,
                                        addressDetails,
                                        priceFormatted,
                                        vehicleGroupDisplayName ->
                if(TesterConfig.enableCarDetails) {
                    // With car details enabled, only the name, pricing and cost components are
                    // passed on. The location, address and price arguments are not used on this
                    // path.
                    navigateToPriceAndDetails.invoke(
                        name,
                        pricing,
                        details
                    )
                } else {
                    // With car details disabled, tapping the vehicle card works like the select
                    // action: a session check, then confirmation with pricing placed in the
                    // selectedLocationPricing position.
                    if (viewModel.userHasSession()) {
                        navigateToConfirmation.invoke(
                            name,
                            locationName,
                            selectedLocationId,
                            pricing,
                            details,
                            address,
                            addressDetails,
                            priceFormatted,
                            vehicleGroupDisplayName
                        )
                    } else {
                        displayAnonModeAlert = true
                    }
                }
            }
        )
    }
}

/**
 * Alert dialog to inform users to enable anonymous mode to continue reservation
 *
 * @param context used to start the local flow
 * @param onDismiss action when the dialog is dismissed
 */
@Composable
fun AnonModeAlert(
    context: Context = LocalContext.current,
    onDismiss: () -> Unit = {}
) {
    // The message is resolved from resources at composition time, while the two button labels are
    // passed as resource ids for CustomAlertDialog to resolve.
    val errorMessage = stringResource(R.string.dialog_enable_anon_mode)
    // onClick starts the local flow with the auth steps from AppConfig, then calls onDismiss so
    // the alert is closed.
    CustomAlertDialog(
        message = errorMessage,
        confirmLabel = R.string.dialog_access,
        dismissLabel = R.string.dialog_close,
        showCancelButton = true,
        onConfirm = {
            FlowActivity.startLocalFlow(context, AppConfig.getAuthSteps(context))
            onDismiss()
        },
        onDismiss = onDismiss
    )
}

/**
 * Composable that displays buttons for navigation and additional actions.
 *
 * @param modifier modifier
 * @param onBack callback for back button
 */
@Composable
fun ReserveResultsHeader(modifier: Modifier = Modifier, onBack: () -> Unit) {
    // The app bar has an empty title, a close button on the left and a filter button on the right.
    // Both buttons call the same onBack.
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                // The empty contentDescription gives accessibility services no label for this
                // button.
                Icon(Icons.Filled.Close, contentDescription = "")
            }
        },
        actions = {
            FilterButton {
                // The filter action does not open a filter here; it calls onBack, the same as the
                // close icon.
                onBack.invoke()
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp
    )
}

/**
 * Composable that lists the available vehicles' locations (nearby).
 *
 * @param listCount Int with the number of available vehicle groups.
 * @param locationsCount Int with the number of locations with available vehicles.
 * @param vehicleGroupsList LazyPagingItems<[AvailableVehicleGroup]>
 * @param onConfirm callback for confirming the chosen vehicle group and location.
 * @param navigateToDetails callback for confirming location details
 * @param navigateToPriceAndDetails callback for confirming price and details
 */
@Composable
fun AvailableVehicleGroupsList(
    listCount: Int,
    locationsCount: Int,
    vehicleGroupsList: LazyPagingItems<AvailableVehicleGroup>,
    onConfirm: (String, String, Int, PricingRuleSets?, List<File>, String, String, String?, String?) -> Unit,
    navigateToDetails: (String, String, AvailableVehicleGroup.BusinessHoursRules, String, Int, PricingRuleSets?, List<File>, String, String?, String?) -> Unit,
    navigateToPriceAndDetails: (String, PricingRuleSets, List<File>, String, Int, String, String, String, String?) -> Unit
) {
    // The summary card is shown only when listCount is positive. A count of zero or less shows the
    // list alone.
    if (listCount > 0) {
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ReserveResultsInformation(
                length = listCount,
                locationsCount = locationsCount
            )
        }
    }

    // Each item gets a fresh VehicleGroupItem built from the three callbacks. Rows come first,
    // followed by at most one refresh-state item and one append spinner.
    LazyColumn(
        modifier = Modifier.fillMaxHeight(),
    ) {
        // Null items (paging placeholders) render nothing. Each row is built from the group's
        // own fields by VehicleGroupItem.
        items(count = vehicleGroupsList.itemCount) { index ->
            with(VehicleGroupItem(navigateToDetails, navigateToPriceAndDetails, onConfirm)) {
                // Inside with, invoke resolves to the VehicleGroupItem built from the three
                // callbacks. It receives the row index and the item at that index, and indexing
                // vehicleGroupsList this way also lets paging load nearby pages.
                invoke(index, vehicleGroupsList[index])
            }
        }

        // The refresh state adds one trailing item. Error shows a fixed red message and Loading
        // shows a resource string. Both use fillParentMaxSize, so each fills the list's full
        // viewport. Any other state, such as NotLoading, adds no item.
        when (vehicleGroupsList.loadState.refresh) {
            is LoadState.Error -> {
                item {
                    Text(
                        text = "Couldn't find available items for you",
                        color = Color.Red,
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                            .fillParentMaxSize()
                    )
                }
            }
            is LoadState.Loading -> {
                item {
                    Text(
                        text = stringResource(R.string.preparing_available_vehicle_groups),
                        color = SyleTroTheme.colors.primary,
                        style = SyleTroTheme.typography.title5,
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                            .fillParentMaxSize()
                    )
                }
            }
            else -> {
                // The refresh state is logged only for states that are neither Error nor Loading.
                Timber.d("refresh LoadState " + vehicleGroupsList.loadState.refresh)
            }
        }

        // This spinner is added after everything else while the next page is loading. It also
        // fills the viewport, so the user must scroll past the rows to see it.
        if (vehicleGroupsList.loadState.append is LoadState.Loading) {
            item {
                CircularProgressIndicator(Modifier.fillParentMaxSize())
            }
        }
    }
}

/**
 * Composable to display the information of the number of locations with
 * and without available vehicles.
 *
 * @param modifier modifier
 * @param length This is the number of vehicle groups.
 * @param locationsCount number of locations with available vehicle groups.
 */
@Composable
fun ReserveResultsInformation(
    modifier: Modifier = Modifier,
    length: Int? = 0,
    locationsCount: Int
) {
    // The card has a fixed height of 50dp. Text that wraps to more lines than fit in that height
    // is cut off.
    Card(
        modifier = modifier
            .background(SyleTroTheme.colors.background)
            .height(50.dp)
            .padding(4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The format gets the group count and the location count, with a null length replaced
            // by zero. For example, length = null and locationsCount = 3 formats 0 and 3 into the
            // string.
            val infoText = stringResource(
                R.string.reservation_available_vgs_count,
                length ?: 0,
                locationsCount
            )
            // The note is added to the end of the count sentence rather than shown in a separate
            // Text.
            val note = stringResource(R.string.reservation_available_vgs_note)
            val information = buildAnnotatedString {
                append(infoText)
                withStyle(
                    style = SpanStyle(
                        color = SyleTroTheme.colors.gray5,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    // Two spaces separate the note from the count sentence. The note's span
                    // overrides the Text's primary color and title5 weight with gray5 and normal
                    // weight, while the count part keeps the Text styling.
                    append("  $note")
                }
            }
            Text(
                text = information,
                style = SyleTroTheme.typography.title5,
                color = SyleTroTheme.colors.primary,
            )
        }
    }
}

/**
 * Composable to show the location's information.
 *
 * @param name location name
 * @param address primary address of the location
 * @param addressDetails city and state
 * @param availableDate String of available date
 * @param hasValidBhr Boolean value to determine whether to show the forward chevron or not
 * @param onClick OnClick callback to navigate to location details
 */
@Composable
fun LocationInformation(
    name: String,
    address: String,
    addressDetails: String,
    availableDate: String,
    hasValidBhr: Boolean,
    onClick: () -> Unit
) {
    // The clickable modifier comes after the 8dp padding, so the click area covers only the inner
    // content, not the padding around it.
    Surface(
        modifier = Modifier
            .background(Color.White)
            .padding(8.dp)
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top row holds a pin icon, a text column that takes the remaining width through
            // weight(1f), and an optional chevron on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Filled.FmdGood,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Top),
                    tint = SyleTroTheme.colors.primary
                )
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.reservation_pick_up_drop_off)
                            .uppercase(),
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                        color = SyleTroTheme.colors.gray1,
                        style = SyleTroTheme.typography.title5
                    )
                    Text(
                        text = name,
                        modifier = Modifier.padding(vertical = 2.dp),
                        color = SyleTroTheme.colors.gray4,
                        style = SyleTroTheme.typography.title5
                    )
                    Text(
                        text = address,
                        modifier = Modifier.padding(vertical = 1.dp),
                        color = SyleTroTheme.colors.gray4,
                    )
                    Text(
                        text = addressDetails,
                        modifier = Modifier.padding(vertical = 1.dp),
                        color = SyleTroTheme.colors.gray4
                    )
                }
                // The chevron appears only when both the tester flag and hasValidBhr are true.
                // This matches the condition under which the details path in ReserveResults can
                // navigate.
                if (TesterConfig.enableCarDetails && hasValidBhr) {
                    Icon(
                        imageVector = Icons.Outlined.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterVertically),
                        tint = SyleTroTheme.colors.gray4
                    )
                }
            }
            // The availability strip uses the theme's onPrimary color at 15% alpha as a rounded
            // background.
            Row(
                modifier = Modifier
                    .background(
                        SyleTroTheme.colors.onPrimary.copy(alpha = 0.15f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    tint = SyleTroTheme.colors.primary,
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.available_up_to),
                    style = SyleTroTheme.typography.normalLabel2
                        .copy(color = SyleTroTheme.colors.gray4),
                    modifier = Modifier.padding(start = 6.dp)
                )
                // availableDate is shown exactly as passed in, in extra-bold text after the
                // available_up_to label.
                Text(
                    text = availableDate,
                    style = SyleTroTheme.typography.normalLabel2
                        .copy(
                            color = SyleTroTheme.colors.gray4,
                            fontWeight = FontWeight.ExtraBold
                        ),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}

/**
 * Composable for displaying one available vehicle group.
 *
 * @param modifier modifier
 * @param price String with formatted price
 * @param endDate String with end date of the reservation
 * @param defaultImage String with (URL) image to display
 * @param vehicleGroupDisplayName String with name of vehicle group
 * @param locationName Name of location
 * @param locationAddress Primary address for location
 * @param addressDetails Address details for location
 * @param hasValidBhr Whether the location has business hours rules
 * @param onClickLocation Callback when location information is clicked
 * @param onClickPriceAndDetails Callback when vehicle group information is clicked
 * @param onSelect Callback when select is clicked
 */
@Composable
fun ReserveResultItem(
    modifier: Modifier = Modifier,
    price: String? = null,
    endDate: String,
    defaultImage: String,
    vehicleGroupDisplayName: String,
    locationName: String,
    locationAddress: String,
    addressDetails: String,
    hasValidBhr: Boolean,
    onClickLocation: () -> Unit,
    onClickPriceAndDetails: () -> Unit,
    onSelect: () -> Unit,
) {
    // The outer clip rounds all four corners. This gives the select bar its rounded bottom and
    // keeps the content inside the bordered shape.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The border's shape is rounded only at the top. Its bottom edge meets the select bar
        // below with square corners.
        Column(
            modifier = Modifier
                .border(
                    BorderStroke(1.dp, SyleTroTheme.colors.gray2),
                    RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a tap on the vehicle card triggers onClickPriceAndDetails. Location taps are
            // handled separately by LocationInformation.
            ReserveVehicleCard(
                defaultImage = defaultImage,
                price = price,
                vehicleGroupDisplayName = vehicleGroupDisplayName,
                onClickPriceAndDetails = onClickPriceAndDetails
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SyleTroTheme.colors.gray2,
                thickness = 1.dp
            )
            LocationInformation(
                name = locationName,
                address = locationAddress,
                addressDetails = addressDetails,
                availableDate = endDate,
                hasValidBhr = hasValidBhr,
                onClick = onClickLocation
            )
        }

        // background is applied before clip, so the clip does not round the bar's own fill; that
        // rounding comes from the parent's clip. The clip after it does apply to the clickable
        // ripple.
        Box(
            modifier = Modifier
                .height(45.dp)
                .fillMaxWidth()
                .background(SyleTroTheme.colors.primary)
                .clip(RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
                .clickable {
                    onSelect()
                }
        ) {
            Text(
                text = stringResource(R.string.reservation_select_vehicle).uppercase(),
                modifier = Modifier.align(Alignment.Center),
                style = SyleTroTheme.typography.title4.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * drawWithContent replaces the modifier's normal drawing, so only what falls inside the clip below
 * is painted. Layout size and touch area are not changed.
 */
fun Modifier.removeDownBorder(): Modifier = drawWithContent {
    // The content is drawn only inside a clip. The clip's right edge is
    // widened by 10 pixels, while its bottom is raised by 10dp converted to pixels.
    clipRect(
        left = 0f,
        top = 0f,
        right = size.width + 10,
        bottom = size.height - 10.dp.toPx()
    ) {
        // A labeled receiver is required because inside clipRect's lambda, this is a plain
        // DrawScope, which has no drawContent.
        this@drawWithContent.drawContent()
    }
}

/**
 * Composable for displaying a message when there are no available vehicle groups to display
 */
@Composable
fun EmptyVehicleGroupsList() {
    // The snackbar's visibility is kept with remember. Once closed, it stays hidden while this
    // composable remains in composition, and it appears again when the composable re-enters, for
    // example when showEmptyList becomes false and then true.
    val (showSnackBar, setSnackBarState) = remember {
        mutableStateOf(true)
    }
    if(showSnackBar) {
        // The error snackbar is drawn above the placeholder in the same parent Column, not as an
        // overlay. Its close icon sets the remembered state to false.
        Snackbar(
            action = {
                IconButton(onClick = { setSnackBarState.invoke(false) }) {
                    Icon(Icons.Filled.Close, contentDescription = "")
                }
            },
            shape = RoundedCornerShape(8.dp),
            containerColor = SyleTroTheme.colors.error
        ) {
            Text(
                text = stringResource(R.string.fetch_data_error),
                color = Color.White
            )
        }
    }
    // The placeholder Column takes all remaining space and centers the icon and message both
    // vertically and horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_explore_car),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = SyleTroTheme.colors.primary
        )
        // The message is centered and drawn in bold gray2 using the title6 style.
        Text(
            text = stringResource(id = R.string.available_vg_empty_placeholder),
            textAlign = TextAlign.Center,
            style = SyleTroTheme.typography.title6
                .copy(
                    color = SyleTroTheme.colors.gray2,
                    fontWeight = FontWeight.Bold
                )
        )
    }
}
