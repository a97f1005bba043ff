/*
 * Has the same empty body as userQueryFailureHandler, so the exception is dropped.
 */
package app.main.tasks

internal fun userQueryFailureHandlerAlt(throwable: Exception) {
    // 忽略异常
}
