/*
 * Shows a vehicle group's name above two tabs: one lists formatted pricing rules and the other
 * pages through the group's images. ReservePriceAndDetails keeps the active tab index (1 for
 * prices, 2 for images) in remembered state. Tabs changes that index through a callback, and
 * BottomLine and the content area read it. The image tab puts default files first and shows them
 * in a HorizontalPager, adding arrow buttons and DotIndicators only when there is more than one
 * image. DotIndicators keeps its LazyRow scrolled so the current page's dot stays centred, and it
 * shrinks and fades dots outside a window around it.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import androidx.annotation.StringRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.syletro.driverapp.R
import com.syletro.driverapp.content.PricingRuleUtil
import com.syletro.driverapp.ui2.reserve.results.removeDownBorder
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import java.util.Locale

@Suppress("DEPRECATION", "ExperimentalMaterialApi", "ExperimentalFoundationApi")
@Composable
@OptIn(ExperimentalPagerApi::class)
fun ReservePriceAndDetails(
    vehicleGroupName: String,
    vehicleGroupDetails: List<File>,
    sets: PricingRuleSets?,
    onBack: () -> Unit
) {
    // Stays null when sets or its rules are null, and in that case the price tab renders an empty
    // white row.
    val pricingRules = sets?.rules?.let { PricingRuleUtil.getFormattedRules(it) }

    // activeTab is created inside the content lambda and starts at 1, so the screen opens on the
    // prices tab. Only the values 1 and 2 are ever written to it.
    Scaffold(
        topBar = { HeaderReservePriceAndDetails(onBack) },
        backgroundColor = SyleTroTheme.colors.background
    ) { contentPadding ->
        var activeTab by remember { mutableStateOf(1) }

        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxHeight()
        ) {
            Text(
                vehicleGroupName,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                style = SyleTroTheme.typography.title1.copy(
                    color = SyleTroTheme.colors.gray4
                )
            )

            Column {
                Tabs(activeTab = activeTab, setActiveTab = { activeTab = it })
                // The divider under the tabs mirrors the selection, so it must get the same index
                // comparison that Tabs uses for tab 2.
                BottomLine(showPastTab = activeTab == 2)
            }

            // Any index other than 1 falls through to the image tab.
            if (activeTab == 1) {
                Row(
                    Modifier
                        .background(Color.White)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth()
                ) {
                    Column {
                        // Each rule's unit has its first character capitalized here. PriceItem
                        // then trims it and uppercases the first character again, so leading
                        // spaces are removed before that second pass.
                        pricingRules?.forEach {
                            PriceItem(
                                dayHours = it.dayHours,
                                it.name,
                                it.price,
                                it.unit.capitalize()
                            )
                        }
                    }
                }
            } else {
                VehicleGroupDetails(vehicleGroupDetails)
            }
        }
    }
}

/**
 * The bar has an empty title and only a back arrow, which calls onBack directly.
 */
@Composable
fun HeaderReservePriceAndDetails(
    onBack: () -> Unit
) {
    TopAppBar(
        title = {},
        modifier = Modifier.padding(bottom = 16.dp),
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    tint = Color.Black,
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "arrow_back"
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp
    )
}

@Composable
private fun Tabs(
    activeTab: Int,
    setActiveTab: (value: Int) -> Unit
) {
    // Both tabs share this modifier: 8dp horizontal padding, removeDownBorder, then a border and a
    // clip with the same top-rounded shape. Because of the clip, the background each tab adds
    // afterwards stays inside the rounded top corners.
    val modifier = Modifier.padding(horizontal = 8.dp).removeDownBorder().border(
        width = 1.dp,
        color = SyleTroTheme.colors.gray5,
        shape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
    ).clip(
        shape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
    )

    // Each tab sits in a Column with weight 1f, so the two tabs split the row width equally
    // whatever their titles.
    Row(modifier = Modifier.padding(top = 24.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            // The active tab gets a white background, which matches the white price row below it.
            // The inactive tab uses gray14.
            Tab(
                isActive = activeTab == 1,
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = if (activeTab == 1) Color.White else SyleTroTheme.colors.gray14),
                title = R.string.available_prices,
                onClick = { setActiveTab(1) }
            )
        }

        Column(modifier = Modifier.weight(1f)) {
            Tab(
                isActive = activeTab == 2,
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = if (activeTab == 2) Color.White else SyleTroTheme.colors.gray14),
                title = R.string.vehicle_images,
                onClick = { setActiveTab(2) }
            )
        }
    }
}

