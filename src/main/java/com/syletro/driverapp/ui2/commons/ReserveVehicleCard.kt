/*
 * Renders a tappable reservation card for one vehicle group: an image loaded by URL or model
 * through Glide, an optional price block, and the group's display name. The whole card forwards
 * taps to a single callback. The price controls both whether the price block is drawn and how the
 * image and text line up vertically. A trailing arrow icon is shown only when the tester flag for
 * car details is switched on.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syletro.driverapp.R
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import timber.log.Timber

/**
 * The caller supplies the image source, the group name and the click action; the price defaults to
 * null, which hides the price block.
 */
@Composable
fun ReserveVehicleCard(
    modifier: Modifier = Modifier,
    defaultImage: String,
    price:String? = null,
    vehicleGroupDisplayName: String,
    onClickPriceAndDetails: () -> Unit
) {

    // Only the top corners are rounded, so the card's bottom edge stays square.
    Surface(
        modifier = modifier.clip(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp) )
    ) {

        // The click handler is on the full-width row, so a tap on the image, the text or the arrow
        // calls onClickPriceAndDetails.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickPriceAndDetails() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // A non-empty price aligns the content to the top, so the price block starts level
            // with the image; with a null or empty price it aligns to the bottom, so the name sits
            // near the image's lower edge.
            val verticalAlignment =if (!price.isNullOrEmpty()) Alignment.Top else Alignment.Bottom
            // The arrow icon has no weight, so this weighted row takes all the width the icon
            // leaves; with the icon hidden it fills the whole card.
            Row(
                modifier = Modifier.weight(3f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment,
            ) {


                // The image is fixed at 160 by 115 dp and cropped to fill it. The same placeholder
                // drawable is used for preview, loading and failure, and the top-left rounding
                // matches the surface.
                GlideImage(
                    imageModel = { defaultImage },
                    imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop),
                    modifier = Modifier
                        .width(160.dp)
                        .height(115.dp)
                        .clip(shape = RoundedCornerShape(topStart = 12.dp)),
                    previewPlaceholder = R.drawable.vehicle_place_holder,
                    loading = {
                        Image(
                            painter = painterResource(id = R.drawable.vehicle_place_holder),
                            contentDescription = null
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(id = R.drawable.vehicle_place_holder),
                            contentDescription = null
                        )
                    }
                )

                // Because the image has a fixed width, this weighted column gets the rest of the
                // inner row's width.
                Column(
                    modifier = Modifier
                        .weight(3f)
                        .padding(start = 12.dp, top = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Logs the price on every recomposition, including when it is null.
                    Timber.d("price ${price}")
                        // Null and empty prices both skip all three price texts, leaving only the
                        // group name.
                        if (!price.isNullOrEmpty()){
                            Text(
                                text = stringResource(R.string.reservation_start_at),
                                style = SyleTroTheme.typography.normalLabel.copy(
                                    color = SyleTroTheme.colors.gray5,
                                )
                            )

                            // The price string is shown exactly as passed in. The explicit gray1
                            // color takes precedence over the gray4 set in the style.
                            Text(
                                text = price,
                                modifier = Modifier.padding(bottom = 2.dp),
                                color = SyleTroTheme.colors.gray1,
                                style = SyleTroTheme.typography.normalLabel6.copy(
                                    color = SyleTroTheme.colors.gray4,
                                    fontSize = 21.sp,
                                    fontWeight = FontWeight.SemiBold
                                ),
                            )

                            Text(
                                text = stringResource(R.string.reservation_taxes),
                                color = SyleTroTheme.colors.gray1,
                                style = SyleTroTheme.typography.normalLabel2.copy(
                                    color = SyleTroTheme.colors.gray5,
                                    fontSize = 10.sp,
                                )
                            )

                    }

                    // The group name is always drawn, below the price block when one is present.
                    Text(
                        text = vehicleGroupDisplayName,
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = SyleTroTheme.typography.normalLabel6.copy(
                            color = SyleTroTheme.colors.gray5,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )
                }
                    }
            // When the flag is off the arrow is omitted, but the row stays clickable.
            if (TesterConfig.enableCarDetails) {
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

}
