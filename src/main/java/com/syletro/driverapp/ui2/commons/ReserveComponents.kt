package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syletro.driverapp.R
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Shown by GlideImage while the image is still loading, drawn in the same box the loaded image
 * will fill.
 */
internal val lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    LoadingImagePlaceholder()
}


// Shown by GlideImage when the image fails to load; the colour keeps its default.
internal val lambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    ImageErrorPlaceholder(
        stringResource(R.string.no_image_available),
        32.dp,
        12.sp
    )
}
