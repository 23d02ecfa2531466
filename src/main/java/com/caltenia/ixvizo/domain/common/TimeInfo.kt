package com.caltenia.ixvizo.domain.common

/**
 * highlightedLabel is set only when isHighlighted is true, as TimeInfoMapper builds it.
 */
data class TimeInfo(
    val time: String,
    val isHighlighted: Boolean,
    val highlightedLabel: String? // اسم اليوم المختصر عند منتصف الليل
)
