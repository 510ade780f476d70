/*
 * Defines the suspending contract for ad data: preloading ads from a session, chat messages,
 * device info and configuration within a timeout, and reporting errors, while being closeable.
 */
package so.kontext.ads.internal.data.repository

import java.io.Closeable

import so.kontext.ads.domain.ChatMessage
import so.kontext.ads.domain.PreloadResult
import so.kontext.ads.internal.AdsConfiguration
import so.kontext.ads.internal.utils.ApiResponse
import so.kontext.ads.internal.utils.deviceinfo.DeviceInfo

internal interface AdsRepository : Closeable {
    suspend fun preload(
        sessionId: String?,
        messages: List<ChatMessage>,
        deviceInfo: DeviceInfo,
        adsConfiguration: AdsConfiguration,
        timeout: Long
    ): ApiResponse<PreloadResult>

    /**
     * additionalData defaults to null, so callers may pass only the message.
     */
    suspend fun reportError(message: String, additionalData: String? = null): ApiResponse<Unit>
}
