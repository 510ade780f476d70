/*
 * Declares PreloadResult as a public class with no members or constructor parameters.
 */
package so.kontext.ads.domain

class PreloadResult