@Composable
private fun BottomLine(showPastTab: Boolean) {
    // The line is built from five boxes: an 8dp edge, the first tab's segment, a 16dp middle
    // piece, the second tab's segment and an 8dp edge. The fixed parts line up with the tabs'
    // padding: 8dp outside each tab, and 8dp + 8dp between them.
    Row(Modifier.padding(bottom = 32.dp)) {
        // A 1dp-high box with a 1dp border draws as a thin horizontal line. Boxes built without
        // this modifier draw nothing.
        val modifier = Modifier.height(1.dp).border(1.dp, SyleTroTheme.colors.gray5)
        val equal = Modifier.weight(1f)
        // The segment under the active tab has no line
        var first: Modifier = equal
        // By default the first segment has no line and the second has one, which suits tab 1 being
        // active.
        var second: Modifier = modifier.then(equal)
        val sides = modifier.width(8.dp)
        val sidesThick = modifier.width(16.dp)

        if (showPastTab) {
            // Swaps the two modifiers. The old value of second is read first, also sets second to
            // the old first, and then that old second is assigned to first. The gap in the line
            // therefore moves under tab 2.
            first = second.also { second = first }
        }

        Box(sides)
        Box(first)
        Box(sidesThick)
        Box(second)
        Box(sides)
    }
}

@Composable
private fun Tab(
    isActive: Boolean,
    modifier: Modifier,
    @StringRes title: Int,
    onClick: () -> Unit
) {
    // Applying clickable before the padding makes the whole padded area, and not only the text,
    // respond to taps.
    val tabModifier = modifier
        .clickable(onClick = onClick)
        .border(BorderStroke(0.dp, Color.Transparent))
        .padding(horizontal = 8.dp, vertical = 10.dp)

    Box(modifier = tabModifier, contentAlignment = Alignment.Center) {
        Text(
            stringResource(title).uppercase(Locale.ROOT),
            style = SyleTroTheme.typography.title4.copy(
                color = if (isActive) SyleTroTheme.colors.gray4 else SyleTroTheme.colors.gray6,
                fontWeight = FontWeight.ExtraBold
            )
        )
    }
}

@Composable
private fun PriceItem(
    dayHours: String?,
    name: String,
    price: String,
    priceUnit: String
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // The day/hours line is skipped for both null and empty values, so a rule without it
            // shows only the name.
            if (!dayHours.isNullOrEmpty()) {
                Text(
                    dayHours.uppercase(Locale.ROOT),
                    color = SyleTroTheme.colors.primary,
                    style = SyleTroTheme.typography.title7
                )
            }
            Text(
                name,
                modifier = Modifier.padding(vertical = 4.dp),
                color = SyleTroTheme.colors.gray5,
                style = SyleTroTheme.typography.normalLabel2
            )
        }
        Row {
            Text(
                price,
                color = SyleTroTheme.colors.gray5,
                style = SyleTroTheme.typography.normalLabel3
            )
            Text(
                priceUnit.trim().replaceFirstChar {
                    it.uppercase(Locale.getDefault())
                },
                modifier = Modifier.padding(start = 40.dp),
                color = SyleTroTheme.colors.gray5,
                style = SyleTroTheme.typography.normalLabel2.copy(fontWeight = FontWeight.ExtraBold)
            )
        }
    }

}

