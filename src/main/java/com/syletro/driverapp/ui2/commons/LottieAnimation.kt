/*
 * Plays a Lottie animation loaded from a URL, looping forever.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimation2(
        url: String,
) {
    // The composition is null until the download and parse finish, so nothing is drawn before
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))

    LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
    )
}
