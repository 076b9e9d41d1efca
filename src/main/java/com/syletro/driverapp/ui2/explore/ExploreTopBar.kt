/*
 * Draws the explore screen's app bar, whose title works as an organization picker and whose one
 * action opens a support dialog. LMSDK.hasSession() decides where the picker's entries come from.
 * With a session, the entries come from ServiceUtil.getServiceOptions(), and picking one starts an
 * auth switch. Without a session, the caller's content list is shown, and picking an entry calls
 * onClickService. A startup effect that also runs only without a session chooses an initial
 * service from the configured organization slug, and a single remembered expanded flag opens and
 * closes whichever dropdown is on screen.
 */
package com.syletro.driverapp.ui2.explore

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui2.theme.SyleTroTheme.colors
import com.syletro.driverapp.ui2.theme.SyleTroTheme.typography
import com.syletro.driverapp.ui2.theme.ThemeIcons
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.OrgConfigurations
import com.syletro.sdk.core.LaunchSession
import java.util.Locale

/**
 * content is the list offered when there is no session and may be null or empty.
 * selectedOrganization is read only for the title in that same state. onClickService is how both
 * the startup effect and the menu hand a choice back, so the title changes only if the caller
 * passes the chosen item back in as selectedOrganization.
 */
@Composable
fun TopBar(
    content : List<OrgConfigurations.ServiceItem>? = listOf(),
    activity : FragmentActivity,
    childFragmentManager : FragmentManager,
    selectedOrganization : OrgConfigurations.ServiceItem?,
    onClickService : (service : OrgConfigurations.ServiceItem) -> Unit,
){
    // The bordered box, the arrow button and each menu item's click all write this flag, and the
    // dropdown reads it. Because it is held by remember, it survives recomposition but is reset to
    // false when the bar leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    // Keyed on content, so it runs on the first composition and again whenever a content list
    // arrives that is not equal to the previous one; an equal list does not run it again. It does
    // nothing while a session exists.
    LaunchedEffect(key1 = content, block = {
        if(!LMSDK.hasSession()) {
            val orgSlug = AppConfig.getCurrentOrganizationSlug()
            // The configured slug is compared, after toString(), with each item's orgSlug, and the
            // first matching item wins when several share a slug.
            val service = content?.firstOrNull { it.orgSlug == orgSlug.toString() }
            // The choice falls back in order: the configured organization, then the head of the
            // list. With null or empty content no callback is made, and selectedOrganization stays
            // whatever the caller passed.
            if (service == null) {
                // default to first org
                if (!content.isNullOrEmpty()) {
                    // This inner service shadows the outer one, which is null here, so the
                    // callback receives the list's first item.
                    val service = content.first()
                    onClickService(service)
                }
            } else {
                onClickService(service)
            }
        }
    })

    TopAppBar (
        title = {
            if(LMSDK.hasSession()){
                val options = ServiceUtil.getServiceOptions()
                // The option flagged isDefault is used first, then the first option. With no
                // options the title is null, and the Text below shows an empty string through
                // orEmpty().
                val title = (options.firstOrNull { it.isDefault } ?: options.firstOrNull())?.title

                // The 1 dp gray9 border appears only when there is more than one option. With one
                // option or none, a zero-width transparent stroke keeps the same modifier chain.
                // The box is clickable either way, but with a single option no DropdownMenu is
                // composed, so setting expanded shows nothing.
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .border(
                            if (options.size > 1) {
                                BorderStroke(1.dp, colors.gray9)
                            } else {
                                BorderStroke(0.dp, Color.Transparent)
                            }, RoundedCornerShape(12.dp)
                        )
                        .clickable {
                            expanded = true
                        }
                        .drawWithContent {
                            // The content is drawn first and the rectangle after it, so the tint
                            // covers the text and the arrow. The colour's alpha of 25 out of 255
                            // (about 0.098) is scaled again by alpha 0.1f, giving roughly 1% black
                            // over the whole box.
                            drawContent()
                            drawRect(
                                color = Color(0, 0, 0, 25),
                                topLeft = Offset(0f, 0f),
                                size = Size(size.width, size.height),
                                alpha = 0.1f,
                                style = Fill
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(0.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top

                    ) {
                        // Lowercases the whole title and then title-cases only its first character
                        // using the root locale, so "NORTH ZONE" becomes "North zone" and later
                        // words stay lowercase.
                        Text(
                            text = title?.lowercase()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }.orEmpty(),
                            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                            color = colors.primary,
                            style = typography.normalLabel4
                        )
                        // The menu and the arrow are composed only when there is a real choice.
                        // The DropdownMenu is declared inside this Row, so it opens relative to
                        // the title box.
                        if (options.size > 1) {
                            DropdownMenu(
                                expanded = expanded,
                                onDismissRequest = {
                                    expanded = false
                                },
                                modifier = Modifier.width(300.dp)
                            ) {
                                // The current default option gets a gray14 background and
                                // primary-coloured text. Every other option is transparent with
                                // gray4 text, so the list shows which organization is active.
                                options.forEachIndexed { index, item ->
                                    val backgroundColor = when (item.isDefault) {
                                        true -> colors.gray14
                                        false -> Color.Transparent
                                    }
                                    DropdownMenuItem(
                                        onClick = {
                                            expanded = false
                                            if (LMSDK.hasSession()) {
                                                // hasSession is checked again when the item is
                                                // clicked, not only at composition, and the switch
                                                // is only requested then. The switch is handed to
                                                // LaunchSession with the item's orgSlug. The toast
                                                // uses activity as its context and only reports that
                                                // loading has begun.
                                                LaunchSession.onAuthSwitch(orgSlug = item.orgSlug)
                                                Toast.makeText(
                                                    activity,
                                                    R.string.generic_loading,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        },
                                        modifier = Modifier.background(backgroundColor)
                                    ) {
                                        val textColor = when (item.isDefault) {
                                            true -> colors.primary
                                            false -> colors.gray4
                                        }
                                        Text(
                                            text = item.title,
                                            modifier = Modifier
                                                .border(
                                                    BorderStroke(0.dp, Color.Transparent),
                                                    RoundedCornerShape(12.dp)
                                                )
                                                .clip(RoundedCornerShape(12.dp)),
                                            color = textColor,
                                            style = typography.normalLabel3.copy(fontWeight = FontWeight.Light),
                                        )
                                    }

                                }
                            }
                            // The arrow sets the same flag as tapping the box, so both open the
                            // same menu.
                            IconButton(onClick = {
                                expanded = true
                            }) {
                                Icon(ThemeIcons.ArrowDown,
                                    contentDescription = null,
                                    tint = colors.brandGray1,
                                    modifier = Modifier.padding(7.3.dp, 11.7.dp, 7.3.dp, 11.7.dp))
                            }
                        }
                    }
                }
            }else {
                // The border follows the same rule as the session branch but counts content. A
                // null content list also gets no border.
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .border(
                            if (content != null && content.size > 1) {
                                BorderStroke(1.dp, colors.gray9)
                            } else {
                                BorderStroke(0.dp, Color.Transparent)
                            }, RoundedCornerShape(12.dp)
                        )
                        .clickable {
                            expanded = true
                        }
                        .drawWithContent {
                            drawContent()
                            drawRect(
                                color = Color(0, 0, 0, 25),
                                topLeft = Offset(0f, 0f),
                                size = Size(size.width, size.height),
                                alpha = 0.1f,
                                style = Fill
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(0.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top

                    ) {
                        // The title follows selectedOrganization rather than content. When that
                        // value or its title is null, no Text is composed and only the arrow
                        // shows, if there is one. The capitalisation matches the session branch.
                        selectedOrganization?.title?.lowercase()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                            ?.let { title ->
                                Text(
                                    text = title,
                                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                                    color = colors.primary,
                                    style = typography.normalLabel4
                                )
                            }
                        // Null content or a single item composes no menu and no arrow.
                        content?.let {
                            if (content.size > 1) {
                                DropdownMenu(
                                    expanded = expanded,
                                    onDismissRequest = {
                                        expanded = false
                                    },
                                    modifier = Modifier.width(300.dp)
                                ) {
                                    // Items here get no default highlighting. Each click closes
                                    // the menu and passes the item to onClickService, leaving the
                                    // selection update to the caller.
                                    content.forEach { item ->
                                        DropdownMenuItem(
                                            onClick = {
                                                expanded = false
                                                onClickService(item)
                                            }
                                        ) {
                                            Text(
                                                text = item.title,
                                                modifier = Modifier
                                                    .border(
                                                        BorderStroke(0.dp, Color.Transparent),
                                                        RoundedCornerShape(12.dp)
                                                    )
                                                    .clip(RoundedCornerShape(12.dp)),
                                                style = typography.normalLabel3.copy(fontWeight = FontWeight.Light)
                                            )
                                        }

                                    }
                                }
                                // As in the session branch, this arrow opens the same menu as
                                // tapping the box.
                                IconButton(onClick = {
                                    expanded = true
                                }) {
                                    Icon(ThemeIcons.ArrowDown,
                                        contentDescription = null,
                                        tint = colors.brandGray1,
                                        modifier = Modifier.padding(7.3.dp, 11.7.dp, 7.3.dp, 11.7.dp))
                                }
                            }
                        }
                    }
                }
            }
        },
        actions = {
            IconButton(onClick = {
                SupportDialogFragment.showNow(activity, childFragmentManager)
            }) {
                // The help action is shown whether or not a session exists. It opens
                // SupportDialogFragment using the activity and the child fragment manager that
                // were passed in.
                Icon(ThemeIcons.QuestionMark,
                    contentDescription = null,
                    tint = colors.black1,
                    modifier = Modifier.padding(12.dp,12.dp,12.dp,12.dp))
            }
        },
        backgroundColor = Color.White
    )
}
