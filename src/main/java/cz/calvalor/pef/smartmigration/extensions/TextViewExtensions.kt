package cz.calvalor.pef.smartmigration.extensions

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import cz.calvalor.pef.smartmigration.R

/**
 * Shows HTML text with clickable links. The dark flag is for a dark background: text and links are
 * white. Otherwise the text is black and the links use the primary colour.
 */
fun TextView.setHTML(text: String, dark: Boolean) {
    setHTML(this, text, dark)
}

/**
 * A null text shows nothing. With clickableLinks false the links keep their colour, but taps on
 * them are not handled.
 */
fun setHTML(view: TextView, text: String?, dark: Boolean, clickableLinks: Boolean = true) {
    view.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    view.setTextColor(ContextCompat.getColor(view.context, if (dark) android.R.color.white else android.R.color.black))
    view.setLinkTextColor(ContextCompat.getColor(view.context, if (dark) android.R.color.white else R.color.colorPrimary))
    view.movementMethod = if (clickableLinks) LinkMovementMethod.getInstance() else null
}

/**
 * Shows HTML text in which every e-mail address becomes a mailto link; the links respond to taps
 * when clickable is true.
 */
fun TextView.htmlWithEmail(text: String, clickable: Boolean) {
    val spannable = SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim())
    val matcher = Patterns.EMAIL_ADDRESS.matcher(spannable)
    while (matcher.find()) {
        spannable.setSpan(URLSpan("mailto:" + matcher.group()), matcher.start(), matcher.end(), 0)
    }
    this.text = spannable
    movementMethod = if (clickable) LinkMovementMethod.getInstance() else null
}

fun TextView.underlineText(text: String) {
    val underlined = SpannableString(text)
    underlined.setSpan(UnderlineSpan(), 0, text.length, 0)
    this.text = underlined
}

@JvmName("underlineTextOf")
fun underlineText(textView: TextView, text: String) = textView.underlineText(text)
