/*
 * Declares ChatMessage as a public class with no members or constructor parameters.
 */
package so.kontext.ads.domain

class ChatMessage
