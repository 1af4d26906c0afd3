/*
 * Drives one form for both adding and editing: editCard decides the mode, the starting field
 * values, the title, and which fields and camera area appear. The barcode, name and label live in
 * remembered local state, seeded once from editCard or the selected card type, and a camera scan
 * copies the view model's scanned barcode into the barcode field. save validates the input, then
 * either sends a replace request and goes back, or sends an add request and logs how the barcode
 * was entered.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.CustomEditTextWithLabel
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.zenlaro.store_card.R
import com.zenlaro.store_card.data.models.AddStoreCardRequest
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest
import com.zenlaro.store_card.data.models.StoreCard
import com.zenlaro.store_card.domain.util.BarcodeUtil
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel

/**
 * Form for a new card of the selected type, or for editing editCard. The barcode can be typed or
 * read by cameraComposable, which scans in place when hasCameraPermission is set.
 */
@Composable
fun AddEditStoreCard(
    viewModel: StoreCardsViewModel,
    hasCameraPermission: Boolean,
    onBackPressed: () -> Unit,
    onBackToHome: () -> Unit,
    cameraComposable: @Composable () -> Unit,
    editCard: StoreCard? = null,
) {
    val cardType = viewModel.cardTypeSelected.value
    // Other only counts when adding, and the type name matches in any case, so both "other" and
    // "Other" ask the user for a name.
    val isOther = editCard == null && cardType.name.uppercase() == "OTHER"
    // For a named type, the type's name is used and no name field is shown; for Other the name
    // starts empty. remember has no keys, so later changes to editCard or to the selected type
    // don't reset what was typed.
    var name by remember { mutableStateOf(TextFieldValue(editCard?.name ?: if (isOther) "" else cardType.name)) }
    var label by remember { mutableStateOf(TextFieldValue(editCard?.label ?: "")) }
    var barcode by remember { mutableStateOf(TextFieldValue(editCard?.barcode ?: "")) }
    val scanned by viewModel.barcodeScanned.collectAsState()

    // A barcode read by the camera replaces what was typed.
    LaunchedEffect(scanned) {
        // An empty scanned value never clears the field.
        if (scanned && viewModel.barcodeEditValue.value.isNotEmpty()) {
            barcode = TextFieldValue(viewModel.barcodeEditValue.value)
        }
    }

    val save = {
        val code = barcode.text.trim()
        when {
            code.isEmpty() -> viewModel.logStoreCardValidationFailed("barcode")
            name.text.isBlank() -> viewModel.logStoreCardValidationFailed("name")
            // Goes back straight after calling updateStoreCard, without waiting for its result.
            editCard != null -> {
                viewModel.updateStoreCard(
                    ReplaceStoreCardRequest(
                        barcode = code,
                        label = label.text.trim(),
                        name = name.text.trim(),
                        barcodeType = BarcodeUtil.determineBarcodeType(code),
                        id = editCard.id
                    )
                )
                viewModel.logStoreCardEdited()
                onBackPressed()
            }
            else -> {
                viewModel.showDetailOnAddCardResponse = true
                viewModel.addStoreCard(
                    AddStoreCardRequest(
                        barcodeType = viewModel.barcodeTypeEditValue.value.ifEmpty { BarcodeUtil.determineBarcodeType(code) },
                        barcode = code,
                        cardTypeId = cardType.id,
                        label = label.text.trim(),
                        name = name.text.trim()
                    )
                )
                if (isOther) viewModel.logStoreCardSaveOther(name.text.trim())
                // Reports camera whenever a scan happened, even if the barcode was then changed by
                // hand.
                viewModel.logStoreCardNewCardSaved(inputType = if (scanned) "camera" else "manual")
            }
        }
    }

    // Backing out logs the cancellation before leaving, while a successful edit leaves through
    // onBackPressed without logging it.
    BackButtonFrame(
        title = editCard?.name ?: cardType.name,
        showBackButton = true,
        onBackPressed = {
            viewModel.logStoreCardSaveCancelled()
            onBackPressed()
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The camera area only appears when adding, so an edited card's barcode can only be
            // changed by typing.
            if (editCard == null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(16.dp)
                ) {
                    cameraComposable()
                }
            }
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                CustomEditTextWithLabel(
                    labelText = stringResource(R.string.zf_Store_Card_Barcode),
                    placeholderText = stringResource(R.string.zf_Store_Card_Barcode),
                    textValue = barcode,
                    onValueChange = { barcode = it },
                    onDone = {}
                )
                if (isOther || editCard != null) {
                    CustomEditTextWithLabel(
                        labelText = stringResource(R.string.zf_Store_Card_Name),
                        placeholderText = stringResource(R.string.zf_Store_Card_Name),
                        textValue = name,
                        onValueChange = { name = it },
                        onDone = {}
                    )
                }
                // Done on the label keyboard saves, the same as the button; done on the other
                // fields does nothing.
                CustomEditTextWithLabel(
                    labelText = stringResource(R.string.zf_Store_Card_Label),
                    placeholderText = stringResource(R.string.zf_Store_Card_Label),
                    textValue = label,
                    onValueChange = { label = it },
                    onDone = { save() }
                )
                ZapperButton(
                    text = stringResource(R.string.zf_Store_Card_Save),
                    modifier = Modifier.padding(top = 24.dp, bottom = 32.dp),
                    backgroundColorRes = R.color.primary_green,
                    textColor = R.color.white,
                    onClick = { save() }
                )
            }
        }
    }
}
