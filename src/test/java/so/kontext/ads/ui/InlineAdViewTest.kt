/*
 * Robolectric tests of InlineAdView. The first checks that the URL loads, that height follows the
 * page, and that the WebView and its events carry over to a second view with the same key. The
 * second checks the pool's eviction beyond ten entries.
 */
package so.kontext.ads.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import so.kontext.ads.domain.AdConfig
import so.kontext.ads.internal.ui.InlineAdPool

@RunWith(RobolectricTestRunner::class)
class InlineAdViewTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Runs queued main-looper tasks; this is needed after each step because bridge callbacks are
     * posted there.
     */
    private fun idle() = shadowOf(activity.mainLooper).idle()

    private fun add() = InlineAdView(activity).also {
        // Width is MATCH_PARENT and height is WRAP_CONTENT, so the view's measured height follows
        // the ad.
        activity.addContentView(it, ViewGroup.LayoutParams(-1, -2))
        idle()
    }

    /**
     * Depth-first search for the first WebView under v.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    private fun bridge(wv: WebView) = shadowOf(wv).getJavascriptInterface("InlineAd") as InlineAdBridge

    @Test
    fun showsPooledAdSizedByPageAndForwardsEventsToViewShowingIt() {
        val first = add()
        assertEquals(0, first.height)
        first.config = AdConfig("chat-1", "https://ads.test/inline")
        idle()
        val wv = webView(first)!!
        assertEquals("https://ads.test/inline", shadowOf(wv).lastLoadedUrl)
        // Calls the bridge the way the page's script would.
        bridge(wv).height(120)
        idle()
        assertEquals(120, first.height)

        val events = mutableListOf<String>()
        val second = add().apply { onEvent = { events += it }; config = first.config }
        idle()
        // Same key, so the pool returns the first view's WebView and its known height of 120.
        assertSame(wv, webView(second))
        assertEquals(120, second.height)
        // The event reaches the second view's listener because update rebound the shared bridge.
        bridge(wv).event("click")
        idle()
        assertEquals(listOf("click"), events)
    }

    @Test
    fun poolEvictsAndDestroysLeastRecentlyUsedPastTen() {
        fun get(key: Int) = InlineAdPool.obtain("$key", activity) {}.webView
        val views = (0..9).map(::get)
        get(0)
        get(10)
        // Touching 0 leaves key 1 as the least recently used, so adding the eleventh key destroys
        // only view 1.
        assertEquals(listOf(1), views.indices.filter { shadowOf(views[it]).wasDestroyCalled() })
    }
}
