/*
 * Runs the real MainActivity under Robolectric, with frames and time advanced only by the harness.
 * Every action dispatches its input and then calls wait, which moves the main looper forward 16 ms
 * at a time while real time also passes. On-screen lookups go from windows to their Compose roots
 * to flattened semantics nodes, and later entries count as topmost. launch must come before
 * anything that reads activity.
 */
package com.caltenia.ixvizo

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.caltenia.ixvizo.ui.MainActivity
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.geojson.Feature
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as Android would, under Robolectric, and drives it as a person would: taps, text,
 * back, permission answers, device location, screenshots. Use it as a rule in a class run by
 * RobolectricTestRunner with @GraphicsMode(NATIVE) and a phone-like @Config(qualifiers), and call
 * [startApi] in @BeforeClass to point the app at an in-process API stand-in.
 * After each test it closes the Activity and stops Koin, which OmanApplication starts.
 */
class AppHarness : ExternalResource() {

    /**
     * Null until launch; activity throws through !! if read before it, and after skips the
     * Activity teardown while it stays null.
     */
    private var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()

    /**
     * Frames come only as [wait] lets time pass, not all at once on idle. The public folders
     * (Downloads) lie in the external storage, as on a phone. Robolectric creates the Application
     * but not the manifest's content providers: create them.
     */
    override fun before() {
        // With the Choreographer paused, frame callbacks run only as the main looper's clock is
        // moved forward by idleFor in waitUntil.
        ShadowChoreographer.setPaused(true)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val app = RuntimeEnvironment.getApplication()
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        // Providers with a higher initOrder are created first, the order Android uses; a package
        // with no providers yields null and nothing is created.
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.sortedByDescending { it.initOrder }
            ?.forEach { info ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
    }

    /**
     * Compose's main dispatcher outlives the test: it is left with no dispatch pending (frames run
     * out) so that it posts again in the next test, whose main looper starts empty.
     */
    override fun after() {
        controller?.pause()?.stop()?.destroy()
        wait(0.1)
        // Koin's global context can be started only once, so stopping it lets the next test's
        // Application start it again.
        stopKoin()
    }

    /** Starts MainActivity as the launcher does. */
    fun launch(): MainActivity {
        // setup drives create, start and resume and makes the window visible; the following wait
        // lets the first frames compose.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        wait(0.1)
        return activity
    }

    /** Lets [seconds] pass on the main looper's clock, in step with real time for the background work. */
    fun wait(seconds: Double) {
        waitUntil(seconds) { false }
    }

    /** Waits up to [seconds] until [condition] holds; returns whether it did. */
    fun waitUntil(seconds: Double, condition: () -> Boolean): Boolean {
        // The deadline is on the looper's clock, which only idleFor advances: 0.3 s gives 300 ms,
        // reached after 19 steps of 16 ms (304 ms), each also sleeping 16 ms of real time.
        val end = SystemClock.uptimeMillis() + (seconds * 1000).toLong()
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(STEP_MS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            if (condition()) return true
        }
        // One last check after the deadline; with 0 seconds the loop never runs and only this
        // check decides.
        return condition()
    }

    /** The windows on screen, bottom to top: the Activity's, then dialogs, sheets and popups. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // Windows with no root view or that are not shown are dropped, so a dismissed dialog is no
        // longer a tap target.
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    /** Every text and content description shown in the Compose content of every window. */
    fun texts(): List<String> = nodes().flatMap { labels(it.second) }

    /**
     * Two events at the same point, a down and an up 0.05 s apart, then 0.3 s for the tap's
     * effects to settle.
     */
    fun tap(x: Float, y: Float) = gesture(listOf(x to y, x to y), 0.05, 0.3)

    /** Drags a finger from (x1, y1) to (x2, y2) (px) in [steps] moves, one frame apart, on the window under the start. */
    fun swipe(x1: Float, y1: Float, x2: Float, y2: Float, steps: Int = 10) =
        gesture((0..steps).map { x1 + (x2 - x1) * it / steps to y1 + (y2 - y1) * it / steps } + (x2 to y2), 0.016, 0.5)

    /** Touches down at the first point, moves through the others and lifts at the last, on the window under the first. */
    private fun gesture(points: List<Pair<Float, Float>>, frameSeconds: Double, settleSeconds: Double) {
        // The window is chosen by the first point only; later points go to it even if they leave
        // its bounds.
        val (x, y) = points.first()
        // last picks the topmost window that contains the point; if none does, it throws
        // NoSuchElementException.
        val window = windows().last { w ->
            val at = w.locationOnScreen()
            x >= at[0] && y >= at[1] && x < at[0] + w.width && y < at[1] + w.height
        }
        val at = window.locationOnScreen()
        val down = SystemClock.uptimeMillis()
        // The first point is a down, the last an up and the rest moves. A swipe with 10 steps
        // gives 12 points (11 interpolated, with the end repeated): a down, 10 moves and an up at
        // the end point.
        points.forEachIndexed { i, (px, py) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Screen coordinates become window-local by subtracting the window's screen origin;
            // all events share the gesture's down time.
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, px - at[0], py - at[1], 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            window.dispatchTouchEvent(event)
            event.recycle()
            wait(frameSeconds)
        }
        wait(settleSeconds)
    }

    /**
     * Taps the middle of the topmost node whose text or content description is [label], or [dy] px
     * below it (above when negative: a button whose caption sits under it).
     */
    fun tap(label: String, dy: Float = 0f) {
        val center = bounds(label).center
        tap(center.x, center.y + dy)
    }

    /** Where the topmost node whose text or content description is [label] lies on the screen (px). */
    fun bounds(label: String): Rect {
        // An exact match wins; only if there is none does a case-insensitive substring match
        // count. lastOrNull takes the topmost node, and the failure message lists every text
        // shown.
        val (window, node) = nodes().lastOrNull { label in labels(it.second) }
            ?: nodes().lastOrNull { n -> labels(n.second).any { it.contains(label, ignoreCase = true) } }
            ?: throw AssertionError("no \"$label\" on screen; shown: ${texts()}")
        val at = window.locationOnScreen()
        // boundsInWindow is window-local; adding the window's screen origin gives the screen
        // pixels that tap expects.
        return node.boundsInWindow.translate(at[0].toFloat(), at[1].toFloat())
    }

    /** Types [text] into the focused text field (or the first one on screen). */
    fun type(text: String) {
        // Text fields are recognised by exposing the SetText action, not by their type.
        val fields = nodes().map { it.second }.filter { SemanticsActions.SetText in it.config }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: fields.firstOrNull() ?: throw AssertionError("no text field on screen")
        val before = field.config.getOrNull(SemanticsProperties.EditableText)?.text ?: ""
        // SetText replaces the whole content, so the current text is put in front to append the
        // new text; a field with no editable text starts from empty.
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(before + text))
        wait(0.3)
    }

