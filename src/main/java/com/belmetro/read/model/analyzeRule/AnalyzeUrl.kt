package com.belmetro.read.model.analyzeRule

import com.google.gson.JsonParser

/** A book source's url rule; of it the tree uses only the options a url carries. */
class AnalyzeUrl {

    /**
     * The options written as JSON after a url ("url,{...}"): request method, charset, headers,
     * body, retries, response type, whether to load it in a web view, the web view's js and the
     * js run on the result. A blank text leaves its option out.
     */
    class UrlOption(
        private var method: String? = null,
        private var charset: String? = null,
        private var headers: String? = null,
        private var body: String? = null,
        private var retry: Int? = null,
        private var type: String? = null,
        private var webView: Boolean? = null,
        private var webJs: String? = null,
        private var js: String? = null,
    ) {
        /** The Java form of the default-argument constructor: a set bit of mask leaves that parameter (1 the first) at its default. */
        constructor(
            method: String?, charset: String?, headers: String?, body: String?, retry: Int?, type: String?,
            webView: Boolean?, webJs: String?, js: String?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?
        ) : this(
            method.takeIf { mask and 1 == 0 }, charset.takeIf { mask and 2 == 0 }, headers.takeIf { mask and 4 == 0 },
            body.takeIf { mask and 8 == 0 }, retry.takeIf { mask and 16 == 0 }, type.takeIf { mask and 32 == 0 },
            webView.takeIf { mask and 64 == 0 }, webJs.takeIf { mask and 128 == 0 }, js.takeIf { mask and 256 == 0 }
        )

        fun setMethod(value: String?) { method = value?.takeIf { it.isNotBlank() } }
        fun setCharset(value: String?) { charset = value?.takeIf { it.isNotBlank() } }
        fun setHeaders(value: String?) { headers = value?.takeIf { it.isNotBlank() } }
        fun setBody(value: String?) { body = value?.takeIf { it.isNotBlank() } }
        /** The body's type joins the headers (a JSON object) as Content-Type. */
        fun setBodyType(value: String?) {
            if (value.isNullOrBlank()) return
            val map = runCatching { JsonParser.parseString(headers ?: "{}").asJsonObject }.getOrNull() ?: return
            map.addProperty("Content-Type", value)
            headers = map.toString()
        }
        /** The retry count as typed; text that is no number leaves it out. */
        fun setRetry(value: String?) { retry = value?.trim()?.toIntOrNull() }
        fun setType(value: String?) { type = value?.takeIf { it.isNotBlank() } }
        fun useWebView(value: Boolean) { webView = if (value) true else null }
        fun setWebJs(value: String?) { webJs = value?.takeIf { it.isNotBlank() } }
        fun setJs(value: String?) { js = value?.takeIf { it.isNotBlank() } }
    }
}
