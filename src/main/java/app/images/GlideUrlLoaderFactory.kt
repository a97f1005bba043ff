/*
 * Serves GlideUrl-to-InputStream loading by handing out the one GlideUrlLoader object on every
 * build call, and holds no state to release on teardown.
 */
package app.images

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

object GlideUrlLoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return GlideUrlLoader
    }

    override fun teardown() = Unit
}
