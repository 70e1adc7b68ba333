package cz.calvalor.pef.smartmigration.extensions

import cz.calvalor.pef.smartmigration.utils.StringUtils
import java.text.Normalizer

private val combiningMarks = Regex("\\p{Mn}+")

/**
 * The text without its HTML tags, and without the blank lines that paragraphs leave at the ends.
 */
fun String.stripHTML(): String = StringUtils.stripHtml(this).trim()

@JvmName("stripHTMLOf")
fun stripHTML(text: String): String = text.stripHTML()

/**
 * Removes diacritics, e.g. "Brno-střed" becomes "Brno-stred", so searches match with or without
 * them.
 */
fun String.unaccent(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(combiningMarks, "")
