/*
 * Wraps a press callback as a no-argument function that forwards each call to it.
 */
package com.dev.module_anniversary.activity.drinking

internal class DrinkWaterEditPressAction(
    private val onPress: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPress()
    }
}
