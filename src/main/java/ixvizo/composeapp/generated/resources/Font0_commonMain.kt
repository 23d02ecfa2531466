/*
 * Defines the Cairo and Roboto font resources and the collector that registers them by name. Each
 * font has three parts. An init_ function builds a FontResource from a "font:"-prefixed id and a
 * single ResourceItem path. A public Res.font getter returns the cached instance held in
 * CommonMainFont0. The collector adds an entry to a caller-supplied map. Control runs getter or
 * collector, then the CommonMainFont0 lazy property, then init_, and the last step happens only
 * once per font.
 */
@file:OptIn(InternalResourceApi::class)

package ixvizo.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Registers each font under its bare name, without the "font:" prefix used in its id. put
 * overwrites, so a duplicate key would keep the later entry. Reading each CommonMainFont0 property
 * here forces its lazy initialization.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("cairo_black", CommonMainFont0.cairo_black)
  map.put("cairo_bold", CommonMainFont0.cairo_bold)
  map.put("cairo_extrabold", CommonMainFont0.cairo_extrabold)
  map.put("cairo_extralight", CommonMainFont0.cairo_extralight)
  map.put("cairo_light", CommonMainFont0.cairo_light)
  map.put("cairo_medium", CommonMainFont0.cairo_medium)
  map.put("cairo_regular", CommonMainFont0.cairo_regular)
  map.put("cairo_semibold", CommonMainFont0.cairo_semibold)
  // Roboto entries follow the Cairo ones. The order only shows if the caller passes an
  // insertion-ordered map, such as the LinkedHashMap that mutableMapOf returns.
  map.put("roboto_black", CommonMainFont0.roboto_black)
  map.put("roboto_bold", CommonMainFont0.roboto_bold)
  map.put("roboto_extrabold", CommonMainFont0.roboto_extrabold)
  map.put("roboto_extralight", CommonMainFont0.roboto_extralight)
  map.put("roboto_light", CommonMainFont0.roboto_light)
  map.put("roboto_medium", CommonMainFont0.roboto_medium)
  map.put("roboto_regular", CommonMainFont0.roboto_regular)
  map.put("roboto_semibold", CommonMainFont0.roboto_semibold)
}

/**
 * Getters return the shared lazy instance rather than calling init_ directly, so repeated reads
 * yield the same object.
 */
public val Res.font.cairo_black: FontResource
  get() = CommonMainFont0.cairo_black

/**
 * The id is "font:" plus the name. The single item has an empty qualifier set, so it is the only
 * candidate whatever the environment.
 */
internal fun init_cairo_black(): FontResource = FontResource(
  "font:cairo_black",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_black.ttf", -1, -1),
    )
)

public val Res.font.cairo_bold: FontResource
  get() = CommonMainFont0.cairo_bold

/**
 * Paths follow composeResources/ixvizo.composeapp.generated.resources/font/<name>.ttf. Renaming a
 * .ttf file means changing this string to match.
 */
internal fun init_cairo_bold(): FontResource = FontResource(
  "font:cairo_bold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_bold.ttf", -1, -1),
    )
)

public val Res.font.cairo_extrabold: FontResource
  get() = CommonMainFont0.cairo_extrabold

internal fun init_cairo_extrabold(): FontResource = FontResource(
  "font:cairo_extrabold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_extrabold.ttf", -1, -1),
    )
)

public val Res.font.cairo_extralight: FontResource
  get() = CommonMainFont0.cairo_extralight

internal fun init_cairo_extralight(): FontResource = FontResource(
  "font:cairo_extralight",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_extralight.ttf", -1, -1),
    )
)

public val Res.font.cairo_light: FontResource
  get() = CommonMainFont0.cairo_light

internal fun init_cairo_light(): FontResource = FontResource(
  "font:cairo_light",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_light.ttf", -1, -1),
    )
)

public val Res.font.cairo_medium: FontResource
  get() = CommonMainFont0.cairo_medium

internal fun init_cairo_medium(): FontResource = FontResource(
  "font:cairo_medium",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_medium.ttf", -1, -1),
    )
)

public val Res.font.cairo_regular: FontResource
  get() = CommonMainFont0.cairo_regular

internal fun init_cairo_regular(): FontResource = FontResource(
  "font:cairo_regular",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_regular.ttf", -1, -1),
    )
)

public val Res.font.cairo_semibold: FontResource
  get() = CommonMainFont0.cairo_semibold

/**
 * Invoked through CommonMainFont0's lazy property, which runs it once and caches the result.
 */
internal fun init_cairo_semibold(): FontResource = FontResource(
  "font:cairo_semibold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/cairo_semibold.ttf", -1, -1),
    )
)

/**
 * The Roboto block mirrors the Cairo block weight for weight, black through semibold.
 */
public val Res.font.roboto_black: FontResource
  get() = CommonMainFont0.roboto_black

internal fun init_roboto_black(): FontResource = FontResource(
  "font:roboto_black",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_black.ttf", -1, -1),
    )
)

public val Res.font.roboto_bold: FontResource
  get() = CommonMainFont0.roboto_bold

internal fun init_roboto_bold(): FontResource = FontResource(
  "font:roboto_bold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_bold.ttf", -1, -1),
    )
)

public val Res.font.roboto_extrabold: FontResource
  get() = CommonMainFont0.roboto_extrabold

internal fun init_roboto_extrabold(): FontResource = FontResource(
  "font:roboto_extrabold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_extrabold.ttf", -1, -1),
    )
)

public val Res.font.roboto_extralight: FontResource
  get() = CommonMainFont0.roboto_extralight

internal fun init_roboto_extralight(): FontResource = FontResource(
  "font:roboto_extralight",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_extralight.ttf", -1, -1),
    )
)

public val Res.font.roboto_light: FontResource
  get() = CommonMainFont0.roboto_light

internal fun init_roboto_light(): FontResource = FontResource(
  "font:roboto_light",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_light.ttf", -1, -1),
    )
)

public val Res.font.roboto_medium: FontResource
  get() = CommonMainFont0.roboto_medium

internal fun init_roboto_medium(): FontResource = FontResource(
  "font:roboto_medium",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_medium.ttf", -1, -1),
    )
)

public val Res.font.roboto_regular: FontResource
  get() = CommonMainFont0.roboto_regular

internal fun init_roboto_regular(): FontResource = FontResource(
  "font:roboto_regular",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_regular.ttf", -1, -1),
    )
)

/**
 * This is the last of the sixteen getters. A new weight needs a getter, an init_ function, a
 * CommonMainFont0 property and a collector entry to appear on both access paths.
 */
public val Res.font.roboto_semibold: FontResource
  get() = CommonMainFont0.roboto_semibold

internal fun init_roboto_semibold(): FontResource = FontResource(
  "font:roboto_semibold",
    setOf(
      ResourceItem(setOf(), "composeResources/ixvizo.composeapp.generated.resources/font/roboto_semibold.ttf", -1, -1),
    )
)
