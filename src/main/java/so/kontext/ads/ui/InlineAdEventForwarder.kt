package so.kontext.ads.ui

// Hands each event to the view's listener of that moment.
internal fun InlineAdEventForwarder(view: InlineAdView): (String) -> Unit = { view.onEvent?.invoke(it) }
