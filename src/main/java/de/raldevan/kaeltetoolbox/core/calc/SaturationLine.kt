/*
 * Picks the dew or bubble side of saturation; superheat uses dew and subcooling uses bubble.
 */
package de.raldevan.kaeltetoolbox.core.calc

enum class SaturationLine { DEW, BUBBLE }
