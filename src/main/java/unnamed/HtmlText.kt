/*
 * Shows an HTML string in Compose by wrapping a classic TextView in AndroidView. The factory
 * styles the view once from the given style and colors. The update block parses the HTML again
 * each time it runs, so new html appears but later style changes do not.
 */
package unnamed

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.driverapp.R

@Composable
fun HtmlText(
  html: String,
  style: TextStyle = SyleTroTheme.typography.normalLabel3,
  linkColor: Color = SyleTroTheme.colors.primary,
  textAlign: Int = Gravity.START,
  modifier: Modifier = Modifier
) {
  AndroidView(factory = { context ->
    TextView(context).apply {
      // Needed so links in the parsed HTML react to taps.
      movementMethod = LinkMovementMethod.getInstance()
      typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
      setTextColor(style.color.toArgb())
      setLinkTextColor(linkColor.toArgb())
      // Uses the raw font size number, which TextView reads as scaled pixels.
      textSize = style.fontSize.value
      // Takes a Gravity flag, not a Compose TextAlign.
      gravity = textAlign
    }
  }, modifier = modifier, update = {
    it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
  })
}
