/*
 * Declares AdsConfiguration, visible only inside this module and holding no members.
 */
package so.kontext.ads.internal

internal class AdsConfiguration
