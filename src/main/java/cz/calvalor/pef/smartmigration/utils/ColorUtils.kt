/*
 * Picks colors by position: alternating tutorial colors chosen by the current theme, and
 * letter-tile colors from a string-array resource chosen by id.
 */
package cz.calvalor.pef.smartmigration.utils

import android.content.Context

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.model.Color

class ColorUtils {

    /**
     * The theme is read once, when the object is built, so an instance made before a theme switch
     * keeps the old pair.
     */
    private val colors: List<Color> = if (!DarkModeUtils.isDarkThemeOn()) {
        listOf(
            Color(R.color.colorTutorialPart1, false),
            Color(R.color.colorTutorialPart2, true)

        )
    } else {
        listOf(
            Color(R.color.colorTutorialPart1, true),
            Color(R.color.colorTutorialPart2, true)

        )
    }


    fun getColor(position: Int): Color {
        return colors[getPosition(position)]
    }

    private fun getPosition(position: Int): Int {
        // Alternates between the two entries; position 5 gives 1, the second color.
        return position % 2;
    }

    companion object {
        fun getCircleColor(context: Context, id: Long): Int {
            val array = context.resources.getStringArray(R.array.letter_tile_colors)
            // The id wraps around the array; with 5 colors, id 7 gives index 2.
            return android.graphics.Color.parseColor(array[(id % array.size).toInt()])

        }
    }

}
