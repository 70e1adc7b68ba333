/*
 * Converts between Unix time in seconds and display text in the default time zone. The date
 * pattern is chosen from the app language: Russian and Ukrainian use day-first patterns, and
 * English or any other language uses year-first ones. It also converts calendar fields back to
 * seconds, and checks whether a moment is today or already past.
 */
package cz.calvalor.pef.smartmigration.utils

import java.text.SimpleDateFormat
import java.util.Calendar

class DateUtils {

    companion object {
        private const val DATE_FORMAT_UK = "dd. MM. yyyy"
        private const val DATE_FORMAT_UK_FULL = "dd. MM. yyyy HH:mm"
        private const val DATE_FORMAT_RU = "dd. MM. yyyy"
        private const val DATE_FORMAT_RU_FULL = "dd. MM. yyyy HH:mm"
        private const val DATE_FORMAT_EN = "yyyy/MM/dd"
        private const val DATE_FORMAT_EN_FULL = "yyyy/MM/dd HH:mm"

        fun getDateString(unixTime: Long): String {
            val calendar = Calendar.getInstance()
            // Seconds are scaled to milliseconds. The time of day is then cleared, so only the
            // local date is formatted; for example, 0 in a UTC zone gives 1970/01/01 in English.
            calendar.timeInMillis = unixTime * 1000
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            val localization = LanguageUtils().getLanguage()

            val simpleDateFormat = when (localization) {
                LanguageUtils.RUSSIAN -> {
                    SimpleDateFormat(DATE_FORMAT_RU)
                }
                LanguageUtils.UKRAINE -> {
                    SimpleDateFormat(DATE_FORMAT_UK)
                }
                LanguageUtils.ENGLISH -> {
                    SimpleDateFormat(DATE_FORMAT_EN)
                }
                else -> {
                    SimpleDateFormat(DATE_FORMAT_EN)
                }
            }

            return simpleDateFormat.format(calendar.time)
        }

        fun getDateStringFull(unixTime: Long, hour: Int, minute: Int): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = unixTime * 1000
            // The caller's hour and minute replace the stored time of day, and seconds are
            // cleared.
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            val localization = LanguageUtils().getLanguage()

            val simpleDateFormat = when (localization) {
                LanguageUtils.RUSSIAN -> {
                    SimpleDateFormat(DATE_FORMAT_RU_FULL)
                }
                LanguageUtils.UKRAINE -> {
                    SimpleDateFormat(DATE_FORMAT_UK_FULL)
                }
                LanguageUtils.ENGLISH -> {
                    SimpleDateFormat(DATE_FORMAT_EN_FULL)
                }
                else -> {
                    SimpleDateFormat(DATE_FORMAT_EN_FULL)
                }
            }
            return simpleDateFormat.format(calendar.time)
        }

        fun getUnixTime(year: Int, month: Int, day: Int, hour: Int?, minute: Int?): Long {
            val calendar = Calendar.getInstance()
            // Sets year, month and day together; the month is zero-based, so 0 is January.
            calendar[year, month] = day
            // A null hour or minute leaves the current clock value in place, and seconds and
            // milliseconds always keep their current values.
            hour?.let { calendar[Calendar.HOUR_OF_DAY] = hour }
            minute?.let { calendar[Calendar.MINUTE] = minute }
            // Integer division drops the leftover milliseconds.
            return calendar.timeInMillis / 1000
        }

        /**
         * True when the moment falls on today's calendar date.
         */
        fun isToday(time: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time * 1000
            val now = Calendar.getInstance()
            // Compares year and day of year in the local zone, so the same clock time on another
            // day gives false.
            return calendar[Calendar.YEAR] == now[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]
        }

        /**
         * True once the moment has passed. The exact current instant gives false.
         */
        fun isOverdue(time: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time * 1000
            val now = Calendar.getInstance()
            return now.after(calendar)
        }

    }
}
