package app.images

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import java.io.InputStream

/** The one GlideUrl loader GlideUrlLoaderFactory hands out: Glide's own HTTP loader. */
object GlideUrlLoader : ModelLoader<GlideUrl, InputStream> by HttpGlideUrlLoader()
