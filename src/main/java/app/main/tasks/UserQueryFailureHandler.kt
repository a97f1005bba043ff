/*
 * Discards a failed user query's exception without logging it, rethrowing it or changing any
 * state.
 */
package app.main.tasks

internal fun userQueryFailureHandler(throwable: Exception) {
    // 忽略异常
}
