package com.dev.module_anniversary.activity.drinking.model

import androidx.annotation.DrawableRes
import com.dev.module_anniversary.R

/**
 * A drink that can be recorded; [image] is a mipmap or drawable resource id and [title] is unique.
 */
data class Drink(val title: String, @DrawableRes val image: Int)

/** The drinks offered on the add-drink screen. */
val drinks = listOf(
    Drink("水", R.mipmap.a_heshuijilu_ban_3),
    Drink("茶", R.mipmap.a_heshuijilu_ban_4),
    Drink("咖啡", R.mipmap.a_heshuijilu_ban_5),
    Drink("牛奶", R.mipmap.a_heshuijilu_ban_6),
)
