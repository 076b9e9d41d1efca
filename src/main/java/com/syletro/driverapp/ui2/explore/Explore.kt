/*
 * Lays out the home screen as one pull-to-refresh lazy list, with an offline banner and a refresh
 * indicator stacked over it in a Box. Sections appear by condition: the sign-in banner only
 * without a session and until dismissed, the current-reservation block only with a session, and
 * the services and info-card sections only when the configuration lists any. Taps go to the
 * caller's callbacks, except the banner close, which works on the one local state, a remembered
 * visibility flag. Texts fall back or disappear when the configuration or its parts are null.
 */
package com.syletro.driverapp.ui2.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import com.syletro.driverapp.ui2.commons.ConnectivityStatus
import com.syletro.driverapp.ui2.commons.LoadingCircleProgress
import com.syletro.driverapp.ui2.commons.ReservationItem
import com.syletro.driverapp.ui2.reservations.TitleReservation
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.OrgConfigurations
import com.syletro.sdk.api.model.Reservation

/**
 * Home body: sign-in banner (no session), hero with the new-reservation button, the current
 * reservation, the organization's services and its info cards. All texts but the headers come from
 * the org configuration.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Explore(
    content: OrgConfigurations?,
    currentOrg: String?,
    modifier: Modifier = Modifier,
    showStart: Boolean,
    showEnd: Boolean,
    isLoading: Boolean,
    isRefreshing: Boolean,
    hasSession: Boolean,
    pullRefreshState: PullRefreshState,
    reservation: Reservation?,
    onClickNewReservationOrAccount: () -> Unit,
    onClickArticle: (String) -> Unit,
    onClickService: (OrgConfigurations.ServiceItem) -> Unit,
    onClickSessionUpdateButton: () -> Unit,
    onSupportClick: () -> Unit,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit,
    onReservationCardClicked: () -> Unit,
    navigateToHistory: () -> Unit,
    refreshReservation: () -> Unit,
) {
    // Null without a configuration; the hero text, services and cards then disappear, and the
    // button uses its fallback label.
    val home = content?.home
    // remember keeps the flag only across recompositions; it is not saved, so the banner returns
    // once this composable leaves the composition.
    val bannerVisible = remember { mutableStateOf(true) }
    // The Box lets the offline banner and the refresh indicator overlay the list.
    Box(modifier = modifier.fillMaxSize()) {
        // pullRefresh comes before the padding, so the drag gesture also covers the side margins.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Evaluated each time the list content is built, so a dismissal or a new session drops
            // the item on the next recomposition.
            if (!hasSession && bannerVisible.value) {
                item {
                    // Clipping comes before the background so the colour follows the rounded
                    // corners; the start padding sits inside the coloured area.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(SyleTroTheme.colors.primary)
                            .padding(start = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the message whatever space the two buttons leave.
                        Text(
                            text = stringResource(R.string.dialog_enable_anon_mode),
                            modifier = Modifier.weight(1f),
                            style = SyleTroTheme.typography.normalLabel3.copy(color = Color.White)
                        )
                        TextButton(onClick = onClickSessionUpdateButton) {
                            Text(
                                text = stringResource(R.string.dialog_access),
                                style = SyleTroTheme.typography.title10.copy(color = Color.White)
                            )
                        }
                        IconButton(onClick = HideHomeBanner(bannerVisible), content = ComposableSingletonsExplorerContent.lambda1)
                    }
                }
            }
            item {
                Column(modifier = Modifier.padding(top = 20.dp)) {
                    // Without a session the name argument is empty; with one, a null first name
                    // also becomes empty.
                    Text(
                        text = stringResource(R.string.home_welcome_title, if (hasSession) LMSDK.user().firstName.orEmpty() else ""),
                        style = SyleTroTheme.typography.title4.copy(color = SyleTroTheme.colors.gray1)
                    )
                    // The description line is left out when the hero or its text is missing.
                    home?.hero?.description?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 8.dp),
                            style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray5)
                        )
                    }
                    // Falls back to the new-reservation label when the configuration gives none;
                    // the same callback is used with or without a session.
                    BigPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = home?.hero?.buttonLabel ?: stringResource(R.string.reservation_new_create),
                        onClick = onClickNewReservationOrAccount
                    )
                }
            }
            if (hasSession) {
                item {
                    // While loading, a spinner takes the card's place; after loading with no
                    // reservation, neither appears and only the history link remains.
                    if (isLoading) {
                        LoadingCircleProgress(modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                    } else if (reservation != null) {
                        Column {
                            TitleReservation(
                                modifier = Modifier.padding(top = 8.dp),
                                textResource = R.string.home_reservation_header_current
                            )
                            // The caller decides which of the start and end buttons the card
                            // shows.
                            ReservationItem(
                                reservation = reservation,
                                navigateToReservation = onReservationCardClicked,
                                navigateToCheckIn = checkInClicked,
                                navigateToCheckOut = checkOutClicked,
                                modifier = Modifier.padding(top = 8.dp),
                                showStartButton = showStart,
                                showEndButton = showEnd
                            )
                        }
                    }
                    // The history link shows in every session case, loading or not.
                    TextButton(onClick = navigateToHistory) {
                        Text(
                            text = stringResource(R.string.list_header_history),
                            style = SyleTroTheme.typography.title10.copy(color = SyleTroTheme.colors.primary)
                        )
                    }
                }
            }
            // takeIf turns an empty list into null, so an empty list shows neither header nor
            // cards; a null section title leaves the cards without a heading.
            home?.serviceDisplay?.takeIf { it.isNotEmpty() }?.let { services ->
                item { SectionHeader(home.sectionTitles?.services) }
                // One lazy item per service, keyed by position because no key is given; the card
                // whose org slug equals currentOrg gets the primary border, and all others get
                // gray.
                items(services) { service ->
                    BorderStrokeCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClickService(service) },
                        borderColor = if (service.orgSlug == currentOrg) SyleTroTheme.colors.primary else SyleTroTheme.colors.gray9
                    ) {
                        CardTexts(service.title, service.description)
                    }
                }
            }
            // Same rule as services: an empty or missing list hides the whole section.
            home?.infoCards?.takeIf { it.isNotEmpty() }?.let { cards ->
                item { SectionHeader(home.sectionTitles?.infoCards) }
                items(cards) { card ->
                    BorderStrokeCard(modifier = Modifier.fillMaxWidth()) {
                        Column {
                            CardTexts(card.title, card.description)
                            // The button appears only when there is a label; a missing link is
                            // passed on as an empty string, not null.
                            card.buttonLabel?.let { label ->
                                TextButton(onClick = { onClickArticle(card.link.orEmpty()) }) {
                                    Text(
                                        text = label,
                                        style = SyleTroTheme.typography.title10.copy(color = SyleTroTheme.colors.primary)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            item {
                // The support link is always the last item, whatever the session or configuration.
                TextButton(modifier = Modifier.padding(bottom = 32.dp), onClick = onSupportClick) {
                    Text(
                        text = stringResource(R.string.help_dialog_title),
                        style = SyleTroTheme.typography.title10.copy(color = SyleTroTheme.colors.gray4)
                    )
                }
            }
        }

        // Tapping the offline banner reloads the current reservation.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .align(Alignment.BottomCenter)
        ) {
            ConnectivityStatus(onRefresh = RefreshCurrentReservation(refreshReservation))
        }

        // Drawn last so it sits above the list; it uses the same state the list's pullRefresh
        // feeds, and shows while isRefreshing is true.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = SyleTroTheme.colors.primary
        )
    }
}

@Composable
private fun SectionHeader(title: String?) {
    // A null title draws nothing, so a section can show its cards without a heading.
    title?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = 12.dp),
            style = SyleTroTheme.typography.title7.copy(color = SyleTroTheme.colors.gray1)
        )
    }
}

@Composable
private fun CardTexts(title: String?, description: String?) {
    Column(modifier = Modifier.padding(16.dp)) {
        // A null title becomes empty text, which keeps the title slot; a null description is left
        // out.
        Text(
            text = title.orEmpty(),
            style = SyleTroTheme.typography.title9.copy(color = SyleTroTheme.colors.gray1)
        )
        description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray5)
            )
        }
    }
}
