package util

import converter.bts

/** A channel name from the server (HTML) as plain text. */
object ChannelNameFormatter {
    fun normalize(name: String): String = name.bts()
}
