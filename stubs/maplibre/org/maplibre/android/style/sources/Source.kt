// Stand-in for MapLibre's style sources (org.maplibre.android.style.sources): Source, RasterSource,
// TileSet and GeoJsonSource. Raster tiles are kept by URL only and never fetched; GeoJSON features are
// what the stand-in map draws and hit-tests.
package org.maplibre.android.style.sources

import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

abstract class Source internal constructor(val id: String)

class RasterSource(id: String, val tileSet: TileSet, val tileSize: Int) : Source(id)

class TileSet(val tilejson: String, vararg tiles: String) {
    val tiles: List<String> = tiles.toList()
    var scheme: String? = null
}

/** Keeps a copy of the features it is given, as the real source takes in its data when built. */
class GeoJsonSource private constructor(id: String, internal val features: List<Feature>) : Source(id) {
    /**
     * The features are fixed once the source is built. Unlike MapLibre's GeoJsonSource, this one
     * has no setGeoJson to replace them.
     */
    constructor(id: String, features: FeatureCollection) : this(id, features.features().orEmpty().toList())

    constructor(id: String, feature: Feature) : this(id, listOf(feature))
}
