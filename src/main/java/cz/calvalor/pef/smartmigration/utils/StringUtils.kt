/*
 * Holds stateless text helpers. They add a scheme to bare URLs, validate e-mail addresses, bold
 * matched fragments in a SpannableStringBuilder and strip HTML markup to plain text.
 */
package cz.calvalor.pef.smartmigration.utils

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Patterns
import java.util.Locale

class StringUtils {
    companion object {

        fun fixUrl(url: String) : String {
            if (!url.contains("http")) {
                return "http://" + url
            } else {
                return url
            }
        }

        fun isValidEmail(target: String): Boolean {
            // Surrounding whitespace is trimmed before both checks, so a blank string is rejected.
            return !TextUtils.isEmpty(target.trim()) && Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches()
        }

        // Bolds the first case-insensitive occurrence of each non-blank fragment in the text.
        fun makeSectionOfTextBold(text: String, vararg textToBold: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder(text)
            for (substring in textToBold) {
                // Fragments that are empty or whitespace-only are skipped. Bolding them would mark
                // nothing useful.
                if (substring.length > 0) {
                    if (substring.trim { it <= ' ' } != "") {
                        // Both sides are lowercased with the same fixed locale, so matching does
                        // not depend on the device language.
                        val lowerText = text.lowercase(Locale.US)
                        val lowerSubstring = substring.lowercase(Locale.US)
                        // indexOf finds only the first match and returns -1 when there is none.
                        // For example, "Hello World" with "world" gives index 6 and end 11.
                        val indexOfBoldText = lowerText.indexOf(lowerSubstring)
                        val end = indexOfBoldText + lowerSubstring.length
                        if (indexOfBoldText >= 0 && end >= 0) {
                            // Each matching fragment adds its own span, so bold ranges from
                            // different fragments may overlap.
                            builder.setSpan(StyleSpan(Typeface.BOLD), indexOfBoldText, end, 0)
                        }
                    }
                }
            }
            return builder
        }

        fun stripHtml(text: String): String{
            // From API 24 the flagged fromHtml overload is used. Older versions fall back to the
            // deprecated single-argument form. In both cases toString keeps only the text.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(text).toString()
            }
        }
    }
}
