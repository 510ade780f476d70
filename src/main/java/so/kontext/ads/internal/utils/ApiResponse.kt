/*
 * Declares the generic ApiResponse, module-internal, with type parameter T and no members.
 */
package so.kontext.ads.internal.utils

internal class ApiResponse<T>
