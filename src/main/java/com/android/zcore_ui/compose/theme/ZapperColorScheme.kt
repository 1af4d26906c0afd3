/*
 * @Immutable promises Compose that these properties never change after construction, so a scheme
 * is replaced whole rather than edited. The screen colours have no defaults and must be passed;
 * every token after them may be left out. Both transparencyBlack20 and hypOpacityBlackLow default
 * to black_20_alpha. The transparent default is fully qualified because the bare name would refer
 * to the parameter itself, which is not yet initialised.
 */
package com.android.zcore_ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's named colours. The first 32 are the screen colours set in LightZapperColors and
 * DarkZapperColors; the design tokens after them (base, brand, text, transparency) default to
 * the palette in Colors.kt.
 */
@Immutable
class ZapperColorScheme(
    val no_internet_bg_color: Color,
    val no_internet_text_color: Color,
    val main_tab_text_color: Color,
    val main_tab_bg_color: Color,
    val root_view_bg_color: Color,
    val divider_color: Color,
    val search_bar_bg_color: Color,
    val search_bar_edit_bg_color: Color,
    val page_title_text_color: Color,
    val card_ripple_color: Color,
    val card_divider_color: Color,
    val card_offer_underline_color: Color,
    val loyalty_primary_color: Color,
    val loyalty_gradient_primary_color: Color,
    val loyalty_gradient_secondary_color: Color,
    val loyalty_brand_primary_color: Color,
    val loyalty_brand_gradient_primary_color: Color,
    val loyalty_brand_gradient_secondary_color: Color,
    val loyalty_activate_brand_primary_color: Color,
    val loyalty_error_primary_color: Color,
    val loyalty_error_gradient_primary_color: Color,
    val loyalty_error_gradient_secondary_color: Color,
    val loyalty_warning_primary_color: Color,
    val loyalty_warning_gradient_primary_color: Color,
    val loyalty_warning_gradient_secondary_color: Color,
    val loyalty_success_primary_color: Color,
    val loyalty_success_gradient_primary_color: Color,
    val loyalty_success_gradient_secondary_color: Color,
    val loyalty_disabled_button_color: Color,
    val drop_shadow: Color,
    val semitransparent_brush: Color,
    val transparent_color: Color,
    val baseWhite: Color = white,
    val baseOffWhite: Color = off_white,
    val baseDividers: Color = divider_line_grey,
    val baseLightGrey200: Color = very_light_grey,
    val brandPrimaryBlue500: Color = primary_blue_500,
    val brandLightBlue500: Color = light_blue_500,
    val textPrimary: Color = dark_blue,
    val textSecondary: Color = grey_text_secondary,
    val textSubdued: Color = dark_blue_200,
    val textWhite: Color = white,
    val transparencyBlack20: Color = black_20_alpha,
    val hypOpacityBlackLow: Color = black_20_alpha,
    val transparent: Color = com.android.zcore_ui.compose.theme.transparent
)

/**
 * A getter, not a stored field, so each read returns LightZapperColors. It needs no composition
 * and ignores the dark theme and any provided scheme.
 */
val lightZapperColors: ZapperColorScheme
    get() = LightZapperColors

/**
 * Returns the same object as lightZapperColors, but because it is Composable it can only be called
 * from composable code.
 */
@Composable
fun getLightZapperColors(): ZapperColorScheme = LightZapperColors

/**
 * The scheme provided to the composition, like [zapperColors].
 */
@Composable
fun MaterialTheme.getZapperColors(): ZapperColorScheme = LocalCustomColors.current
