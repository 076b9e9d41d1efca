/*
 * Inflates every data-binding layout the generated mapper knows and checks that every bound view
 * or nested binding field was filled. It also reads the settings the app uses at start. Layout ids
 * come from R.layout by reflection and are kept when the mapper returns a non-zero id for the
 * layout's tag. Each binding's public fields are then read by reflection. The LM API server is
 * started first so the settings test can fetch the organization's configuration.
 */
package com.syletro.driverapp.res

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.DataBinderMapperImpl
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.LMSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    /** Each layout the mapper knows inflates through DataBindingUtil into its binding, with every bound view found. */
    @Test
    fun everyDataBindingLayoutBindsItsViews() {
        Host.signIn("driver@demo.test", "Drive123!")
        // A themed AppCompat activity serves as the inflation context, so material views find the
        // app theme they need.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val mapper = DataBinderMapperImpl()
        // The mapper keys layouts by the tag layout/<name>_0; a zero id means the layout has no
        // binding.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // Pins the count, so adding or dropping a binding layout fails here until the number is
        // updated.
        assertEquals(69, layouts.size)
        val missing = layouts.flatMap { layout ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout.getInt(null), FrameLayout(context), false)
            // Only fields typed as View or ViewDataBinding are checked, and each null one is
            // reported as layout.field.
            binding.javaClass.fields.filter { (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) && it.get(binding) == null }
                .map { "${layout.name}.${it.name}" }
        }
        // An empty list means every binding field in every layout was set.
        assertEquals(emptyList<String>(), missing)
    }

    /** The settings the app reads at start resolve to working values, and the organization is one the LM API knows. */
    @Test
    fun startSettingsResolve() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(AppConfig.getEnvironmentOptions().isNotEmpty())
        assertTrue(AppConfig.getAuthSteps(context).isNotEmpty())
        val slug = AppConfig.getSinglePredefinedBastionOption().bastionSlugForSelectedEnvironment
        // Fetched anonymously with the configured slug, so an organization the server doesn't know
        // fails the test.
        assertTrue(LMSDK.anonymousApi(slug).getOrgConfiguration(slug).execute().isSuccessful)
        assertEquals(null, AppConfig.getCurrency())
        assertTrue(AppConfig.getMbLicenseFile(context).isNotEmpty())
        assertFalse(AppConfig.isStrictLockdown())
        assertTrue(AppConfig.getInAppReviewsExtraQuota().toDays() > 0 && AppConfig.isInAppReviewsEnabled())
        assertEquals(emptyList<Any>(), AppConfig.getScanTypeFilters())
    }
}