/**
 * Emits one dot per page and sizes them relative to a window of indicatorCount dots around
 * currentItem. With indicatorCount 5 (half 2), 10 pages and currentItem 5, pages 7 and 8 are
 * trailing small items and pages 0–3 are leading small items. Pages 4 and 6 are regular, page 5 is
 * selected, and page 9 matches neither small rule, so it is regular too.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
private fun LazyListScope.indicatorItems(
    itemCount: Int,
    currentItem: Int,
    indicatorCount: Int,
    indicatorShape: Shape,
    activeColor: Color,
    inActiveColor: Color,
    indicatorSize: Dp,
    onClick: ((Int) -> Unit)?,
) =
    items(itemCount) { page ->
        val isSelected = (page == currentItem)
        // Integer division, so an indicatorCount of 5 gives a half of 2.
        val half = indicatorCount / 2
        // Items past the visible window on the right
        val isTrailingSmallItem = (currentItem < half && page >= indicatorCount - 1) ||
                (currentItem >= half && page >= currentItem + half && page < itemCount - half + 1)
        // Items past the visible window on the left
        val isLeadingSmallItem = page <= currentItem - half &&
                currentItem > half &&
                page < itemCount - indicatorCount + 1
        val modifier = Modifier
            .graphicsLayer {
                // Selected dots are drawn at full size, small items at 0.6 and all others at 0.9.
                val scale = when {
                    isSelected -> {
                        1f
                    }

                    isLeadingSmallItem || isTrailingSmallItem -> {
                        0.6f
                    }

                    else -> {
                        0.9f
                    }
                }
                // Opacity follows the same three cases: 1 for the selected dot, 0.3 for small
                // items and 0.6 otherwise.
                val alpha = when {
                    isSelected -> {
                        1f
                    }

                    isLeadingSmallItem || isTrailingSmallItem -> {
                        0.3f
                    }

                    else -> {
                        0.6f
                    }
                }
                // graphicsLayer scales only the drawing and leaves the measured size alone. Every
                // dot therefore still takes up indicatorSize in the row, and the spacing stays
                // even.
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .clip(shape = indicatorShape)
            .size(indicatorSize)
            .background(
                color = if (isSelected) activeColor else inActiveColor,
                shape = indicatorShape
            )
        // Dots become clickable only when a callback is supplied. Otherwise they are plain boxes.
        val clickModifier = if (onClick != null) {
            Modifier
                .clickable { onClick.invoke(page) }
        } else {
            Modifier
        }

        Box(
            modifier = modifier.then(clickModifier)
        )
    }

/**
 * Draws one dot per page of pagerState inside a fixed-width horizontal list. Only about
 * indicatorCount dots fit in view, and the rest can be reached by scrolling.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun DotIndicators(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    indicatorCount: Int = 5,
    indicatorSize: Dp = 8.dp,
    indicatorShape: Shape = CircleShape,
    space: Dp = 8.dp,
    activeColor: Color = SyleTroTheme.colors.primary,
    inActiveColor: Color = Color.White,
    onClick: ((Int) -> Unit)? = null,
) {
    val listState = rememberLazyListState()
    // The width fits exactly indicatorCount dots and their gaps. With the defaults, that is 5 ×
    // 8dp + 4 × 8dp = 72dp.
    val indicatorWidth = indicatorSize * indicatorCount + space * (indicatorCount - 1)
    val density = LocalDensity.current
    val indicatorSizePx = with(density) { indicatorSize.toPx() }
    // derivedStateOf makes this value change only when the current page changes, so the effect
    // below is restarted once per page switch.
    val currentItemIndicator by remember { derivedStateOf { pagerState.currentPage } }
    val itemCount = pagerState.pageCount

    // Scrolls so the current dot is centred in the viewport. With a 72dp viewport and an 8dp dot,
    // the offset is 4 − 36 = −32dp (converted to pixels). The dot then starts 32dp from the left
    // edge and sits in the middle.
    LaunchedEffect(key1 = currentItemIndicator) {
        listState.animateScrollToItem(
            index = currentItemIndicator,
            scrollOffset = (indicatorSizePx / 2 - listState.layoutInfo.viewportSize.width / 2).toInt()
        )
    }

    LazyRow(
        modifier = modifier
            .width(indicatorWidth),
        state = listState,
        contentPadding = PaddingValues(vertical = space),
        horizontalArrangement = Arrangement.spacedBy(space)
    ) {
        // Gets the same indicatorCount that sized the list width, so the small-dot window matches
        // the visible width.
        indicatorItems(
            itemCount = itemCount,
            currentItem = currentItemIndicator,
            indicatorCount = indicatorCount,
            indicatorShape = indicatorShape,
            activeColor = activeColor,
            inActiveColor = inActiveColor,
            indicatorSize = indicatorSize,
            onClick = onClick
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun VehicleGroupDetails(vehicleGroupDetails: List<File>) {
    // Sorting on !isDefault puts default files first, because false orders before true. The sort
    // is stable, so files within each group keep their original order.
    val list = vehicleGroupDetails.sortedWith(compareBy({ !it.isDefault }))
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Starts on the first image. After sorting, that is a default file if one exists.
        val pagerState = rememberPagerState(initialPage = 0)
        val scope = rememberCoroutineScope()
        Box(
            modifier = Modifier
                .height(200.dp)
        ) {
            // With no files, the pager and its controls are skipped, and a grey placeholder with
            // an icon and a message appears instead.
            if (list.isNotEmpty()) {
                HorizontalPager(
                    count = list.size,
                    modifier = Modifier.padding(8.dp),
                    state = pagerState
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(4.dp)
                            .fillMaxSize()
                    ) {
                        // The image model is given as a lambda that reads the sorted list. The
                        // loading and failure slots are empty, so nothing is drawn until an image
                        // loads or if loading fails.
                        GlideImage(imageModel = { list[page].urlPath },
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(10.dp)),
                            previewPlaceholder = R.drawable.vehicle_place_holder,
                            loading = {},
                            failure = {}
                        )
                    }
                }
                // Arrows and dots only appear when there is more than one image.
                if (pagerState.pageCount > 1) {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Uses a 1-based position. On the first page only the forward arrow
                        // exists, so End pushes it right. On the last page only the back arrow
                        // exists, so Start keeps it left. Between them both arrows are spread
                        // apart. Because the page count is at least 2 here, the first and last
                        // cases never overlap. For example, with 3 pages and currentPage 2, the
                        // position 3 equals pageCount, which gives Start.
                        val paddIcons = when (pagerState.currentPage + 1) {
                            1 -> Arrangement.End

                            pagerState.pageCount -> Arrangement.Start

                            else -> Arrangement.SpaceBetween
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = paddIcons,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The back arrow is hidden on the first page.
                            if (pagerState.currentPage > 0) {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                        }
                                    },
                                    content = {
                                        Icon(
                                            imageVector = Icons.Filled.ArrowBackIosNew,
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                            // The forward arrow is hidden on the last page.
                            if (pagerState.pageCount != pagerState.currentPage + 1) {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                        }
                                    },
                                    content = {
                                        Icon(
                                            imageVector = Icons.Filled.ArrowForwardIos,
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        }

                        // The Column is arranged at the bottom, so the arrows, this 40dp gap and
                        // the dots are stacked toward the bottom of the 200dp box, over the
                        // images.
                        Spacer(modifier = Modifier.height(40.dp))
                        // Tapping a dot animates the shared pager to that page. DotIndicators
                        // reads the same pagerState, so its centring follows that change.
                        DotIndicators(pagerState = pagerState, onClick = { position ->
                            scope.launch {
                                pagerState.animateScrollToPage(position)
                            }
                        })
                    }
                }
            } else {
                // The clip comes after the padding, so the rounded corners apply to the inset area
                // that the grey background fills.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    Column(
                        modifier = Modifier
                            .background(color = SyleTroTheme.colors.gray13)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.ImageNotSupported,
                            contentDescription = "Image empty",
                            modifier = Modifier.size(64.dp),
                            tint = SyleTroTheme.colors.gray5
                        )

                        Text(
                            text = stringResource(id = R.string.image_request_empty),
                            modifier = Modifier.padding(top = 10.dp),
                            color = SyleTroTheme.colors.gray4,
                            textAlign = TextAlign.Center,
                            style = SyleTroTheme.typography.normalLabel4.copy(
                                fontWeight = FontWeight.Medium
                            ),
                        )
                    }
                }

            }
        }
    }
}
