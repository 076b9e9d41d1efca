/*
 * Shows the reservation confirmation screen: a modal bottom-sheet layout wraps a scaffold with a
 * header, a confirm bar and a scrolling list of vehicle, date, location, invoice and disclaimer
 * cards. On entry, the top-level composable passes the vehicle group and the formatted pickup and
 * drop-off dates to the view model. It requests a quote only when pricing rules were given. It
 * then reacts to the view model's progress state and creation flag with a loading dialog, a
 * success dialog and a relaunch of the main activity. The confirm-button flag, the sheet-content
 * switch, the sheet state and the coroutine scope are created once at the top and passed down, so
 * the list can open the sheet and the bar can read the flag.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FmdGood
import androidx.compose.material.icons.filled.InsertInvitation
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syletro.driverapp.R
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ReservationDisclaimerType
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui2.commons.DialogBoxLoading
import com.syletro.driverapp.ui2.commons.DisclaimerCard
import com.syletro.driverapp.ui2.commons.DisclaimerBottomSheet
import com.syletro.driverapp.ui2.commons.FilterButton
import com.syletro.driverapp.ui2.commons.InvoiceDetail
import com.syletro.driverapp.ui2.commons.InvoiceDetailBottomSheet
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.PricingRuleSets
import com.syletro.sdk.api.util.ApiDate
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. It owns the shared UI state, runs the one-time view model setup
 * and the post-creation navigation, and places the loading and success dialogs above a
 * bottom-sheet layout. Inside that layout, the scaffold content and bottom bar receive the same
 * view model, confirm flag and sheet controls.
 */
