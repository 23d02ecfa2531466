/*
 * Builds the settings screen in Compose: a fixed header row with the logo and a round close
 * button, then one card holding the language toggle, the app version and three link rows. The link
 * rows do not open anything when clicked; they set one of three remembered boolean flags, and the
 * next composition sees the flag, passes the matching `ApiConfig` URL to `OpenExternalUrl` and
 * clears it. `SettingsItem` is the row layout shared by every card entry, and `closeIconContent`
 * and `CloseButton` supply the round close control. Changing the language goes through
 * `Translations.setLanguage`, and the screen reads the current strings and language code from
 * `LocalTranslations`.
 */
package com.caltenia.ixvizo.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

import com.caltenia.ixvizo.OptionToggle
import com.caltenia.ixvizo.SettingsHeader
import com.caltenia.ixvizo.domain.common.ApiConfig
import com.caltenia.ixvizo.domain.common.Translations
import com.caltenia.ixvizo.domain.common.languageCode
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.bottomSheetCardModifier
import com.caltenia.ixvizo.ui.roundedCornerFullShapeRadius
import com.caltenia.ixvizo.ui.theme.AppFontFamily
import com.caltenia.ixvizo.ui.theme.bottomSheetCloseBackground
import com.caltenia.ixvizo.ui.theme.bottomSheetCloseStroke
import com.caltenia.ixvizo.ui.theme.optionToggleBorderColor
import com.caltenia.ixvizo.ui.theme.optionToggleSelectedBackgroundColor
import com.caltenia.ixvizo.ui.theme.optionToggleTextColor
import com.caltenia.ixvizo.ui.theme.optionToggleUnselectedBackgroundColor
import com.caltenia.ixvizo.ui.theme.settingsBackgroundColor
import com.caltenia.ixvizo.ui.theme.settingsItemIconColor
import com.caltenia.ixvizo.ui.theme.stationSearchResultItemTextColor
import com.caltenia.ixvizo.ui.theme.topBarBackground
import com.caltenia.ixvizo.viewmodel.SettingsScreenViewModel

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_app_version
import ixvizo.composeapp.generated.resources.ic_logo
import ixvizo.composeapp.generated.resources.ic_settings_language
import ixvizo.composeapp.generated.resources.ic_settings_policy
import ixvizo.composeapp.generated.resources.ic_settings_settings
import ixvizo.composeapp.generated.resources.ic_settings_support
import ixvizo.composeapp.generated.resources.ic_settings_terms
import ixvizo.composeapp.generated.resources.ic_station_details_close

/**
 * `onBackClick` is wired only to the header's close button. The three flags are held with
 * `remember`, so they reset whenever the screen leaves composition.
 */
