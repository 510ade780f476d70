/*
 * Declares DeviceInfo as a module-internal class with no members or constructor parameters.
 */
package so.kontext.ads.internal.utils.deviceinfo

internal class DeviceInfo
