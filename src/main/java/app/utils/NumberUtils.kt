@file:JvmName("NumberUtils")

package app.utils

/**
 * Parses the trimmed text as an Int. Null or unparsable text gives the fallback: 0 when bit 0 of
 * [mask] is set, else [defaultValue].
 */
fun parseIntOr(value: String?, defaultValue: Int, mask: Int): Int =
    value?.trim()?.toIntOrNull() ?: if (mask and 1 != 0) 0 else defaultValue

fun parseLongOr(value: String?, defaultValue: Long, mask: Int): Long =
    value?.trim()?.toLongOrNull() ?: if (mask and 1 != 0) 0L else defaultValue

/**
 * "12" gives 12; null or "12a" gives [defaultValue].
 */
fun String?.toLongOrDefault(defaultValue: Long = 0L): Long = parseLongOr(this, defaultValue, 0)