@Composable
fun SettingsScreen(onBackClick: () -> Unit) {
    val translations = LocalTranslations.current
    // Each flag is set to true only by its row's onClick and set back to false by the matching
    // block below, so at most one pass handles each click.
    val showContactUs = remember { mutableStateOf(false) }
    val showPrivacyPolicy = remember { mutableStateOf(false) }
    val showTerms = remember { mutableStateOf(false) }
    // The only thing this screen reads from the view model is `version`, shown in the app version
    // row.
    val vm = koinViewModel<SettingsScreenViewModel>()

    // The flag is cleared in the same pass that calls `OpenExternalUrl`. The next composition then
    // skips this block, so the URL call is not repeated on every later recomposition.
    if (showPrivacyPolicy.value) {
        // The boolean is true only when the current language code equals `arabicCode`. English, or
        // any other code, gets the false variant of the URL.
        OpenExternalUrl(ApiConfig.getPrivacyPolicyUrl(translations.languageCode() == translations.arabicCode))
        showPrivacyPolicy.value = false
    }
    if (showTerms.value) {
        OpenExternalUrl(ApiConfig.getTermsOfUseUrl(translations.languageCode() == translations.arabicCode))
        showTerms.value = false
    }
    if (showContactUs.value) {
        // Contact us is built from a fixed path with `getStaticUrl`, so unlike the policy and
        // terms links it does not depend on the language.
        OpenExternalUrl(ApiConfig.getStaticUrl("contact-us"))
        showContactUs.value = false
    }

    // Only the header row sits inside the LTR provider below. The card content outside it follows
    // whatever layout direction the surrounding tree provides.
    Column(Modifier.fillMaxSize().background(settingsBackgroundColor)) {
        // Forcing LTR keeps the logo at the start and the close button at the end, whatever
        // direction the rest of the screen inherits.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Header
            Row(
                Modifier.fillMaxWidth().height(100.dp).shadow(4.dp).background(topBarBackground),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The fixed widths in this row add up to 16 + 64 + 40 + 16 = 136dp. The weighted
                // logo box takes all the width left over.
                Spacer(Modifier.width(16.dp))
                // The logo is centred vertically in the full 100dp height, while the
                // bottom-aligned row places the close button separately.
                Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                    // `Color.Unspecified` turns off tinting, so the logo keeps its own colours.
                    Icon(
                        painter = painterResource(Res.drawable.ic_logo),
                        contentDescription = LocalTranslations.current.label_cAAMeteorology,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                        tint = Color.Unspecified
                    )
                }
                Spacer(Modifier.width(64.dp))
                // The 18dp vertical padding comes before `size`, so this box is 76dp tall. With
                // the row aligned to the bottom, the 40dp circle ends 18dp above the header's
                // lower edge. `CloseButton` below draws the same circle, so a style change has to
                // be made in both places.
                Box(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 18.dp).size(40.dp)
                        .background(bottomSheetCloseBackground, CircleShape)
                        .border(2.dp, bottomSheetCloseStroke, CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Tapping the close icon only calls `onBackClick`; this screen keeps no state
                    // of its own for leaving.
                    IconButton(onClick = onBackClick, content = {
                        closeIconContent(translations)
                    })
                }
                Spacer(Modifier.width(16.dp))
            }
        }

        // Content
        Box(Modifier.padding(16.dp, 16.dp), contentAlignment = Alignment.TopStart) {
            // The card lists, in order: settings header, language toggle, support header, app
            // version, privacy policy, terms of use and contact us. The language toggle marks its
            // first option (English) as selected when the current code equals `englishCode`. Its
            // callbacks read the codes from `Translations.get()` rather than from the local
            // `translations`. The app version row passes no onClick, so its clickable is disabled.
            // The contact row passes empty content, so nothing follows its spacer.
            Column(modifier = bottomSheetCardModifier) {
                SettingsHeader(
                    translations.label_settings,
                    painterResource(Res.drawable.ic_settings_settings),
                    translations.label_settings_description,
                    0.dp
                )

                // Language
                SettingsItem(
                    iconOnStart = painterResource(Res.drawable.ic_settings_language),
                    iconDescription = translations.button_language_description,
                    text = translations.label_language,
                    content = {
                        OptionToggle(
                            translations.english,
                            translations.arabic,
                            translations.languageCode() == translations.englishCode,
                            { Translations.setLanguage(Translations.get().englishCode) },
                            { Translations.setLanguage(Translations.get().arabicCode) },
                            Modifier,
                            activeColor = optionToggleSelectedBackgroundColor,
                            inactiveColor = optionToggleUnselectedBackgroundColor,
                            activeTextColor = optionToggleTextColor,
                            inactiveTextColor = optionToggleTextColor,
                            borderColor = optionToggleBorderColor,
                            16.dp,
                            10.dp,
                            300
                        )
                    }) {}

                // Support
                SettingsHeader(
                    translations.label_support,
                    painterResource(Res.drawable.ic_settings_support),
                    translations.label_support_description,
                    0.dp
                )

                // App version
                SettingsItem(
                    iconOnStart = painterResource(Res.drawable.ic_app_version),
                    iconDescription = translations.settings_app_version_description,
                    text = translations.label_app_version,
                    content = {
                        val text = vm.version
                        Text(
                            text,
                            style = TextStyle(
                                color = stationSearchResultItemTextColor,
                                fontSize = 14.sp,
                                fontFamily = AppFontFamily(translations),
                                fontWeight = FontWeight.W500,
                                lineHeight = 14.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
                        )
                    })

                // Privacy Policy
                SettingsItem(
                    iconOnStart = painterResource(Res.drawable.ic_settings_policy),
                    iconDescription = translations.button_privacy_policy_description,
                    text = translations.label_privacy_policy,
                    content = SettingsScreenIcons.privacyPolicyLinkIcon,
                    onClick = { showPrivacyPolicy.value = true })

                // Terms of use
                SettingsItem(
                    iconOnStart = painterResource(Res.drawable.ic_settings_terms),
                    iconDescription = translations.button_terms_of_use_description,
                    text = translations.label_terms_of_use,
                    content = SettingsScreenIcons.termsOfUseLinkIcon,
                    onClick = { showTerms.value = true })

                // Contact us
                SettingsItem(
                    iconOnStart = painterResource(Res.drawable.ic_settings_support),
                    iconDescription = translations.button_contact_us_description,
                    text = translations.label_contact_us,
                    content = {},
                    onClick = { showContactUs.value = true })
            }
        }
    }
}

