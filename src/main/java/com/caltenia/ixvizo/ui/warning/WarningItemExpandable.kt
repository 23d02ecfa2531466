/*
 * Renders one warning as a colored card whose header shows the title and a toggle row, and which
 * expands in place to list the warning's fields. WarningItemExpandable keeps the expanded flag as
 * remembered local state for this card only, and taps on the card or the toggle row flip it. When
 * expanded, it calls DetailRow once per field in a fixed order. DetailRow gets its text from
 * formatDetailText, which builds an optional bold uppercase label followed by the uppercase value.
 * Null inputs that reach the screen are shown as the translated not-available label rather than
 * hidden.
 */
package com.caltenia.ixvizo.ui.warning

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource

import com.caltenia.ixvizo.contrastingColor
import com.caltenia.ixvizo.ui.LocalTranslations
import com.caltenia.ixvizo.ui.parseColor
import com.caltenia.ixvizo.ui.roundedCornerShadowModifier
import com.caltenia.ixvizo.ui.roundedCornerShapeRadius
import com.caltenia.ixvizo.ui.theme.darkTitlesColor
import com.caltenia.ixvizo.ui.theme.defaultWarningDetailCardColor
import com.caltenia.ixvizo.ui.theme.warningDetailsBackgroundExpandedArea

import ixvizo.composeapp.generated.resources.Res
import ixvizo.composeapp.generated.resources.ic_warnings_alarm_add
import ixvizo.composeapp.generated.resources.ic_warnings_alarm_off
import ixvizo.composeapp.generated.resources.ic_warnings_areas
import ixvizo.composeapp.generated.resources.ic_warnings_e911_emergency
import ixvizo.composeapp.generated.resources.ic_warnings_emergency_home
import ixvizo.composeapp.generated.resources.ic_warnings_info_outline
import ixvizo.composeapp.generated.resources.ic_warnings_instruction
import ixvizo.composeapp.generated.resources.ic_warnings_keyboard_arrow_down
import ixvizo.composeapp.generated.resources.ic_warnings_keyboard_arrow_up
import ixvizo.composeapp.generated.resources.ic_warnings_sign

import org.jetbrains.compose.resources.DrawableResource

/**
 * Every parameter is nullable. Each displayed one is replaced by translations.label_na when null,
 * and color is resolved through parseColor with defaultWarningDetailCardColor as the fallback.
 */
