/*
 * Picks the font family for the current language: Arabic translations get the Cairo faces and
 * every other language the Roboto faces. Each family has eight weights, from extra light to black,
 * so any FontWeight in a text style resolves to a bundled face. The extension form lets callers
 * that hold Translations write translations.AppFontFamily().
 */
package com.caltenia.ixvizo.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.caltenia.ixvizo.domain.common.Translations
import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.cairo_black
import ixvizo.composeapp.generated.resources.cairo_bold
import ixvizo.composeapp.generated.resources.cairo_extrabold
import ixvizo.composeapp.generated.resources.cairo_extralight
import ixvizo.composeapp.generated.resources.cairo_light
import ixvizo.composeapp.generated.resources.cairo_medium
import ixvizo.composeapp.generated.resources.cairo_regular
import ixvizo.composeapp.generated.resources.cairo_semibold
import ixvizo.composeapp.generated.resources.roboto_black
import ixvizo.composeapp.generated.resources.roboto_bold
import ixvizo.composeapp.generated.resources.roboto_extrabold
import ixvizo.composeapp.generated.resources.roboto_extralight
import ixvizo.composeapp.generated.resources.roboto_light
import ixvizo.composeapp.generated.resources.roboto_medium
import ixvizo.composeapp.generated.resources.roboto_regular
import ixvizo.composeapp.generated.resources.roboto_semibold
import org.jetbrains.compose.resources.Font

/**
 * Must run inside composition, since Font from compose resources is itself composable; a new
 * FontFamily is built on each call.
 */
@Composable
fun AppFontFamily(translations: Translations): FontFamily =
    if (translations is Translations.Ar) {
        // Only an instance of Translations.Ar chooses Cairo; any other subtype falls to Roboto.
        FontFamily(
            Font(Res.font.cairo_extralight, FontWeight.ExtraLight),
            Font(Res.font.cairo_light, FontWeight.Light),
            Font(Res.font.cairo_regular, FontWeight.Normal),
            Font(Res.font.cairo_medium, FontWeight.Medium),
            Font(Res.font.cairo_semibold, FontWeight.SemiBold),
            Font(Res.font.cairo_bold, FontWeight.Bold),
            Font(Res.font.cairo_extrabold, FontWeight.ExtraBold),
            Font(Res.font.cairo_black, FontWeight.Black)
        )
    } else {
        FontFamily(
            Font(Res.font.roboto_extralight, FontWeight.ExtraLight),
            Font(Res.font.roboto_light, FontWeight.Light),
            Font(Res.font.roboto_regular, FontWeight.Normal),
            Font(Res.font.roboto_medium, FontWeight.Medium),
            Font(Res.font.roboto_semibold, FontWeight.SemiBold),
            Font(Res.font.roboto_bold, FontWeight.Bold),
            Font(Res.font.roboto_extrabold, FontWeight.ExtraBold),
            Font(Res.font.roboto_black, FontWeight.Black)
        )
    }

/**
 * JvmName gives the extension its own JVM name: both functions are called AppFontFamily in this
 * file and would otherwise compile to clashing static methods taking one Translations argument.
 */
@Composable
@JvmName("appFontFamilyOf")
fun Translations.AppFontFamily(): FontFamily = AppFontFamily(this)
