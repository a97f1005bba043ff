/*
 * Checks the order in which a coroutine job's callbacks are reported: success or error first and
 * then done, or only done when the job is cancelled through the dialog's cancel listener. Every
 * job is launched in one scope on a single executor thread, and its callbacks are attached while
 * running on that thread. finish joins each child of the scope job before the recorded calls are
 * compared.
 */
package coroutine

import app.changesource.CancelListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Collections
import java.util.concurrent.Executors

class LaunchJobTest {
    private val scopeJob = Job()
    // One thread, as a screen's main thread: a job can't start before its callbacks are attached.
    private val thread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(thread + scopeJob)
    /**
     * Synchronized because callbacks append from the executor thread while the assertions read
     * from the test thread.
     */
    private val calls: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * Switches to the scope's thread to attach callbacks to a job that was created off it.
     */
    private fun <T> attach(job: LaunchJob<T>) = runBlocking(thread) { attachNow(job) }

    private fun <T> attachNow(job: LaunchJob<T>) {
        job.successCallback = LaunchJob.Callback(null) { calls.add("success:$it") }
        job.errorCallback = LaunchJob.Callback(null) { calls.add("error:${it.message}") }
        job.doneCallback = LaunchJob.Callback(null) { calls.add("done") }
    }

    /**
     * Waits for every coroutine launched in the scope, so all callbacks have run before the calls
     * list is read.
     */
    private fun finish() = runBlocking { scopeJob.children.toList().joinAll() }

    @Test
    fun valueGoesToSuccessThenDone() {
        runBlocking(thread) { attachNow(LaunchJob(scope) { 42 }) }
        finish()
        assertEquals(listOf("success:42", "done"), calls)
    }

    @Test
    fun failureGoesToErrorThenDone() {
        runBlocking(thread) { attachNow(LaunchJob<Int>(scope) { throw IllegalStateException("bad source") }) }
        finish()
        assertEquals(listOf("error:bad source", "done"), calls)
    }

    @Test
    fun cancellingTheDialogStopsTheJobBeforeItsSuccess() {
        val started = CompletableDeferred<Unit>()
        // The body signals that it has started and then suspends on a deferred that never
        // completes, so only cancellation can end it.
        val job = LaunchJob(scope) { started.complete(Unit); CompletableDeferred<Int>().await() }
        attach(job)
        // Cancels only once the body is running, so the check covers a live job and not one that
        // never started.
        runBlocking { started.await() }
        CancelListener(job).onCancel(null)
        finish()
        // A cancelled job records neither success nor error, but done still runs.
        assertEquals(listOf("done"), calls)
    }
}
