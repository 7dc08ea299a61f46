package androidx.core.os

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats a speed for display with at most two decimals, so a whole value prints without any:
 * 30.0 gives "30" and 12.345 gives "12.35".
 */
fun numberFormat(value: Number): String =
    DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value.toDouble())
