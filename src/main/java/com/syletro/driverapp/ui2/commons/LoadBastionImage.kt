/*
 * Shows an image fetched from a bucket by bastion and image name, with a chain of fallbacks when a
 * load fails. The first GlideImage requests the bastion's own image. Its failure slot holds a
 * second GlideImage that requests the same name from the DEFAULT folder. That one's failure slot
 * shows the supplied drawable, or a placeholder icon if there is none. Both requests share one set
 * of request options.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.storage.Preferences
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType

/**
 * Only imageName is required, and fallback is a drawable resource id.
 */
@Composable
fun LoadBastionImage(
    bucketUrl: String? = null,
    imageName: String,
    fallback: Int? = null,
    modifier: Modifier = Modifier,
) {
    // A bastion predefined in AppConfig takes priority and uses the slug for the selected
    // environment; otherwise the slug last saved under the "current_bastion_slug" preference is
    // used.
    val bastionSlug = if (AppConfig.hasPredefinedBastion()) {
        val bastionSlug = AppConfig.getSinglePredefinedBastionOption()
        bastionSlug.bastionSlugForSelectedEnvironment
    }else{
        val preferences = Preferences.getDefault(LocalContext.current)
        preferences.getString("current_bastion_slug", "")
    }

    // No separator is added after bucketUrl, so it must end with "/"; for example, bucketUrl "b/",
    // slug "s" and imageName "x.png" give "b/s/x.png" here and "b/DEFAULT/x.png" below.
    val bucketImageUrl = bucketUrl + bastionSlug+"/" + imageName
    val defaultUrl  = bucketUrl +"DEFAULT/"+ imageName

    // Caching is disabled so a changed image in the bucket is always fetched again
    val requestOptions = RequestOptions()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .signature(ObjectKey(System.currentTimeMillis().toString()))

    // Both attempts load as bitmaps, center-crop into the caller's modifier, and show a centered
    // spinner while loading.
    GlideImage(
        imageModel = { bucketImageUrl },
        modifier = modifier,
        glideRequestType = GlideRequestType.BITMAP,
        requestOptions = { requestOptions },
        imageOptions = ImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        ),
        loading = {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        },

        // Bastion-specific image missing: try the shared DEFAULT image, then the fallback
        failure = {
            GlideImage(
                imageModel = { defaultUrl },
                modifier = Modifier.fillMaxSize(),
                glideRequestType = GlideRequestType.BITMAP,
                requestOptions = { requestOptions },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                ),
                loading = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                },
                failure = {
                    if (fallback != null) {
                        // The fallback drawable is decorative, so it has no content description,
                        // and it is cropped to fill the space the images would have used.
                        Image(
                            painter = painterResource(fallback),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // With no fallback, a 64dp icon in the theme's gray is centered in the
                        // full area, with a content description for accessibility.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.ImageNotSupported,
                                contentDescription = "Image not found",
                                modifier = Modifier.size(64.dp),
                                tint = SyleTroTheme.colors.gray5
                            )
                        }
                    }

                }
            )
        }
    )
}