@Composable
fun WarningItemExpandable(
    title: String?,
    onset: String?,
    expires: String?,
    areas: String?,
    details: String?,
    severity: String?,
    urgency: String?,
    certainty: String?,
    instruction: String?,
    color: String?
) {
    val outerShape = RoundedCornerShape(roundedCornerShapeRadius)
    // roundedCornerShadowModifier starts the card's modifier chain, so whatever it applies comes
    // before width, border and click handling.
    val spacing = roundedCornerShadowModifier
    val translations = LocalTranslations.current
    // Starts collapsed. remember keeps the flag across recompositions of this card, and it resets
    // only when the card leaves the composition.
    var expandEnabled by remember { mutableStateOf(false) }
    // The card color feeds the 2 dp border and the Surface fill. Through contrastingColor it also
    // feeds the foreground used by the header icon, title, divider, arrow and toggle text.
    val backgroundColor = parseColor(color ?: "", defaultWarningDetailCardColor)
    val foregroundColor = backgroundColor.contrastingColor()


    // The whole card is clickable, so tapping the title area also toggles expansion.
    Surface(
        modifier =
            spacing
                .fillMaxWidth()
                .border(2.dp, backgroundColor, outerShape)
                .clickable { expandEnabled = !expandEnabled },
        shape = outerShape,
        color = backgroundColor
    ) {

        Column(
            modifier = Modifier.padding(0.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Icon(
                    painterResource(Res.drawable.ic_warnings_sign),
                    contentDescription = translations.label_warning,
                    modifier = Modifier.height(24.dp).padding(end = 16.dp),
                    tint = foregroundColor
                )
                // The title is uppercased for display. A null title shows label_na exactly as the
                // translation gives it, not uppercased.
                Text(
                    text = title?.uppercase() ?: translations.label_na,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = foregroundColor
                )
            }
            // The divider is inset 16 dp on each side so it lines up with the padded header
            // content.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                thickness = 2.dp, color = foregroundColor
            )
            // This row has its own clickable, so a tap on it is handled here and toggles the flag
            // once. Putting clickable before padding makes the padded margin part of the touch
            // area too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expandEnabled = !expandEnabled }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // The arrow and its content description both follow the flag: an up arrow with the
                // collapse label while expanded, a down arrow with the expand label while
                // collapsed.
                Icon(
                    painter = if (expandEnabled)
                        painterResource(Res.drawable.ic_warnings_keyboard_arrow_up)
                    else painterResource(Res.drawable.ic_warnings_keyboard_arrow_down),
                    contentDescription = if (expandEnabled) translations.button_collapse else translations.button_expand,
                    modifier = Modifier.height(24.dp).padding(end = 16.dp),
                    tint = foregroundColor
                )
                Text(
                    text = if (expandEnabled) translations.button_minimizeDetails.uppercase() else translations.button_showDetails.uppercase(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = foregroundColor
                )
            }
            // The details are composed only while expanded. Collapsing removes them from the
            // composition instead of hiding them.
            if (expandEnabled)
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = warningDetailsBackgroundExpandedArea
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Rows always appear in this order: onset, expires, areas, severity,
                        // urgency, certainty, details, instruction.
                        DetailRow(
                            translations.label_onset,
                            onset ?: translations.label_na,
                            Res.drawable.ic_warnings_alarm_add,
                            isEmphasized = true
                        )
                        DetailRow(
                            translations.label_expires,
                            expires ?: translations.label_na,
                            Res.drawable.ic_warnings_alarm_off
                        )
                        // Areas and details pass a null label, so formatDetailText shows only the
                        // uppercased value, with no "LABEL: " prefix.
                        DetailRow(
                            null,
                            areas ?: translations.label_na,
                            Res.drawable.ic_warnings_areas
                        )
                        DetailRow(
                            translations.label_severity,
                            severity ?: translations.label_na,
                            Res.drawable.ic_warnings_emergency_home
                        )
                        DetailRow(
                            translations.label_urgency,
                            urgency ?: translations.label_na,
                            Res.drawable.ic_warnings_e911_emergency
                        )
                        DetailRow(
                            translations.label_certainty,
                            certainty ?: translations.label_na,
                            Res.drawable.ic_warnings_emergency_home
                        )
                        DetailRow(
                            null,
                            details ?: translations.label_na,
                            Res.drawable.ic_warnings_info_outline
                        )
                        // isLast suppresses the trailing separator, so the list ends without a
                        // line under the instruction.
                        DetailRow(
                            translations.label_instruction,
                            instruction ?: translations.label_na,
                            Res.drawable.ic_warnings_instruction,
                            isLast = true
                        )

                    }
                }
        }
    }
}


/**
 * Draws one detail entry: an 8 dp gap, then the icon and text row, then another 8 dp gap, then a
 * 1.5 dp separator unless isLast. Because each entry opens and closes with a spacer, every
 * separator ends up with 8 dp of space above and below it.
 */
@Composable
fun DetailRow(
    label: String?, value: String,
    resource: DrawableResource? = Res.drawable.ic_warnings_sign,
    isEmphasized: Boolean = false,
    isLast: Boolean = false
) {
    Spacer(modifier = Modifier.height(8.dp))
    // Top alignment keeps the icon level with the first line of text when a long value wraps over
    // several lines.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null resource still paints the default sign icon, but tinted transparent. This keeps
        // the 24 dp icon slot, so the text stays aligned with rows that show an icon.
        Icon(
            painterResource(resource ?: Res.drawable.ic_warnings_sign),
            contentDescription = "",
            modifier = Modifier.height(24.dp).padding(end = 16.dp),
            tint = if (resource == null) Color.Transparent else darkTitlesColor
        )
        Text(
            text = formatDetailText(label, value),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = darkTitlesColor,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    // The separator is an empty Surface drawn as a filled bar. Its horizontal padding insets it 16
    // dp to match the row above it.
    if (!isLast) {
        Surface(
            modifier = Modifier.fillMaxWidth().height(1.5.dp).padding(horizontal = 16.dp),
            color = darkTitlesColor
        ) {}
    }

}

/**
 * Builds the styled text for one detail line. When label is non-null, it appends the label
 * uppercased in weight 700, then ": " in the calling Text's SemiBold weight. It then always
 * appends the value uppercased in weight 400. For example, label "Onset" with value "tomorrow"
 * gives bold "ONSET", then ": ", then regular "TOMORROW". A null label with the same value gives
 * just "TOMORROW".
 */
private fun formatDetailText(label: String?, value: String): AnnotatedString {
        return buildAnnotatedString {
            label?.let {
                withStyle(style = SpanStyle(fontWeight = FontWeight.W700)) {
                    append(it.uppercase())   //label
                }
                append(": ")
            }
            // The explicit W400 overrides the SemiBold weight set on the calling Text, so values
            // render lighter than their labels.
            withStyle(style = SpanStyle(fontWeight = FontWeight.W400)) {
                append(value.uppercase())
            }
        }
}
