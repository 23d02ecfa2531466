package com.caltenia.ixvizo.domain.common

/**
 * Centralized configuration for language-related settings.
 *
 * This singleton provides a single source of truth for:
 * - Right-to-Left (RTL) language detection
 *
 * **Usage**:
 * ```kotlin
 * val isArabic = "ar".isRtlLocale()
 * val isEnglish = "en".isRtlLocale()
 * ```
 *
 * **Multiplatform Considerations**:
 * - Uses Kotlin stdlib only
 */
object LanguageConfig {
    /**
     * Set of language codes that should be treated as Right-to-Left (RTL).
     *
     * **Included Languages**:
     * - `ar`: Arabic
     */
    private val RTL_LANG_CODES = setOf("ar")

    /**
     * Checks if this locale string represents a Right-to-Left (RTL) language.
     *
     * This extension function extracts the language code from the locale string
     * and checks if it's in the [RTL_LANG_CODES] set.
     *
     * **Locale String Formats Supported**:
     * - Language code: `"ar"`
     * - Language with country: `"ar-SA"` or `"ar_SA"`
     * - Locale identifier: `"ar-AE"`
     *
     * **Examples**:
     * ```kotlin
     * "ar".isRtlLocale()       // true
     * "ar-SA".isRtlLocale()    // true (Saudi Arabia)
     * "ar-AE".isRtlLocale()    // true (UAE)
     * "en".isRtlLocale()       // false
     * "en-US".isRtlLocale()    // false (US English)
     * ```
     */
    fun String.isRtlLocale(): Boolean {
        // Extract language code: "ar-SA" -> "ar", "en_US" -> "en"
        val langCode = languageCode()
        // Only the language part is compared, so Arabic with any region counts as RTL, and an
        // empty string gives false.
        return langCode in RTL_LANG_CODES
    }

    /**
     * Cuts at the first hyphen, then at the first underscore, then lowercases: "AR_sa" gives "ar",
     * and "zh-Hant-TW" gives "zh".
     */
    private fun String.languageCode(): String =
        substringBefore('-')
            .substringBefore('_')
            .lowercase()
}
