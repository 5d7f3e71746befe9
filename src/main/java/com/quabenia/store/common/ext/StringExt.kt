/*
 * Strips everything except ASCII letters and digits, then lowercases, so "Pixel 7-Pro" becomes
 * "pixel7pro".
 */
package com.quabenia.store.common.ext

private const val ALLOWED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

fun String.formatForModel(): String {
    return this.replace(Regex("[^$ALLOWED_CHARS]"), "").lowercase()
}
