package app.ui

/** http(s) address, loaded by Glide as a string. */
val String.isHttpUrl: Boolean
    get() = startsWith("http://", true) || startsWith("https://", true)

/** A file in the app's assets, as Glide addresses it. */
val String.isAssetPath: Boolean
    get() = startsWith("file:///android_asset/", true)

val String.isContentUri: Boolean
    get() = startsWith("content://", true)
