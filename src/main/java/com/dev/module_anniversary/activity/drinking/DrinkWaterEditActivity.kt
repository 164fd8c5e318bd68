/*
 * Builds a Compose screen where the user picks a drink from a horizontal list, types an amount in
 * milliliters, and taps an add image to record it. The chosen drink and the typed text live in
 * remembered state inside DrinkWaterEditScreen. Tapping a DrinkItem writes that drink into the
 * state, which redraws the header image and title. The add tap checks both values, passes them to
 * DrinkViewModel.addDrink, then calls onPress, the same callback the top bar receives.
 */
package com.dev.module_anniversary.activity.drinking

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dev.module_anniversary.R
import com.dev.module_anniversary.activity.drinking.model.Drink
import com.dev.module_anniversary.activity.drinking.model.drinks
import com.dev.module_anniversary.activity.drinking.vm.DrinkViewModel
import com.dev.module_anniversary.theme.colorFFE7F6F2
import com.dev.module_ui_composable.coil.LoadAsyncImage
import com.dev.module_ui_composable.components.StandardTopAppBar
import com.dev.module_ui_composable.components.noRippleClickable

class DrinkWaterEditActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPress wraps the activity's finish reference, and the screen calls it both from the top
        // bar and after a successful add.
        setContent { DrinkWaterEditScreen(onPress = DrinkWaterEditPressAction(::finish)) }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DrinkWaterEditScreen(model: DrinkViewModel = viewModel(), onPress: () -> Unit) {
    val context = LocalContext.current
    // The row's data starts from the shared drinks list, and nothing in this screen reassigns it.
    val drinksState = remember { mutableStateOf(drinks) }
    // Kept as raw text rather than a number so the field can hold empty or partial input; parsing
    // waits until the add tap.
    val milliliterState = remember { mutableStateOf("") }
    // Null means no drink is chosen yet, so the header shows its fallback image and title until a
    // DrinkItem is tapped.
    val selectedDrinkState = remember {
        mutableStateOf<Drink?>(null)
    }
    Scaffold(
        topBar = {
            StandardTopAppBar(
                title = "添加中···",
                colors = { TopAppBarDefaults.topAppBarColors(containerColor = Color.White) },
                onPress = onPress
            )
        },
        bottomBar = {},
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(35.dp, Alignment.CenterVertically)
        ) {
            // The fixed 150dp height keeps the header's size the same whichever drink image is
            // shown, so the row and the amount field below do not shift.
            Column(
                Modifier.height(150.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(25.dp)
            ) {
                // When nothing is selected, the loader gets a local mipmap resource id instead of
                // the drink's image.
                LoadAsyncImage(
                    url = selectedDrinkState.value?.image
                        ?: R.mipmap.a_heshuijilu_ban_3
                )
                Text(text = selectedDrinkState.value?.title ?: "水")
            }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(20.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Each tap replaces the current selection, and the header updates from the new
                // value.
                items(drinksState.value) {
                    DrinkItem(drink = it, onSelectedDrink = {
                        selectedDrinkState.value = it
                    })
                }
            }
            Surface(
                modifier = Modifier
                    .width(250.dp)
                    .height(120.dp),
                shape = RoundedCornerShape(10.dp),
                color = colorFFE7F6F2
            ) {
                Column(
                    modifier = Modifier.padding(15.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(text = "毫升")
                    // Every keystroke is stored unfiltered, so letters or blank text can reach the
                    // add tap.
                    BasicTextField(
                        milliliterState.value,
                        {
                            milliliterState.value = it
                        },
                        textStyle = TextStyle(fontSize = 24.sp),
                        modifier = Modifier.fillMaxSize()
                    )
                }

            }
            Spacer(Modifier.height(25.dp))
            Image(
                painter = painterResource(id = R.mipmap.a_heshuijilu_ban_13),
                contentDescription = "add_drink",
                modifier = Modifier.noRippleClickable {
                    // Saves the selected drink with the entered amount, then leaves the screen
                    val drink = selectedDrinkState.value
                    // toIntOrNull yields null for empty, non-numeric or out-of-Int-range text. For
                    // example, "250" gives 250, while "25a" and "" give null; "-5" parses to -5
                    // and is not rejected here.
                    val milliliter = milliliterState.value.toIntOrNull()
                    // Both a drink and a parsed amount are required. Otherwise a toast is shown
                    // and the screen stays open with the selection and text kept.
                    if (drink == null || milliliter == null) {
                        Toast.makeText(context, "请选择饮品并输入毫升数", Toast.LENGTH_SHORT).show()
                    } else {
                        // The drink is handed to the view model before onPress runs, so it is
                        // submitted before the screen is left.
                        model.addDrink(drink, milliliter)
                        onPress()
                    }
                }
            )
        }
    }
}


@Composable
internal fun DrinkItem(drink: Drink, onSelectedDrink: (Drink) -> Unit) {
    Column(
        modifier = Modifier
            .padding(15.dp)
            .noRippleClickable {
                onSelectedDrink(drink)
            }, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Image(
            painter = painterResource(id = drink.image),
            contentDescription = drink.title,
            modifier = Modifier
                .width(46.dp)
                .height(55.dp),
            contentScale = ContentScale.Fit
        )
        Text(text = drink.title)
    }
}
