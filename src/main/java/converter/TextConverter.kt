package converter

import helper.TextFormatter

/** A server text (HTML) as the plain text it shows. */
fun String.bts(): String = TextFormatter.format(this).toString()
