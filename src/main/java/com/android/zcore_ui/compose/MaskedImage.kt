/*
 * Draws a remote image cut to the shape of a drawable mask, over a blurred grey copy of that mask,
 * inside a transparent frame. MaskedImage stacks three layers in one Box: the blurred, tinted
 * mask; a Canvas that draws the Coil painter and keeps its pixels only where the mask is opaque;
 * and a placeholder shown after a load error. Below API 31 the blur is done by LegacyBlurImage
 * through RenderScript. The painter's callbacks set isImageLoadSuccessful, which shows or hides
 * the placeholder.
 */
package com.android.zcore_ui.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.android.zcore_ui.R

/**
 * All size and inset parameters are counts of dp; the negative slim insets shrink the end and
 * bottom padding of the blurred layer.
 */
@Composable
fun MaskedImage(
    @DrawableRes imageRes: Int,
    imageToDisplayUrl: String,
    imageWidth: Int,
    slotWidth: Int,
    slotHeight: Int,
    framePadding: Int,
    horizontalInset: Int = 2,
    verticalInset: Int = 4,
    slimBottomInset: Int = -3,
    slimTopInset: Int = -3
) {
    // Starts true, so the placeholder stays hidden until onError fires; rememberSaveable keeps a
    // failure across configuration changes.
    var isImageLoadSuccessful by rememberSaveable { mutableStateOf(true) }

    val maskImage = ImageBitmap.imageResource(id = imageRes)
    val placeholder = ImageBitmap.imageResource(id = R.drawable.imageplaceholder)
    val context = LocalContext.current
    // Decodes the same mask drawable as a platform Bitmap, which the RenderScript branch needs;
    // only that branch reads it.
    val imageBitmapToBlur: Bitmap? =
        BitmapFactory.decodeResource(
            context.resources,
            imageRes
        )

    // Multiplies before dividing so the slot's aspect ratio holds: width 300, slot 200x100 gives
    // 150. A slotWidth of 0 throws.
    val imageHeight = imageWidth * slotHeight / slotWidth

    val currentPainter = rememberAsyncImagePainter(
        onSuccess = { isImageLoadSuccessful = true },
        onError = { isImageLoadSuccessful = false },
        model = imageToDisplayUrl
    )

    // SrcAtop paints dark grey only where the mask has alpha, so the layer under the photo is a
    // grey silhouette of the mask.
    val createFilter = ColorFilter.tint(colorResource(R.color.dark_grey_50), BlendMode.SrcAtop)

    val imageModifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.transparent))


    // The height adds the frame above and below: width 300, slot 200x100 and framePadding 10 give
    // a 300x170 dp box.
    Box(
        modifier = Modifier
            .width(imageWidth.dp)
            .height(imageHeight.dp + (framePadding * 2).dp)
            .background(colorResource(R.color.transparent)),
    ) {

        // Modifier.blur takes effect only from Android 12 (API 31), which is why older versions
        // get a bitmap that is already blurred.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp)
                .blur(
                    8.dp,
                    BlurredEdgeTreatment(RoundedCornerShape(16.dp))
                ),
            contentAlignment = Alignment.Center
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // With the default -3 insets the end and bottom values can fall below zero, and
                // Compose padding rejects negatives; coerceAtLeast(0) clamps them, so framePadding
                // 2 gives 0.
                LegacyBlurImage(
                    imageBitmapToBlur!!,
                    9f,
                    imageModifier
                        .padding(
                            top = (framePadding + verticalInset).dp,
                            start = (framePadding + horizontalInset).dp,
                            end = (framePadding + slimBottomInset).coerceAtLeast(0).dp,
                            bottom = (framePadding + slimTopInset).coerceAtLeast(0).dp
                        ),
                    createFilter
                )
            } else {
                Image(
                    bitmap = maskImage,
                    contentDescription = "",
                    modifier = imageModifier
                        .padding(
                            top = (framePadding + verticalInset).dp,
                            start = (framePadding + horizontalInset).dp,
                            end = (framePadding + slimBottomInset).coerceAtLeast(0).dp,
                            bottom = (framePadding + slimTopInset).coerceAtLeast(0).dp
                        ),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = createFilter
                )
            }
        }

        // An alpha below 1 makes the layer composite offscreen, so the DstIn step masks only the
        // photo drawn in this Canvas and not the blurred layer beneath it.
        Canvas(
            modifier = imageModifier
                .padding(
                    top = 16.dp,
                    start = framePadding.dp,
                    end = framePadding.dp,
                    bottom = 16.dp
                )
                .graphicsLayer { alpha = 0.99F }
        ) {
            with(currentPainter) {
                // The width drops 32 dp, truncated to whole pixels, and one more pixel: at density
                // 2 with width 300 this gives 600 - 64 - 1 = 535 px. The height is imageHeight
                // less one pixel.
                draw(
                    size = Size(
                        width = imageWidth.dp.toPx() - 32.dp.toPx()
                            .toInt() - 1f,
                        height = imageHeight.dp.toPx() - 1f
                    )
                )
            }

            // DstIn keeps the photo's pixels only where the mask is opaque; the mask is scaled to
            // the same width, minus 32 dp, in whole pixels.
            drawImage(
                maskImage,
                dstSize = IntSize(
                    width = imageWidth.dp.toPx().toInt() - 32.dp.toPx().toInt(),
                    height = imageHeight.dp.toPx().toInt()
                ),
                blendMode = BlendMode.DstIn
            )

        }


        // Drawn last, so after a load error the placeholder covers the area where the photo would
        // be.
        AnimatedVisibility(visible = !isImageLoadSuccessful) {
            Box {
                Image(
                    bitmap = placeholder,
                    contentDescription = "",
                    modifier = imageModifier
                        .padding(top = 17.dp, start = 17.dp, end = 14.dp, bottom = 14.dp),
                    contentScale = ContentScale.None
                )
            }
        }
    }
}

/**
 * Blurs the given bitmap with RenderScript's intrinsic blur, then draws it stretched to the
 * modifier's bounds with the given filter; radius must be above 0 and at most 25.
 */
@Composable
private fun LegacyBlurImage(
    bitmap: Bitmap,
    radius: Float,
    modifier: Modifier = Modifier
        .fillMaxSize(),
    filter: ColorFilter
) {
    val context = LocalContext.current

    // This runs on every composition, and copyTo writes the result back into the bitmap that the
    // caller passed in.
    val rs: RenderScript = RenderScript.create(context)
    val input = Allocation.createFromBitmap(rs, bitmap)
    val script = ScriptIntrinsicBlur.create(rs, input.element)
    script.setRadius(radius)
    script.setInput(input)
    // The input allocation serves as the output too, so the blurred pixels replace the source
    // before copyTo.
    script.forEach(input)
    input.copyTo(bitmap)
    rs.destroy()

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "legacyBlurImage",
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
        colorFilter = filter
    )
}