    /** The system back key, sent to the topmost window. */
    fun back() {
        // last is the topmost window, so an open sheet or dialog receives back before the Activity
        // does.
        val window = windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        wait(0.3)
    }

    /** Grants the permissions the app asked for last and answers its request. */
    fun allow() {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        // Calling onRequestPermissionsResult directly delivers the answer as the system dialog
        // would, with every requested permission granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        wait(0.3)
    }

    /** Sets the device's location, as its GPS and network providers report it. */
    fun location(latitude: Double, longitude: Double) {
        val locationManager = activity.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            // Both providers are enabled and given the same fix, so the app gets it whichever
            // provider it listens to.
            shadowOf(locationManager).setProviderEnabled(provider, true)
            shadowOf(locationManager).simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        wait(0.3)
    }

    /** Draws every window, bottom to top, into one PNG of the whole screen. */
    fun shot(file: File) {
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Drawing bottom to top lets dialogs and sheets paint over the Activity, each shifted to
        // its screen position and restored afterwards.
        for (window in windows()) {
            val at = window.locationOnScreen()
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        // absoluteFile makes sure a bare file name still has a parent directory to create.
        file.absoluteFile.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot ${file.path}")
    }

    /** A definition of the running app's Koin container. */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The map of the map stand-in on screen, as the app gets it. */
    fun map(): MapLibreMap {
        var map: MapLibreMap? = null
        // getMapAsync may deliver the map only on a later looper turn; the short wait lets the
        // callback run, and map!! throws if it has not.
        mapView().getMapAsync { map = it }
        wait(0.05)
        return map!!
    }

    /** Where a position on the map is on the screen (px), e.g. the foot of its pin. */
    fun onScreen(latitude: Double, longitude: Double): PointF {
        val at = mapView().locationOnScreen()
        // toScreenLocation gives a point inside the MapView; offsetting it by the view's screen
        // origin turns it into screen pixels.
        return map().projection.toScreenLocation(LatLng(latitude, longitude)).apply { offset(at[0].toFloat(), at[1].toFloat()) }
    }

    /** The features the map draws at a point of the screen (px), topmost first. */
    fun featuresAt(point: PointF): List<Feature> {
        val at = mapView().locationOnScreen()
        return map().queryRenderedFeatures(PointF(point.x - at[0], point.y - at[1]))
    }

    private fun View.locationOnScreen() = IntArray(2).also { getLocationOnScreen(it) }

    /**
     * single throws unless exactly one shown MapView exists in the Activity's view tree; dialog
     * windows are not searched.
     */
    private fun mapView(): MapView = views(activity.window.decorView).filterIsInstance<MapView>().single { it.isShown }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The Compose semantics nodes of every window, with their window, bottom to top. Each root is laid
     * out first: a moved node (a sheet sliding in) is placed only when its window draws.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<Pair<View, SemanticsNode>> = windows().flatMap { window ->
        composeRoots(window).flatMap { root ->
            root.measureAndLayoutForTest()
            // The unmerged tree keeps nodes that merging would fold into a parent, so a label
            // inside a button is still found.
            flatten(root.semanticsOwner.unmergedRootSemanticsNode)
        }
            .map { window to it }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        listOfNotNull(view as? ViewRootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    /**
     * Text and the content description can each hold several strings, and a text field adds its
     * editable text.
     */
    private fun labels(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList())

    companion object {
        private const val STEP_MS = 16L

        /** Starts the API stand-in on a free port, once, and points the app's HTTP client at it. */
        @JvmStatic
        fun startApi() {
            // The property check makes this run once per JVM and leaves a URL given on the command
            // line in place.
            if (System.getProperty("oman.api.url") == null) {
                // Port 0 lets the system pick a free port; the port actually bound is read back
                // from the server's address.
                val server = ApiServer.start(0)
                System.setProperty("oman.api.url", "http://127.0.0.1:${server.address.port}")
            }
        }
    }
}
