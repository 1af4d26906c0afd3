/*
 * Holds the raw color constants and groups them into two ZapperColorScheme instances, plus a
 * CompositionLocal that carries a scheme through the Compose tree. Colors are written as
 * 0xAARRGGBB, so the first byte sets opacity. The schemes and brushes refer to the raw values by
 * name, so changing one raw constant changes every entry that uses it. Composables read the scheme
 * through LocalCustomColors, which returns its fallback of unspecified colors until a value is
 * provided for it.
 */
package com.android.zcore_ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Alpha 0xD9 is 217 of 255, about 85% opacity; the other translucent constants follow the same
 * rule.
 */
val white_85_alpha = Color(0xD9FFFFFF)
val white_alpha_30 = Color(0x4DFFFFFF)
/**
 * The alpha byte is 0x00, so the RGB part has no visible effect.
 */
val transparent = Color(0x00000000)
val white = Color(0xFFFFFFFF)
val white_70_alpha = Color(0xB2FFFFFF)
val off_white = Color(0xFFF7F7F7)
val off_white_again = Color(0xFFF7F6FB)
val white_50 = Color(0x32FFFFFF)
val black = Color(0xFF000000)
val black_20_alpha = Color(0x33000000)
val black_60_alpha = Color(0x99000000)
val dark_grey = Color(0xFF666666)

// Material colors
val dark_blue = Color(0xFF002040)
val dark_blue_200 = Color(0xFF8A98A7)
val dark_blue_100 = Color(0xFFB0BAC4)
val light_blue_500 = Color(0xFF21A5FD)
val light_blue_200 = Color(0xFF8A98A7)
val light_blue_50 = Color(0xFFE6E9EC)
val primary_blue_500 = Color(0xFF005CB9)
val primary_blue_200 = Color(0xFF8AB4DF)
val primary_blue_50 = Color(0xFFE6EFF8)
val green_500 = Color(0xFF8FC74B)
val green_200 = Color(0xFFCBE5AC)
val green_50 = Color(0xFFF4F9ED)
val orange_500 = Color(0xFFFAAF40)
val orange_200 = Color(0xFFFDDAA7)
val orange_50 = Color(0xFFFFF7EC)
val red_500 = Color(0xFFE83333)
val red_200 = Color(0xFFF4A1A1)
val red_50 = Color(0xFFFDEBEB)

val dark_text_grey = Color(0xFF5E6C7A)
val primary_green = Color(0xFF8FC74B)

val secondary_blue = Color(0xFF21A5FD)
val homeButtonGrey = Color(0xFFAEB5BC)
val alert_orange = Color(0xFFE83333)
val primary_yellow = Color(0xFFFAAF40)
val primary_red = Color(0xFFE83333)

val grey = Color(0xFFDADADA)
val voucher_primary_tab_text = Color(0xFF141C25)
val very_light_grey = Color(0xFFE7E7E7)
val light_grey = Color(0xFFCCCCCC)
/**
 * Alpha 0xB2 is 178 of 255, about 70% opacity, over the same grey as light_grey.
 */
val light_grey_semi_transparent = Color(0xB2CCCCCC)
val grey_text_secondary = Color(0xFF5E6C7A)

val divider_line_grey = Color(0xFFE6E9EC)

val help_grey_text = Color(0xFF5E6C7A)

val notification_grey = Color(0xFF4D749C)

/**
 * Each field is set by name, so entries can be reordered freely; several share one raw color, e.g.
 * divider_color and card_offer_underline_color both use divider_line_grey.
 */
val LightZapperColors = ZapperColorScheme(
    no_internet_bg_color = dark_blue,
    no_internet_text_color = dark_text_grey,
    main_tab_text_color = grey,
    main_tab_bg_color = white,
    root_view_bg_color = black,
    divider_color = divider_line_grey,
    search_bar_bg_color = white,
    search_bar_edit_bg_color = off_white,
    page_title_text_color = dark_blue,
    card_ripple_color = dark_blue_200,
    card_divider_color = dark_blue_100,
    card_offer_underline_color = divider_line_grey,
    loyalty_primary_color = light_blue_500,
    loyalty_gradient_primary_color = light_blue_200,
    loyalty_gradient_secondary_color = light_blue_50,
    loyalty_brand_primary_color = primary_blue_500,
    loyalty_brand_gradient_primary_color = primary_blue_200,
    loyalty_brand_gradient_secondary_color = primary_blue_50,
    loyalty_activate_brand_primary_color = primary_blue_500,
    loyalty_error_primary_color = red_500,
    loyalty_error_gradient_primary_color = red_200,
    loyalty_error_gradient_secondary_color = red_50,
    loyalty_warning_primary_color = orange_500,
    loyalty_warning_gradient_primary_color = orange_200,
    loyalty_warning_gradient_secondary_color = orange_50,
    loyalty_success_primary_color = green_500,
    loyalty_success_gradient_primary_color = green_200,
    loyalty_success_gradient_secondary_color = green_50,
    loyalty_disabled_button_color = white_50,
    drop_shadow = black_20_alpha,
    semitransparent_brush = black_60_alpha,
    transparent_color = transparent
)

/**
 * Differs from LightZapperColors in exactly four entries: no_internet_bg_color,
 * no_internet_text_color, search_bar_bg_color and search_bar_edit_bg_color; every other field
 * reuses the light value.
 */
val DarkZapperColors = ZapperColorScheme(
    no_internet_bg_color = white,
    no_internet_text_color = light_grey,
    main_tab_text_color = grey,
    main_tab_bg_color = white,
    root_view_bg_color = black,
    divider_color = divider_line_grey,
    search_bar_bg_color = dark_blue,
    search_bar_edit_bg_color = dark_blue,
    page_title_text_color = dark_blue,
    card_ripple_color = dark_blue_200,
    card_divider_color = dark_blue_100,
    card_offer_underline_color = divider_line_grey,
    loyalty_primary_color = light_blue_500,
    loyalty_gradient_primary_color = light_blue_200,
    loyalty_gradient_secondary_color = light_blue_50,
    loyalty_brand_primary_color = primary_blue_500,
    loyalty_brand_gradient_primary_color = primary_blue_200,
    loyalty_brand_gradient_secondary_color = primary_blue_50,
    loyalty_activate_brand_primary_color = primary_blue_500,
    loyalty_error_primary_color = red_500,
    loyalty_error_gradient_primary_color = red_200,
    loyalty_error_gradient_secondary_color = red_50,
    loyalty_warning_primary_color = orange_500,
    loyalty_warning_gradient_primary_color = orange_200,
    loyalty_warning_gradient_secondary_color = orange_50,
    loyalty_success_primary_color = green_500,
    loyalty_success_gradient_primary_color = green_200,
    loyalty_success_gradient_secondary_color = green_50,
    loyalty_disabled_button_color = white_50,
    drop_shadow = black_20_alpha,
    semitransparent_brush = black_60_alpha,
    transparent_color = transparent
)

/**
 * staticCompositionLocalOf does not track reads, so providing a different scheme recomposes
 * everything under the provider, which suits values that rarely change, such as a theme. The
 * lambda is used only when no value has been provided.
 */
val LocalCustomColors = staticCompositionLocalOf {
    // Arguments are positional, so their order must follow the ZapperColorScheme constructor; the
    // 32 values match the 32 named entries in the schemes above. Color.Unspecified makes a missing
    // provider show up instead of quietly using one of the palettes.
    ZapperColorScheme(
        // Default, fallback Colors
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified)
}