@ExperimentalMaterialApi
@Composable
fun ReserveConfirmation(
    pickupDate: Calendar,
    dropOffDate: Calendar,
    vehicleGroupDisplayName: String,
    locationName: String,
    address: String,
    addressDetails: String,
    price: String? = null,
    extraDisclaimer: String? = null,
    vehicleGroupId: Int,
    pricing: PricingRuleSets? = null,
    details: List<File>,
    context: Context = LocalContext.current,
    viewModel: ReserveConfirmationViewModel = viewModel(),
    navigateBack: () -> Unit,
    navigateToFilters: () -> Unit,
    navigateToPriceAndDetails: (imageUrl: String, rules: PricingRuleSets, details: List<File>) -> Unit
) {
    // Requires the context to be an AppCompatActivity. The cast result is kept only so the screen
    // can call finish() once the reservation has been created.
    val activity = context as AppCompatActivity
    // Starts as null until the view model's flow emits, so neither the loading dialog nor any
    // state-based bar logic sees INPROGRESS before the first value arrives.
    val state: ReserveState? by viewModel.state.collectAsState(null)
    val coroutineScope = rememberCoroutineScope()
    // Starts false. The same MutableState object goes to both the scaffold content and the bottom
    // bar, so a change made in one is read by the other.
    val confirmButtonEnabled = remember { mutableStateOf(false) }
    // Selects the sheet body. True shows the invoice breakdown and false shows the extra
    // disclaimer. Callers set it before expanding the sheet.
    val modalSheetIsInvoice = remember { mutableStateOf(true) }
    // The sheet can only be Hidden or Expanded. skipHalfExpanded removes the middle stop, and
    // confirmValueChange rejects any move to HalfExpanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true,
    )

    // Keyed on Unit, so it runs once each time this composable enters composition. A recomposition
    // with new dates or a new vehicle group does not send them to the view model again.
    LaunchedEffect(key1 = Unit) {
        // The Calendar values go through ApiDate.format on their Date, and the Int group id is
        // widened to Long to match the view model's parameters.
        viewModel.setupParameters(
            vehicleGroupId = vehicleGroupId.toLong(),
            starDate = ApiDate.format(pickupDate.time),
            endDate = ApiDate.format(dropOffDate.time),
        )
        // The quote call comes after setupParameters in the same coroutine. It happens only when
        // pricing rules were supplied, so with a null pricing no quote is requested.
        if (pricing != null) {
            viewModel.getReservationQuote()
        }
    }

    // Restarts whenever reservationWasCreated changes. Only the true case does anything: it waits
    // 1500 ms so the success dialog stays visible, then navigates.
    LaunchedEffect(viewModel.reservationWasCreated) {
        when (viewModel.reservationWasCreated) {
            true ->{
                delay(1500)
                // Called before leaving the screen, while the view model is still reachable from
                // this composition.
                viewModel.resetErrorState()
                // Opens MainActivity with the "open_active_history" extra set to true, then
                // finishes this activity so Back does not return to the confirmation.
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("open_active_history", true)
                context.startActivity(intent)
                activity.finish()
            }
            else -> {}
        }
    }

    // The loading dialog is composed only while the state is exactly INPROGRESS. A null state or
    // any other value shows nothing.
    if (state == ReserveState.INPROGRESS) {
        DialogBoxLoading()
    }

    // Compared with true, so both false and null leave the success dialog out.
    if (viewModel.reservationWasCreated == true){
        SuccessDialog()
    }

    // Both sheet bodies hide the sheet by launching the suspending hide() in the remembered
    // coroutine scope, because it cannot be called directly from a click callback.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalSheetIsInvoice.value) {
                InvoiceDetailBottomSheet(
                    invoice = viewModel.invoice,
                    hideModalSheet = { coroutineScope.launch { modalSheetState.hide() } }
                )
            } else {
                // When extraDisclaimer is null and the disclaimer mode is selected, the sheet has
                // no content.
                extraDisclaimer?.let {
                    DisclaimerBottomSheet(
                        disclaimer = extraDisclaimer,
                        hideModalSheet = { coroutineScope.launch { modalSheetState.hide() } }
                    )
                }
            }
        },
        sheetState = modalSheetState
    ) {
        // ConfirmCardContent and ReserveConfirmationContent each return a composable function that
        // is invoked on the spot. The content one receives the scaffold's paddingValues so the
        // list is not drawn under the top and bottom bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { HeaderReserveConfirmation(navigateBack, navigateToFilters) },
            bottomBar = { ConfirmCardContent(viewModel, confirmButtonEnabled, state)() },
            backgroundColor = Color.White,
            content = { paddingValues ->
                ReserveConfirmationContent(
                    viewModel,
                    extraDisclaimer,
                    confirmButtonEnabled,
                    pickupDate,
                    dropOffDate,
                    vehicleGroupDisplayName,
                    locationName,
                    price,
                    address,
                    addressDetails,
                    pricing,
                    details,
                    navigateToPriceAndDetails,
                    coroutineScope,
                    modalSheetIsInvoice,
                    modalSheetState
                )(paddingValues)
            }
        )
    }
}

/**
 * White top bar with the confirmation title and 16 dp elevation. The back arrow calls onBack, and
 * the filter action calls navigateToFilters.
 */
@Composable
fun HeaderReserveConfirmation(onBack: () -> Unit, navigateToFilters: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.reservation_confirmation_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = { FilterButton(onClick = navigateToFilters) },
        backgroundColor = Color.White,
        elevation = 16.dp,
    )
}

/**
 * Builds the scrolling body as a LazyColumn with exactly two items: the vehicle card item first,
 * then the dates, location, invoice and disclaimer section. The invoice sheet, the disclaimer
 * check state and the read-more sheet are all driven through the callbacks it receives.
 */
