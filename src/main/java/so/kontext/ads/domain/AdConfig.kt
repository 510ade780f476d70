/*
 * Pairs an ad's key, which InlineAd uses to pool WebViews, with the page URL it loads.
 */
package so.kontext.ads.domain

data class AdConfig(val key: String, val url: String)
