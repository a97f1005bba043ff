/*
 * Wraps kotlinx.coroutines flow operators and a few Android text, activity-result and
 * type-attribute calls as static functions on one object, so Java callers can reach them directly.
 * Most wrappers pass their arguments straight through. collectCatching separates failures thrown
 * by the collector from failures thrown by the upstream flow. updateAdDebugLogging acts only when
 * a flag is on and the device's developer settings are enabled.
 */
package app.flow

import android.content.Context
import android.provider.Settings
import android.text.TextPaint
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.internal.ads.ar
import com.google.android.gms.internal.ads.j70
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.internal.ads.m7_2
import com.google.android.gms.internal.ads.t02
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import q6.qc_2
import q6.rc_2
import w6.f0

object FlowOperators : f0 {

    /**
     * Builds the message for a half-open range; from 5 and until 5 gives "Random range is empty:
     * [5, 5)."
     */
    @JvmStatic
    fun emptyRangeMessage(from: Number, until: Number): String =
        "Random range is empty: [$from, $until)."

    @JvmStatic
    fun <T> withBuffer(flow: Flow<T>, capacity: Int): Flow<T> =
        // Only non-negative sizes and the markers -2 (BUFFERED) and -1 (CONFLATED) pass; -1 keeps
        // only the latest value.
        flow.buffer(capacity)

    @JvmStatic
    fun <T> flowFromBlock(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

    /** Collects flow into collector; an upstream failure is returned, a downstream one rethrown. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    suspend fun <T> collectCatching(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
        // Set only inside the emit wrapper, so a non-null value marks the failure as the
        // collector's.
        var fromDownstream: Throwable? = null
        try {
            flow.collect {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (failure: Throwable) {
            val downstream = fromDownstream
            val job = currentCoroutineContext()[Job]
            // A failure equal to the job's own cancellation is rethrown unchanged.
            if (failure == downstream || job != null && job.isCancelled && job.getCancellationException() == failure) {
                throw failure
            }
            // Reached when the failure is neither the collector's own exception nor the job's
            // cancellation; with no collector failure, the upstream error is returned instead of
            // thrown.
            if (downstream == null) return failure
            // If both sides failed and the upstream failure is a cancellation, the collector's
            // exception is thrown with the cancellation suppressed; otherwise the upstream error
            // is thrown, carrying the collector's one.
            if (failure is CancellationException) {
                downstream.addSuppressed(failure)
                throw downstream
            }
            failure.addSuppressed(downstream)
            throw failure
        }
        // The flow completed normally.
        return null
    }

    @JvmStatic
    suspend fun <T> collectAndDiscard(flow: Flow<T>) = flow.collect()

    @JvmStatic
    fun <T> conflated(flow: Flow<T>): Flow<T> = flow.conflate()

    @JvmStatic
    fun <T> distinctChanges(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The first element matching predicate; an empty or unmatched flow throws NoSuchElementException. */
    @JvmStatic
    suspend fun <T> firstMatching(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)

    /** A context holding a job is rejected with IllegalArgumentException; the empty one leaves the flow as it is. */
    @JvmStatic
    fun <T> withFlowContext(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /**
     * Ascent is negative above the baseline, so ascent -20, descent 5 and leading 2 give 5 + 20 +
     * 2 = 27.
     */
    @JvmStatic
    fun TextPaint.lineHeight(): Float =
        fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading

    /**
     * An empty builder returns false before any indexing.
     */
    @JvmStatic
    fun endsWithSpace(builder: StringBuilder): Boolean =
        builder.length > 0 && builder[builder.length - 1] == ' '

    @JvmStatic
    fun <I> ActivityResultLauncher<I?>.launchWithoutInput() {
        // The launcher's input type is nullable, so null is passed as the input.
        launch(null)
    }

    @JvmStatic
    fun TypeAttributes.withAnnotations(annotations: Annotations): TypeAttributes =
        TypeAttributesKt.replaceAnnotations(this, annotations)

    /** Runs block in a child scope of the caller's, which completes once block and its children do. */
    @JvmStatic
    suspend fun <R> invokeInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

    @JvmStatic
    fun <T> stateFlowOf(upstream: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        upstream.stateIn(scope, started, initialValue)

    @JvmStatic
    fun Annotations.toTypeAttributes(): TypeAttributes = TypeAttributesKt.toDefaultAttributes(this)

    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        val lock = j70.b
        // When this flag is false, the settings read is skipped and the method returns without
        // updating.
        val enabled = ar.a.d() as Boolean
        var developerMode = false
        if (enabled) {
            try {
                // A missing setting reads as 0; any nonzero value counts as developer mode.
                if (Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0) {
                    developerMode = true
                }
            } catch (e: Exception) {
                // A failed read leaves developerMode false, so nothing is updated.
                k70.g(5)
            }
        }
        if (!developerMode) {
            return
        }
        // Reads j70.c while holding the monitor of j70.b; an update starts only when it reads
        // false.
        val alreadyEnabled = synchronized(lock) {
            j70.c
        }
        if (!alreadyEnabled) {
            val update: t02 = v0_2(context).b()
            k70.d("Updating ad debug logging enablement.")
            m7_2.c(update, "AdDebugLogUpdater.updateEnablement")
        }
    }

    override fun zza_3(): Any? {
        return (qc_2.b.a.zza() as rc_2).zza()
    }

    @JvmStatic
    fun stringEquals(value: String?, other: Any?): Boolean {
        // Identical references, including two nulls, return true at once. Otherwise a null value
        // gives false, and a non-null value falls back to equals: "a" against another "a" instance
        // is true, and "a" against 1 is false.
        if (value !== other) {
            if (value == null) {
                return false
            }
            if (value != other) {
                return false
            }
        }
        return true
    }
}
