/*
 * Maps j_2's a() onto retry(), so implementers write only retry().
 */
package app.listener

import x1.j_2

interface Retryable : j_2 {
    fun retry()

    override fun a() = retry()
}
