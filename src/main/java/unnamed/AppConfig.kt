/*
 * Declares a single-method contract through which implementations report a version string.
 */
package unnamed

interface AppConfig {
    fun version(): String
}
