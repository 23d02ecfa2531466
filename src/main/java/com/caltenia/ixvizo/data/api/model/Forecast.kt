/*
 * Declares Forecast as a class with no properties, members or serialization annotations.
 */
package com.caltenia.ixvizo.data.api.model

class Forecast
