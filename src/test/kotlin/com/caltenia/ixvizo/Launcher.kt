/*
 * Turns a semicolon-separated list of steps from a system property into AppHarness calls on one
 * launched app, printing each step before it runs.
 */
package com.caltenia.ixvizo

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app on a Robolectric phone (400x800 dp, xhdpi: 800x1600 px) and performs the steps of
 * -Dsteps, separated by ';': wait <seconds>, tap <x> <y> (px), tap <text or content description>,
 * type <text>, back, allow, location <lat> <lng>, shot <name> (PNG into target/<name>.png).
 * The API setting comes from the command line (-Doman.api.url); not a test, so `mvn test` skips it:
 * mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Doman.api.url=http://127.0.0.1:8080 -Dsteps="wait 4; shot start"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class Launcher {

    @get:Rule
    val app = AppHarness()

    @Test
    fun run() {
        app.launch()
        // Without -Dsteps it waits 4 s and takes one shot; blank steps, such as the one after a
        // trailing semicolon, are dropped.
        for (step in System.getProperty("steps", "wait 4; shot start").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("step: $step")
            val command = step.substringBefore(' ')
            // "tap Search" gives the command tap and the argument Search; a step with no space,
            // such as back, gets an empty argument.
            val argument = step.substringAfter(' ', "").trim()
            // Coordinates are assumed only when exactly two numbers are found: "tap 120 300" taps
            // a point, while "tap 3 days" taps a label.
            val numbers = argument.split(' ').mapNotNull { it.toFloatOrNull() }
            // wait and location read their numbers unchecked, so a malformed value throws and
            // fails the run.
            when (command) {
                "wait" -> app.wait(argument.toDouble())
                "tap" -> if (numbers.size == 2) app.tap(numbers[0], numbers[1]) else app.tap(argument)
                "type" -> app.type(argument)
                "back" -> app.back()
                "allow" -> app.allow()
                "location" -> app.location(numbers[0].toDouble(), numbers[1].toDouble())
                "shot" -> app.shot(File("target", "$argument.png"))
                else -> throw IllegalArgumentException("unknown step: $step")
            }
        }
    }
}
