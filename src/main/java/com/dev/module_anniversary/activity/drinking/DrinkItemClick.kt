/*
 * Wraps a selection callback and one drink as a no-argument function that hands that drink to the
 * callback on each call.
 */
package com.dev.module_anniversary.activity.drinking

import com.dev.module_anniversary.activity.drinking.model.Drink

internal class DrinkItemClick(
    private val onSelectedDrink: (Drink) -> Unit,
    private val drink: Drink,
) : () -> Unit {
    override fun invoke() {
        onSelectedDrink(drink)
    }
}
