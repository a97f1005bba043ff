/*
 * Suspending wrapper that hands a named WebDAV restore to WebDavHelper.
 */
package app.main.tasks

import app.help.WebDavHelper

suspend fun restoreWebDavJob(name: String) {
    WebDavHelper.restoreWebDav(name)
}
