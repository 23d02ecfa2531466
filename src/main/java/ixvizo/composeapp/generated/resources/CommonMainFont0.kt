/*
 * Holds one lazily created FontResource per Cairo and Roboto weight, sixteen in all. Each property
 * calls its matching init_ function on first access, so the Res.font getters and the collector map
 * share the same cached instance.
 */
package ixvizo.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource

/**
 * Lazy delegates default to synchronized mode, so concurrent first reads still build a single
 * instance per property.
 */
internal object CommonMainFont0 { val cairo_black: FontResource by lazy { init_cairo_black() }
  val cairo_bold: FontResource by lazy { init_cairo_bold() }
  val cairo_extrabold: FontResource by lazy { init_cairo_extrabold() }
  val cairo_extralight: FontResource by lazy { init_cairo_extralight() }
  val cairo_light: FontResource by lazy { init_cairo_light() }
  val cairo_medium: FontResource by lazy { init_cairo_medium() }
  val cairo_regular: FontResource by lazy { init_cairo_regular() }
  val cairo_semibold: FontResource by lazy { init_cairo_semibold() }
  val roboto_black: FontResource by lazy { init_roboto_black() }
  val roboto_bold: FontResource by lazy { init_roboto_bold() }
  val roboto_extrabold: FontResource by lazy { init_roboto_extrabold() }
  val roboto_extralight: FontResource by lazy { init_roboto_extralight() }
  val roboto_light: FontResource by lazy { init_roboto_light() }
  val roboto_medium: FontResource by lazy { init_roboto_medium() }
  val roboto_regular: FontResource by lazy { init_roboto_regular() }
  val roboto_semibold: FontResource by lazy { init_roboto_semibold() }
}