@Composable
fun ConfirmReservationDetail(
    pickupDate: Calendar,
    dropOffDate: Calendar,
    vehicleGroupDisplayName: String,
    locationName: String,
    price: String? = null,
    address: String,
    addressDetails: String,
    pricing: PricingRuleSets? = null,
    details: List<File>,
    invoice: Invoice?,
    disclaimer: String,
    modifier: Modifier = Modifier,
    navigateToPriceAndDetails: (imageUrl: String, rules: PricingRuleSets, details: List<File>) -> Unit,
    showInvoiceDetails: () -> Unit,
    disclaimerChecked: Boolean,
    onDisclaimerCheck: (Boolean) -> Unit,
    onOpenReadMoreDisclaimer: () -> Unit,
    context: Context = LocalContext.current
) {
    // List scroll state kept here so the effect below can scroll the list programmatically.
    val state = rememberLazyListState()
    val isInvoiceExpanded = remember { mutableStateOf(false) }

    // Both dates are formatted on every recomposition with the FULL_DATE_TIME_MONTH_YEAR part.
    // This uses LocalContext.current rather than the context parameter, which is only passed on to
    // the lower section.
    val pickupDateReservation =
        DateFormat.shortDate(pickupDate.time, LocalContext.current, DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
    val dropOffDateReservation =
        DateFormat.shortDate(dropOffDate.time, LocalContext.current, DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)

    // When isInvoiceExpanded becomes true, the list scrolls to the last item currently laid out.
    // Turning it back to false does not scroll.
    LaunchedEffect(key1 = isInvoiceExpanded.value) {
        if (isInvoiceExpanded.value) {
            state.animateScrollToItem(state.layoutInfo.visibleItemsInfo.last().index)
        }
    }

    LazyColumn(modifier = modifier.fillMaxSize(), state = state) {
        // First list item: the vehicle summary. It receives the file list and the pricing rules
        // for the price-and-details navigation.
        item {
            ConfirmReservationDetailItem(
                details = details,
                vehicleGroupDisplayName = vehicleGroupDisplayName,
                price = price,
                pricing = pricing,
                navigateToPriceAndDetails = navigateToPriceAndDetails
            )
        }

        // Second list item: the rest of the details. The formatted date strings are passed in, so
        // the section does no date handling of its own.
        item {
            reserveConfirmationDetailItems(
                pickupDateReservation = pickupDateReservation,
                dropOffDateReservation = dropOffDateReservation,
                locationName = locationName,
                address = address,
                addressDetails = addressDetails,
                invoice = invoice,
                showInvoiceDetails = showInvoiceDetails,
                context = context,
                disclaimer = disclaimer,
                disclaimerChecked = disclaimerChecked,
                onDisclaimerCheck = onDisclaimerCheck,
                onOpenReadMoreDisclaimer = onOpenReadMoreDisclaimer
            )
        }
    }
}

/**
 * Dates, location, invoice and disclaimer section of the confirmation list. All values arrive
 * preformatted. The disclaimer only enables the read-more link; its text opens in the sheet.
 */
@Composable
fun LazyItemScope.reserveConfirmationDetailItems(
    pickupDateReservation: String,
    dropOffDateReservation: String,
    locationName: String,
    address: String,
    addressDetails: String,
    invoice: Invoice?,
    showInvoiceDetails: () -> Unit,
    context: Context,
    disclaimer: String,
    disclaimerChecked: Boolean,
    onDisclaimerCheck: (Boolean) -> Unit,
    onOpenReadMoreDisclaimer: () -> Unit
) {
    // 16 dp horizontal padding keeps every card in the section inset from the screen edges.
    Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Section heading. The 32 dp top padding separates it from the vehicle item above.
            Text(text = stringResource(R.string.reservation_confirm_pickup_dropoff_section_title),
                modifier = Modifier.padding(top = 32.dp),
                style = SyleTroTheme.typography.title9.copy(
                    color = SyleTroTheme.colors.gray1,
                    fontWeight = FontWeight.SemiBold
                ))
            // Cards appear in a fixed order: pickup date, drop-off date, location, invoice
            // summary, disclaimer. Tapping the invoice summary calls showInvoiceDetails.
            DateCard(stringResource(R.string.pick_up_time), pickupDateReservation)
            DateCard(stringResource(R.string.drop_off_time), dropOffDateReservation)
            LocationCard(locationName, address, addressDetails)
            InvoiceDetail(invoice = invoice, onClick = showInvoiceDetails)
            // The visible text comes from OrganizationText for the CREATE type, not from the
            // disclaimer parameter. The checked flag is owned by the caller, and the card only
            // reports changes through onDisclaimerCheck.
            DisclaimerCard(
                disclaimerText = OrganizationText.getReservationDisclaimer(
                    ReservationDisclaimerType.CREATE,
                    context
                ),
                isReadMoreEnable = disclaimer.isNotEmpty(),
                checked = disclaimerChecked,
                onCheck = onDisclaimerCheck,
                onOpenReadMore = onOpenReadMoreDisclaimer,
            )
        }
    }
}

