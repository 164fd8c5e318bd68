/*
 * Robolectric Compose tests drive DrinkWaterEditActivity through its UI. They then check its
 * toasts, whether it is finishing, and the rows written to drinking.db. records reads that
 * database straight from disk, so it sees what the view model stored. rowContentSetsSelectedDrink
 * replaces the screen with a bare LazyRow to test the row content on its own.
 */
package com.dev.module_anniversary.activity.drinking

import android.database.sqlite.SQLiteDatabase
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dev.module_anniversary.activity.drinking.model.drinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class DrinkWaterEditActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<DrinkWaterEditActivity>()

    /**
     * Returns each row as "title milliliter", e.g. "牛奶 250". The exists check comes first because
     * opening a missing file read-only fails instead of creating it.
     */
    private fun records(): List<String> {
        val file = rule.activity.getDatabasePath("drinking.db")
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT title, milliliter FROM drinking_record", null).use { c ->
                return List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)}" }
            }
        }
    }

    @Test
    fun opensWithTopBarHeaderAndDrinks() {
        rule.onNodeWithText("添加中···").assertExists()
        // 水 appears twice, in the header and in the row, so the header starts on drinks[0].
        rule.onAllNodesWithText("水").assertCountEquals(2)
        drinks.drop(1).forEach { rule.onNodeWithText(it.title).assertExists() }
        rule.onNodeWithContentDescription("add_drink").assertExists()
    }

    @Test
    fun pickingDrinkPutsItIntoHeader() {
        rule.onNodeWithText("咖啡").performClick()
        // After the pick, 咖啡 is in both the header and the row, and 水 is left only in the row.
        rule.onAllNodesWithText("咖啡").assertCountEquals(2)
        rule.onAllNodesWithText("水").assertCountEquals(1)
    }

    @Test
    fun addStoresRecordAndCloses() {
        val activity = rule.activity
        rule.onNodeWithText("牛奶").performClick()
        // The only node with a set-text action is the millilitre field.
        rule.onNode(hasSetTextAction()).performTextInput("250")
        rule.onNodeWithContentDescription("add_drink").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("牛奶 250"), records())
    }

    @Test
    fun incompleteAddShowsToastAndStays() {
        val activity = rule.activity
        rule.onNodeWithContentDescription("add_drink").performClick()
        assertEquals("请选择饮品并输入毫升数", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("茶").performClick()
        // The field accepts "2l", as the next line confirms, yet add still refuses it and nothing
        // is stored.
        rule.onNode(hasSetTextAction()).performTextInput("2l")
        rule.onNodeWithText("2l").assertExists()
        // Clears the toast record, so the next assertion passes only on a new toast.
        ShadowToast.reset()
        rule.onNodeWithContentDescription("add_drink").performClick()
        assertEquals("请选择饮品并输入毫升数", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(emptyList<String>(), records())
    }

    @Test
    fun backControlClosesWithoutStoring() {
        val activity = rule.activity
        rule.onNodeWithContentDescription("返回").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(emptyList<String>(), records())
    }

    @Test
    fun rowContentSetsSelectedDrink() {
        val selected = mutableStateOf(drinks[0])
        // Given the drinks and a selection state, clicking an item writes that drink into the
        // state; clicking 咖啡 yields drinks[2].
        rule.activity.setContent { LazyRow(content = DrinkWaterEditRowContent(mutableStateOf(drinks), selected)) }
        rule.onNodeWithText("咖啡").performClick()
        assertEquals(drinks[2], selected.value)
    }
}
