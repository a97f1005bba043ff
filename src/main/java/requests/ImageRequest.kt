package requests

import okhttp3.Request

/** Sets up the request for an image at url. */
class ImageRequest(private val url: String) : (Request.Builder) -> Unit {
    override fun invoke(builder: Request.Builder) {
        builder.url(url)
    }
}