/**
 * Lays out one card row: an 8dp gap, the start icon, another 8dp gap, the one-line bold title, a
 * flexible spacer, then the optional trailing content. A null `onClick` leaves the row
 * unclickable, and a null `content` leaves the trailing slot empty.
 */
@Composable
fun SettingsItem(
    iconOnStart: Painter,
    iconDescription: String,
    text: String,
    content: (@Composable RowScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // `translations` is read here only to pick the font family for the title.
    val translations = LocalTranslations.current
    Box {
        // `IntrinsicSize.Min` fits the row's height to its tallest child. Padding comes before
        // `clip` and `clickable`, so the 8dp vertical margin stays outside the rounded ripple and
        // the touch area. The clickable is enabled only when `onClick` is non-null.
        Row(
            Modifier.fillMaxWidth().height(IntrinsicSize.Min)
                .padding(horizontal = 0.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(roundedCornerFullShapeRadius))
                .clickable(enabled = onClick != null) { onClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = iconOnStart,
                contentDescription = iconDescription,
                tint = settingsItemIconColor
            )
            Spacer(Modifier.width(8.dp))
            // The title and the following spacer both carry weight 1, so they split the width left
            // after the icons, gaps and trailing content evenly. For example, 300dp left over
            // gives the title exactly 150dp, and longer text is cut off with an ellipsis on one
            // line.
            Text(
                text,
                style = TextStyle(
                    color = stationSearchResultItemTextColor,
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily(translations),
                    fontWeight = FontWeight.W700,
                    lineHeight = 14.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp).weight(1f)
            )
            Spacer(Modifier.weight(1f))
            // The content runs with the row as its receiver, so callers can use `RowScope`
            // modifiers such as `weight` or `align` inside it.
            if (content != null) {
                this.content()
            }
        }
    }
}

/**
 * Close icon for the round close buttons, described by the translated "Close" label.
 */
@Composable
fun closeIconContent(translations: Translations) {
    // This icon has no tint argument, so it gets the default icon tint of its surroundings.
    Icon(
        painter = painterResource(Res.drawable.ic_station_details_close),
        contentDescription = translations.label_close
    )
}

/**
 * The round close button of the panels and sheets: closeIconContent in a 40dp circle.
 */
@Composable
fun CloseButton(translations: Translations, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier is applied before `size(40.dp)`, so any padding it carries adds space
    // outside the circle rather than shrinking it, just as the 18dp padding does in the settings
    // header.
    Box(
        modifier = modifier.size(40.dp)
            .background(bottomSheetCloseBackground, CircleShape)
            .border(2.dp, bottomSheetCloseStroke, CircleShape)
    ) {
        // The `IconButton` sits inside the circle and handles the click, so only its own area
        // inside the 40dp box responds to taps.
        IconButton(onClick = onClick, content = {
            closeIconContent(translations)
        })
    }
}
