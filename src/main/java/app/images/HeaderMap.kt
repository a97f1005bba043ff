package app.images

import com.bumptech.glide.load.model.Headers

/**
 * Returns the given map itself, so later edits to it reach every request.
 */
class HeaderMap(private val headers: HashMap<String, String>) : Headers {
    /**
     * Returns a Map where the key is an HTTP request header and the value is the associated value.
     */
    override fun getHeaders(): Map<String, String> = headers
}
