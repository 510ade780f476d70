/*
 * Shows an ad page in a WebView obtained from InlineAdPool by config key. A JavaScript bridge
 * stored on the WebView reports the page's height and events back to whichever composition
 * currently shows it.
 */
package so.kontext.ads.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import so.kontext.ads.domain.AdConfig
import so.kontext.ads.internal.ui.InlineAdPool

// The page's window.InlineAd: calls come off the main thread and go to the InlineAd showing it.
internal class InlineAdBridge(private val webView: WebView) {
    /**
     * Does nothing until InlineAd's update block assigns it, so any call made before then is
     * dropped.
     */
    var onHeight: (Int) -> Unit = {}
    var onEvent: (String) -> Unit = {}

    @JavascriptInterface
    fun height(cssPx: Int) { webView.post { onHeight(cssPx) } }

    @JavascriptInterface
    fun event(name: String) { webView.post { onEvent(name) } }
}

// The ad page in a pooled WebView, as tall as the page reports (1 CSS px = 1 dp).
@Suppress("FunctionName")
@Composable
internal fun InlineAd(config: AdConfig, modifier: Modifier, onEvent: (String) -> Unit) = key(config.key) {
    // key(config.key) resets this state when the key changes. It starts at the pool's last height
    // for the key, so a reused WebView appears at full size at once rather than at 0 dp.
    var height by remember { mutableIntStateOf(InlineAdPool.lastHeight(config.key)) }
    AndroidView(
        factory = { context ->
            InlineAdPool.obtain(config.key, context.applicationContext) { wv ->
                wv.settings.javaScriptEnabled = true
                // Kept in tag so that update can find the bridge again on a WebView that the pool
                // hands back.
                wv.tag = InlineAdBridge(wv).also { wv.addJavascriptInterface(it, "InlineAd") }
                wv.loadUrl(config.url)
            }.webView
        },
        modifier = modifier.height(height.dp),
        update = {
            with(it.tag as InlineAdBridge) {
                // Runs on every update, so a reused WebView reports to the current InlineAd.
                // Height is saved in the pool first, and a report of 120 gives 120.dp.
                onHeight = { px -> InlineAdPool.updateHeight(config.key, px); height = px }
                this.onEvent = onEvent
            }
        },
    )
}