/**
 * Bordered vehicle card with an image on the left and price and name text on the right. The whole
 * row is clickable and calls onClickPriceAndDetails.
 */
@Composable
fun CarDetails(
    modifier: Modifier = Modifier,
    defaultImage: String,
    vehicleGroupDisplayName: String,
    price: String? = null,
    isPricingEnabled: Boolean = false,
    onClickPriceAndDetails: () -> Unit
) {
    // The 1 dp light-gray border uses an 8 dp corner radius. The image clip below uses 10 dp on
    // its left corners.
    Surface(
        modifier = modifier
            .border(BorderStroke(1.dp, Color.LightGray), RoundedCornerShape(8.dp)),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClickPriceAndDetails() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image and text share this row. With a null or empty price the text column
                // holds only the name and is bottom-aligned, so the name sits level with the
                // image's lower edge. With a price such as "$40" it is top-aligned so the price
                // block starts at the top.
                Row(
                    modifier = Modifier.weight(3f),
                    verticalAlignment = if (price.isNullOrEmpty()) Alignment.Bottom
                    else Alignment.Top
                ) { // image + price
                    // Loads defaultImage into a fixed 135 by 102 dp box, cropped and centred. Only
                    // the left corners are rounded. A spinner shows while loading, the vehicle
                    // placeholder drawable replaces a failed load, and previewPlaceholder is what
                    // Compose previews draw.
                    GlideImage(
                        imageModel = { defaultImage }, // loading a network image using an URL.
                        modifier = Modifier
                            .width(135.dp)
                            .height(102.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 10.dp,
                                    bottomStart = 10.dp
                                )
                            ),
                        imageOptions = ImageOptions(contentScale = ContentScale.Crop, alignment = Alignment.Center),
                        previewPlaceholder = R.drawable.vehicle_place_holder,
                        loading = {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        },
                        failure = {
                            Image(
                                painter = painterResource(id = R.drawable.vehicle_place_holder),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        }
                    )
                    // Takes the remaining row width beside the fixed-width image. The 6 dp top and
                    // bottom padding keeps the text off the card border.
                    Column(
                        modifier = Modifier
                            .weight(3f)
                            .padding(start = 16.dp, top = 6.dp, bottom = 6.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The price block appears only for a non-empty price: a small resource
                        // label, the price itself in semibold, then a second small resource label.
                        if (!price.isNullOrEmpty()) {
                            Text(
                                stringResource(id = R.string.reservation_start_at),
                                style = SyleTroTheme.typography.smallLabel.copy(
                                    color = SyleTroTheme.colors.gray5,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                            // The explicit color argument is passed together with a style that
                            // also carries a color.
                            Text(
                                text = price,
                                style = SyleTroTheme.typography.normalLabel6.copy(
                                    color = SyleTroTheme.colors.gray3,
                                    fontWeight = FontWeight.SemiBold
                                ),
                                color = SyleTroTheme.colors.gray1,
                                modifier = Modifier.padding(bottom = 2.dp)
                            )
                            Text(
                                stringResource(id = R.string.reservation_taxes),
                                style = SyleTroTheme.typography.smallLabel.copy(
                                    color = SyleTroTheme.colors.gray5,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        // The group name is always shown, whether or not there is a price.
                        Text(
                            text = vehicleGroupDisplayName,
                            style = SyleTroTheme.typography.normalLabel6.copy(
                                color = SyleTroTheme.colors.gray4,
                                fontWeight = FontWeight.SemiBold
                            ),
                            modifier = Modifier.padding(top = 6.dp)
                        )
                    }
                }

                // The trailing arrow is drawn only when TesterConfig.enableCarDetails is set. The
                // row's click handler is attached either way.
                if(TesterConfig.enableCarDetails){
                    Icon(
                        imageVector = Icons.Outlined.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .padding(end = 8.dp),
                        tint = SyleTroTheme.colors.gray4
                    )
                }
            }
        }
    )
}

/**
 * Bordered card showing a calendar icon next to an uppercased label and a preformatted date
 * string. It is used once for pickup and once for drop-off.
 */
@Composable
fun DateCard(
    label: String,
    date:String
){
    BorderStrokeCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 12.dp),
        content = {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
            ) {
                // The icon and the text column are both aligned CenterStart in the same Box, so
                // they overlap. The column's 30 dp start padding is what moves the text clear of
                // the icon.
                Icon(
                    imageVector = Icons.Default.InsertInvitation,
                    contentDescription = "Calendar",
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    tint = SyleTroTheme.colors.primary
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 30.dp),
                ) {
                    // The label is uppercased at draw time, so callers pass it in normal case.
                    Text(
                        text = label.uppercase(),
                        color = SyleTroTheme.colors.gray4,
                        style = SyleTroTheme.typography.title7
                    )
                    Text(
                        text = date,
                        color = SyleTroTheme.colors.gray5,
                        style = SyleTroTheme.typography.normalLabel3
                    )
                }
            }
        }
    )
}

