/*
 * Wraps a string state as a one-argument setter that stores each passed string unchanged, with no
 * parsing or checks.
 */
package com.dev.module_anniversary.activity.drinking

import androidx.compose.runtime.MutableState

internal class MilliliterValueSetter(
    private val milliliterValue: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        milliliterValue.value = newValue
    }
}
