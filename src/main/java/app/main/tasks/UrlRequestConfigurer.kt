/*
 * Function object that sets a fixed url on an OkHttp request builder.
 */
package app.main.tasks

class UrlRequestConfigurer(
    private val url: String
) : (okhttp3.Request.Builder) -> Unit {
    override fun invoke(builder: okhttp3.Request.Builder) {
        builder.url(url)
    }
}
