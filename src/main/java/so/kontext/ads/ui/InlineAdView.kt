/*
 * A classic Android view that hosts InlineAd through Compose for apps that don't use Compose
 * themselves.
 */
package so.kontext.ads.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import so.kontext.ads.domain.AdConfig

// The view a host app adds; it shows the ad of its config.
class InlineAdView(context: Context) : AbstractComposeView(context) {
    /**
     * Compose state, so setting it recomposes Content; it stays null until the host assigns it.
     */
    var config: AdConfig? by mutableStateOf(null)
    var onEvent: ((String) -> Unit)? = null

    @Composable
    override fun Content() = InlineAdViewContent(config, this)
}
