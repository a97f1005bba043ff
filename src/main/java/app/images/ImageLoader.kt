/*
 * Turns a string source into a Glide request, as a Drawable or a Bitmap, by picking the model from
 * the string's form: the string itself, a parsed Uri for content URIs, or a File otherwise. The
 * returned request is not yet started.
 */
package app.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.ui.isAssetPath
import app.ui.isContentUri
import app.ui.isHttpUrl
import com.bumptech.glide.Glide as GlideRequests
import com.bumptech.glide.RequestBuilder
import java.io.File

object ImageLoader {
    fun loadImage(context: Context, data: String?): RequestBuilder<Drawable> {
        return when {
            // Checked first, so later branches see data smart-cast to a non-null String; null and
            // empty pass to Glide as the raw string.
            data.isNullOrEmpty() || data.isHttpUrl -> {
                GlideRequests.with(context).load(data)
            }
            data.isAssetPath -> {
                GlideRequests.with(context).load(data)
            }
            data.isContentUri -> {
                GlideRequests.with(context).asDrawable().load(Uri.parse(data))
            }
            else -> {
                // Plain file path; fall back to loading the raw string if that fails
                runCatching {
                    // Only exceptions thrown while building this request are caught, and then the
                    // raw string becomes the model.
                    GlideRequests.with(context).asDrawable().load(File(data))
                }.getOrElse { GlideRequests.with(context).load(data) }
            }
        }
    }

    fun loadBitmap(context: Context, data: String?): RequestBuilder<Bitmap> {
        return when {
            // Follows loadImage branch for branch, using asBitmap so that every branch yields a
            // Bitmap request.
            data.isNullOrEmpty() || data.isHttpUrl -> {
                GlideRequests.with(context).asBitmap().load(data)
            }
            data.isAssetPath -> {
                GlideRequests.with(context).asBitmap().load(data)
            }
            data.isContentUri -> {
                GlideRequests.with(context).asBitmap().load(Uri.parse(data))
            }
            else -> {
                // Plain file path; fall back to loading the raw string if that fails
                runCatching {
                    GlideRequests.with(context).asBitmap().load(File(data))
                }.getOrElse { GlideRequests.with(context).asBitmap().load(data) }
            }
        }
    }
}
