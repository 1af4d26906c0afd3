/*
 * Shows one store card taken from the view model's selected card: its image, a barcode drawn from
 * the stored barcode text and type, the barcode text, an optional label, and edit and delete
 * buttons. A local editing flag swaps the whole screen for AddEditStoreCard with the same card,
 * and that screen's back action clears the flag to return here. Whenever a card with a non-empty
 * id is shown, its date is updated through the view model. Deleting removes the card, logs the
 * event and then goes to home.
 */
package com.zenlaro.store_card.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zcore_ui.compose.BackButtonFrame
import com.android.zcore_ui.compose.BarcodeDisplay
import com.android.zcore_ui.compose.buttons.ZapperButton
import com.android.zcore_ui.compose.buttons.ZapperRoundedButton
import com.android.zcore_ui.compose.composables.ZapperImage
import com.google.zxing.BarcodeFormat
import com.zenlaro.store_card.R
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel

/**
 * The selected card with its barcode to scan at the till; it can be edited or deleted from here.
 */
@Composable
fun CardDetailView(
    viewModel: StoreCardsViewModel,
    onBackPressed: () -> Unit,
    onBackToHome: () -> Unit,
    cameraComposable: @Composable () -> Unit,
) {
    // Held with remember, so it survives recomposition but starts again at false whenever this
    // view enters composition; it is the only switch between detail and edit mode.
    var editing by remember { mutableStateOf(false) }
    val card = viewModel.selectedStoreCard.value

    // Opening a card marks it as used, which moves it to the front of the list.
    LaunchedEffect(card.id) {
        // Keyed on the id, so the update runs once per card shown rather than on every
        // recomposition; a card with an empty id is not updated.
        if (card.id.isNotEmpty()) viewModel.updateStoreCardDate(card.id)
    }

    // Edit mode returns early, so none of the detail layout below is composed while editing.
    if (editing) {
        AddEditStoreCard(
            viewModel,
            viewModel.hasCameraPermission,
            onBackPressed = { editing = false },
            onBackToHome = onBackToHome,
            cameraComposable = cameraComposable,
            editCard = card
        )
        return
    }

    BackButtonFrame(title = card.name, showBackButton = true, onBackPressed = onBackPressed) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Width is 60% of the column and height follows the 163:90 ratio, so on a 300dp-wide
            // column the image is 180dp by about 99dp.
            ZapperImage(
                placeHolder = painterResource(R.drawable.ic_storecard_placeholder),
                imageUrl = card.image,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .aspectRatio(163f / 90f)
                    .clip(RoundedCornerShape(8.dp))
            )
            // The barcode sits on a white rounded panel with 16dp of inner padding, so the bars
            // keep a light margin on every side.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.white))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The format comes from barcodeFormat, which matches names case-sensitively:
                // "QR_CODE" draws a QR code, while "qr_code" or a null type falls back to
                // CODE_128.
                BarcodeDisplay(content = card.barcode, format = barcodeFormat(card.barcodeType))
                Text(
                    text = card.barcode,
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(color = colorResource(R.color.dark_grey), fontSize = 14.sp, fontWeight = FontWeight.W700)
                )
            }
            // Null, empty and whitespace-only labels show nothing, leaving no extra gap.
            if (!card.label.isNullOrBlank()) {
                Text(
                    text = card.label,
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyle(color = colorResource(R.color.dark_grey), fontSize = 14.sp)
                )
            }
            ZapperButton(
                text = stringResource(R.string.zf_Store_Card_Edit),
                modifier = Modifier.padding(top = 24.dp),
                backgroundColorRes = R.color.primary_green,
                textColor = R.color.white,
                onClick = { editing = true }
            )
            // Three steps run in this order: remove the card by id, log the deletion, then leave
            // for home; there is no confirmation first.
            ZapperRoundedButton(
                text = stringResource(R.string.zf_Store_Card_Delete),
                modifier = Modifier.padding(top = 16.dp),
                backgroundColorRes = R.color.off_white,
                borderColorRes = R.color.primary_red,
                textColor = R.color.primary_red,
                onClick = {
                    viewModel.deleteStoreCard(card.id)
                    viewModel.logStoreCardDeleted()
                    onBackToHome()
                }
            )
        }
    }
}

/**
 * The card's barcode type names a ZXing format; anything unknown is drawn as CODE_128.
 */
private fun barcodeFormat(barcodeType: String?): BarcodeFormat =
    runCatching { BarcodeFormat.valueOf(barcodeType ?: "") }.getOrDefault(BarcodeFormat.CODE_128)
