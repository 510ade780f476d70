package so.kontext.ads.internal.ui

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView

import java.util.Collections
import java.util.LinkedHashMap

/**
 * LRU pool of WebViews for inline ads, keyed by a caller-supplied key.
 *
 * A WebView is created and initialized once via [obtain]; later calls with the same key
 * return the pooled instance, detached from its previous parent. When more than 10 entries
 * are held, the least recently used WebView is detached and destroyed.
 */
internal object InlineAdPool {

    data class Entry(
        val webView: WebView,
        var lastHeightCssPx: Int = 0,
        var initialized: Boolean = false
    )

    /**
     * Access order (third argument true) makes every get, including obtain and lastHeight, mark
     * that key as most recently used.
     */
    private val entries: MutableMap<String, Entry> = Collections.synchronizedMap(
        object : LinkedHashMap<String, Entry>(10, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Entry>?): Boolean {
                // At most 10 entries are kept, so inserting an 11th evicts the least recently used
                // one.
                val shouldRemove = size > 10
                if (shouldRemove && eldest != null) {
                    // The WebView is detached before destroy so no view tree keeps a destroyed
                    // instance.
                    eldest.value.webView.let { wv ->
                        (wv.parent as? ViewGroup)?.removeView(wv)
                        wv.destroy()
                    }
                }
                return shouldRemove
            }
        }
    )

    /**
     * Return a pooled entry for [key], or create + initialize a fresh one.
     *
     * @param appContext Context used to create the WebView on first use.
     * @param initIfNew   Callback invoked synchronously only when a new entry is created.
     */
    internal fun obtain(
        key: String,
        appContext: Context,
        initIfNew: (WebView) -> Unit
    ): Entry {
        val existing = entries[key]
        // Detached so the caller can add it to a new parent without it already having one.
        if (existing != null) return existing.also { e -> (e.webView.parent as? ViewGroup)?.removeView(e.webView) }

        val wv = WebView(appContext).apply { setBackgroundColor(Color.TRANSPARENT) }
        initIfNew(wv)
        val entry = Entry(wv, initialized = true)
        entries[key] = entry
        return entry
    }

    fun updateHeight(key: String, cssPx: Int) {
        entries[key]?.lastHeightCssPx = cssPx
    }

    fun lastHeight(key: String): Int = entries[key]?.lastHeightCssPx ?: 0

    /** Destroy all pooled WebViews. */
    fun clearAll() {
        // Iterating a synchronized map requires holding its lock.
        synchronized(entries) {
            for (e in entries.values) {
                (e.webView.parent as? ViewGroup)?.removeView(e.webView)
                e.webView.destroy()
            }
            entries.clear()
        }
    }
}
