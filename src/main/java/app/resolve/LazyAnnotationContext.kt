package app.resolve

import app.coroutine.StorageManager

/** What lazily resolved annotations share: the storage manager their values are computed under. */
class LazyAnnotationContext(val components: Components) {
    class Components(val storageManager: StorageManager)
}
