package so.kontext.ads.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import so.kontext.ads.domain.AdConfig

// Content of the view: the ad when a config is set, otherwise a zero-size spacer.
@Suppress("FunctionName")
@Composable
internal fun InlineAdViewContent(
    config: AdConfig?,
    view: InlineAdView,
) {
    // Until a config is set, the view takes no space.
    if (config != null) {
        // Each ad event goes to a forwarder built from the hosting view; a new forwarder is
        // created for every event.
        InlineAd(
            config = config,
            modifier = Modifier.fillMaxWidth(),
        ) { event ->
            InlineAdEventForwarder(view)(event)
        }
    } else {
        Spacer(Modifier.size(0.dp))
    }
}