/**
 * Bordered card with a location pin, an uppercased pick-up/drop-off heading, then the location
 * name, address and address details on separate lines. Its 16 dp top padding is larger than the
 * date cards' 8 dp.
 */
@Composable
fun LocationCard(
    name: String,
    address: String,
    addressDetails: String,
){
    BorderStrokeCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp),
        content = {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
            ) {
                // Same overlay layout as DateCard. The icon and column share CenterStart, and the
                // text is offset by 30 dp.
                Icon(
                    imageVector = Icons.Filled.FmdGood,
                    contentDescription = "Location",
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    tint = SyleTroTheme.colors.primary
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 30.dp),
                ) {
                    Text(
                        text = stringResource(R.string.reservation_pick_up_drop_off).uppercase(),
                        color = SyleTroTheme.colors.gray1,
                        style = SyleTroTheme.typography.title5,
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                    )
                    Text(
                        text = name,
                        color = SyleTroTheme.colors.gray4,
                        style = SyleTroTheme.typography.title5,
                        modifier = Modifier
                            .padding(vertical = 2.dp),
                    )
                    Text(
                        text = address,
                        color = SyleTroTheme.colors.gray4,
                        modifier = Modifier
                            .padding(vertical = 1.dp),
                    )
                    // Drawn even when addressDetails is empty, in which case it takes only its 1
                    // dp vertical padding plus an empty line.
                    Text(
                        text = addressDetails,
                        color = SyleTroTheme.colors.gray4,
                        modifier = Modifier
                            .padding(vertical = 1.dp),
                    )
                }
            }
        }
    )
}

/**
 * Shows a check-circle icon in a white rounded dialog after a reservation is created.
 */
@Composable
fun SuccessDialog(){
    // The empty dismiss handler ignores Back and outside taps. The dialog goes away only when
    // ReserveConfirmation stops composing it, which happens when the activity finishes after the
    // 1500 ms delay.
    Dialog(onDismissRequest = {}) {
        // The 24 dp padding around the 64 dp icon sets the dialog's size, since nothing else is
        // placed inside the surface.
        Surface(shape = RoundedCornerShape(8.dp), color = Color.White) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier
                    .padding(24.dp)
                    .size(64.dp),
                tint = SyleTroTheme.colors.primary
            )
        }
    }
}
