/*
 * Names the two sides, left and right, that a switch can take.
 */
package com.caltenia.ixvizo.ui

enum class SwitchOption {
    LEFT,
    RIGHT
}
