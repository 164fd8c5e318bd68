/*
 * Fills a lazy row with one DrinkItem per drink from the shared list state. Picking an item writes
 * that drink into the shared selected-drink state, which other code reading that state then sees.
 */
package com.dev.module_anniversary.activity.drinking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.dev.module_anniversary.activity.drinking.model.Drink

internal class DrinkWaterEditRowContent(
    private val drinks: MutableState<List<Drink>>,
    private val selectedDrink: MutableState<Drink>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The list is read once per invocation, so every item lambda below indexes the same
        // snapshot.
        val value = drinks.value
        lazyRow.items(
            count = value.size,
            key = { i: Int -> value[i].title },
            contentType = { i: Int -> value[i].image },
        ) { i: Int ->
            val drink = value[i]
            // The selection callback is created once and kept across recompositions
            val onSelectedDrink = remember { { newDrink: Drink -> selectedDrink.value = newDrink } }
            DrinkItem(drink = drink, onSelectedDrink = onSelectedDrink)
        }
    }
}
