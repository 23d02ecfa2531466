package com.caltenia.ixvizo.domain.common

/**
 * Checks if the integer is even.
 *
 * This extension function determines whether an integer is an even number by checking
 * if it is divisible by two without a remainder.
 *
 * @return `true` if the integer is even, `false` otherwise.
 */
fun Int.isEven(): Boolean = this % 2 == 0
