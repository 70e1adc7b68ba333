/*
 * Holds an Int color value together with a dark flag.
 */
package cz.calvalor.pef.smartmigration.model

data class Color(
    var color: Int,
    var dark: Boolean
)
