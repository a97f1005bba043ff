package app.flow

import android.content.Context
import android.provider.Settings
import android.text.TextPaint
import androidx.activity.result.ActivityResultLauncher
import app.flow.v0_2
import com.google.android.gms.internal.ads.ar
import com.google.android.gms.internal.ads.j70
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.internal.ads.ky
import com.google.android.gms.internal.ads.m7_2
import com.google.android.gms.internal.ads.ri2
import com.google.android.gms.internal.ads.t02
import java.io.Serializable
import java.util.concurrent.CancellationException
import q6.qc_2
import q6.rc_2
import w6.f0
import xi.d2_2

object FlowOperators : f0 {

    @JvmStatic
    fun emptyRangeMessage(from: Number, until: Number): String =
        "Random range is empty: [$from, $until)."

    @JvmStatic
    fun <T> withBuffer(flow: aj.e<T>, capacity: Int): aj.e<T> {
        var bufferCapacity = capacity
        var overflow = zi.e.SUSPEND
        // Only non-negative sizes and the markers -2 (BUFFERED) and -1 (CONFLATED) pass; any other
        // value throws IllegalArgumentException.
        require(bufferCapacity >= 0 || bufferCapacity == -2 || bufferCapacity == -1) {
            "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferCapacity"
        }
        // -1 asks for a conflated buffer: no capacity, only the latest value is kept
        if (bufferCapacity == -1) {
            overflow = zi.e.DROP_OLDEST
            bufferCapacity = 0
        }
        return if (flow is bj.n_2<*>) {
            bj.n_2.a.a(flow, null, bufferCapacity, overflow, 1)
        } else {
            bj.j_2<T>(flow, null, bufferCapacity, overflow, 2)
        }
    }

    @JvmStatic
    fun <T> flowFromBlock(block: hg.p_2<*, *, *>): aj.b_2<T> =
        aj.b_2(block, zf.g_2.INSTANCE, -2, zi.e.SUSPEND)

    @JvmStatic
    fun <T> collectCatching(flow: aj.e<T>, collector: aj.f_2<T>, completion: zf.d<*>): Serializable? {
        // A set sign bit on the label marks a continuation that is being resumed
        val continuation = if (completion is aj.m_2<*> && (completion.label and Int.MIN_VALUE) != 0) {
            // Clearing the sign bit restores the state number that the when below dispatches on.
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            aj.m_2<Any?>(completion)
        }
        val result = continuation.result
        val suspended = ag.a.COROUTINE_SUSPENDED
        val downstreamFailure: ig.b0_2<*>
        val failure: Throwable
        when (continuation.label) {
            0 -> {
                ky.i(result)
                downstreamFailure = ig.b0_2<Any?>()
                failure = try {
                    val forwarding = aj.n_2<T>(collector, downstreamFailure)
                    // Kept in L$0 so state 1 can read it again after a suspension.
                    continuation.`L$0` = downstreamFailure
                    // The label is set before collect so that a resume continues in state 1.
                    continuation.label = 1
                    if (flow.collect(forwarding, continuation) === suspended) {
                        return suspended
                    }
                    // Normal completion reports no failure.
                    return null
                } catch (e: Throwable) {
                    e
                }
            }
            1 -> {
                downstreamFailure = continuation.`L$0` as ig.b0_2<*>
                failure = try {
                    ky.i(result)
                    return null
                } catch (e: Throwable) {
                    e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val fromDownstream = downstreamFailure.element as Throwable?
        // Failures raised by the downstream collector are rethrown, not handed back
        if (fromDownstream == null || fromDownstream != failure) {
            val job = continuation.context.get(xi.l1_2.b_2.a)
            var cancelledWithFailure = false
            // A failure equal to the job's own cancellation is rethrown unchanged by the final
            // throw.
            if (job != null && job.isCancelled) {
                val cancellation: CancellationException? = job.d()
                cancelledWithFailure = cancellation != null && cancellation == failure
            }
            if (!cancelledWithFailure) {
                if (fromDownstream == null) {
                    // A failure that did not come from downstream is returned rather than thrown.
                    return failure
                }
                // A cancellation gives way to the downstream exception, which is thrown instead.
                if (failure is CancellationException) {
                    aj.j0_2.b(fromDownstream, failure)
                    throw fromDownstream
                }
                aj.j0_2.b(failure, fromDownstream)
                throw failure
            }
        }
        throw failure
    }

    @JvmStatic
    fun <T> collectAndDiscard(flow: aj.e<T>, continuation: zf.d<*>): Any? {
        val outcome = flow.collect(bj.p_2.a, continuation)
        // Completion without suspending yields vf.y_2.a; otherwise the suspension marker passes
        // through.
        return if (outcome !== ag.a.COROUTINE_SUSPENDED) vf.y_2.a else outcome
    }

    @JvmStatic
    fun <T> conflated(flow: aj.e<T>): aj.e<T> = withBuffer(flow, -1)

    @JvmStatic
    fun <T> distinctChanges(flow: aj.e<T>): aj.e<T> {
        val keySelector = aj.k_2.a_4
        // An aj.r0_2 flow is returned unchanged.
        if (flow !is aj.r0_2<*>) {
            val equivalence = aj.k_2.b_5
            // An aj.d that already uses the same key selector and equivalence is not wrapped a
            // second time.
            if (flow is aj.d<*> && flow.b === keySelector && flow.c === equivalence) {
                return flow
            }
            return aj.d<T>(flow)
        }
        return flow
    }

    @JvmStatic
    fun <T> firstMatching(flow: aj.e<T>, predicate: hg.p_2<*, *, *>, completion: zf.d<*>): Any? {
        // A set sign bit on the label marks a continuation that is being resumed
        val continuation = if (completion is aj.z_2<*> && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            aj.z_2<Any?>(completion)
        }
        val result = continuation.result
        val suspended = ag.a.COROUTINE_SUSPENDED
        val matchingPredicate: Any?
        val found: ig.b0_2<Any?>
        val matcher: aj.y_2
        val abort: bj.a?
        when (continuation.label) {
            0 -> {
                ky.i(result)
                found = ig.b0_2()
                // Marker meaning that no element has matched yet
                found.element = bj.q_2.a_4
                matcher = aj.y_2(predicate, found)
                matchingPredicate = predicate
                abort = try {
                    continuation.`L$0` = predicate
                    continuation.`L$1` = found
                    continuation.`L$2` = matcher
                    // The label and the three saved fields let state 1 rebuild the locals after a
                    // resume.
                    continuation.label = 1
                    if (flow.collect(matcher, continuation) === suspended) {
                        return suspended
                    }
                    null
                } catch (e: bj.a) {
                    e
                }
            }
            1 -> {
                matcher = continuation.`L$2` as aj.y_2
                found = continuation.`L$1` as ig.b0_2<Any?>
                matchingPredicate = continuation.`L$0` as hg.p_2<*, *, *>
                abort = try {
                    ky.i(result)
                    null
                } catch (e: bj.a) {
                    e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only the abort raised by this matcher ends the collection normally
        if (abort != null && abort.owner !== matcher) {
            throw abort
        }
        val element = found.element
        // The marker still being present means no element matched, so an empty or unmatched flow
        // throws.
        if (element === bj.q_2.a_4) {
            throw NoSuchElementException("Expected at least one element matching the predicate $matchingPredicate")
        }
        return element
    }

    @JvmStatic
    fun <T> withFlowContext(flow: aj.e<T>, context: xi.c1_2): aj.e<T> {
        // A context holding a job is rejected with IllegalArgumentException.
        require(context.get(xi.l1_2.b_2.a) == null) {
            "Flow context cannot contain job in it. Had $context"
        }
        // The empty context zf.g_2.INSTANCE leaves the flow as it is.
        if ((context as Any) != zf.g_2.INSTANCE) {
            return if (flow is bj.n_2<*>) {
                bj.n_2.a.a(flow, context, 0, null, 6)
            } else {
                bj.j_2<T>(flow, context, 0, null, 12)
            }
        }
        return flow
    }

    @JvmStatic
    fun TextPaint.lineHeight(): Float =
        fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading

    @JvmStatic
    fun endsWithSpace(builder: StringBuilder): Boolean =
        builder.length > 0 && builder[builder.length - 1] == ' '

    @JvmStatic
    fun <I> ActivityResultLauncher<I?>.launchWithoutInput() {
        // The launcher's input type is nullable, so null is a valid input.
        launch(null)
    }

    @JvmStatic
    fun ni.v0_2.withAnnotations(annotations: zg.h_2): ni.v0_2 {
        // The same annotations instance is already attached, so the receiver is returned.
        if (ni.i_2.a(this) === annotations) {
            return this
        }
        var attributes = this
        // Drop the attribute holding the current annotations
        val existing = ni.i_2.b(attributes)
        if (existing != null) {
            val withoutExisting: ni.v0_2? = if (!attributes.isEmpty()) {
                val kept = ArrayList<Any?>()
                for (attribute in attributes.a) {
                    if (attribute != existing) {
                        kept.add(attribute)
                    }
                }
                // An unchanged count means nothing was removed, so the original instance is kept.
                if (kept.size != attributes.a.d()) ni.v0_2.a.c(kept) else attributes
            } else {
                attributes
            }
            if (withoutExisting != null) {
                attributes = withoutExisting
            }
        }
        // With no annotations, the attributes are returned with only the old entry removed.
        if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
            return attributes
        }
        val annotationsAttribute = ni.h_2(annotations)
        val index = ni.v0_2.b.b(annotationsAttribute.b())
        // A new attribute is added only when its slot is empty.
        if (attributes.a.get(index) == null) {
            attributes = if (attributes.isEmpty()) {
                ni.v0_2(com.android.billingclient.api.y_2.o(annotationsAttribute))
            } else {
                ni.v0_2.a.c(wf.y_2.s0(wf.y_2.D0(attributes), annotationsAttribute))
            }
        }
        return attributes
    }

    @JvmStatic
    fun invokeInScope(coroutine: cj.t_2<*>, receiver: cj.t_2<*>, block: hg.p_2<Any?, Any?, Any?>): Any? {
        val outcome: Any? = try {
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            // A thrown exception is wrapped so that it goes through X like a normal result.
            xi.v_2(false, e)
        }
        // A suspended block returns the suspension marker as is.
        var returned: Any? = ag.a.COROUTINE_SUSPENDED
        if (outcome !== returned) {
            val state = coroutine.X(outcome)
            // When X returns ri2.f, the suspension marker is returned.
            if (state !== ri2.f) {
                if (state is xi.v_2) {
                    // A failure recorded as xi.v_2 is rethrown to the caller.
                    throw state.a
                }
                returned = ri2.i(state)
            }
        }
        return returned
    }

    @JvmStatic
    fun stateFlowOf(upstream: aj.f0<*>, scope: cj.e, started: aj.q0_2, initialValue: Float?): aj.e0_2<*> {
        val channelDefaults = zi.f_2.a.a
        val source: Any = upstream
        // An upstream channel flow lends its context instead of adding another channel
        var sharingConfig: aj.m0_2<*>? = null
        if (source is bj.g_2<*>) {
            val fused = source.f()
            if (fused != null) {
                sharingConfig = aj.m0_2(source.a_4, fused)
            }
        }
        val config = sharingConfig ?: aj.m0_2(zf.g_2.INSTANCE, upstream)
        // A null initial value is replaced by the bj.q_2.a_4 marker in the state.
        val initial: Any = initialValue ?: bj.q_2.a_4
        val state = aj.s0_2<Any?>(initial)
        val context = config.b
        val flow = config.a
        // DEFAULT is used only when started equals aj.n0_2.a.a; any other start policy gets
        // UNDISPATCHED.
        val start = if (started == aj.n0_2.a.a) {
            xi.g0.DEFAULT
        } else {
            xi.g0.UNDISPATCHED
        }
        val sharing = aj.a0_2(started, flow, state, initialValue, null)
        val launchContext = xi.a0_2.b(scope, context)
        val coroutine: d2_2 = if (start.isLazy) {
            xi.u1(launchContext, sharing)
        } else {
            d2_2(launchContext, true)
        }
        start.invoke(sharing, coroutine, coroutine)
        return aj.e0_2(state, coroutine)
    }

    @JvmStatic
    fun zg.h_2.toTypeAttributes(): ni.v0_2 =
        if (isEmpty()) {
            // Empty annotations map to the shared ni.v0_2.c instance without allocating.
            ni.v0_2.c
        } else {
            ni.v0_2.a.c(com.android.billingclient.api.y_2.o(ni.h_2(this)))
        }

    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        val lock = j70.b
        val enabled = ar.a.d() as Boolean
        var developerMode = false
        // The developer setting is read only when the flag is on, and it defaults to 0 when
        // absent.
        if (enabled) {
            try {
                if (Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0) {
                    developerMode = true
                }
            } catch (e: Exception) {
                // A failed read leaves developerMode false.
                k70.g(5)
            }
        }
        if (!developerMode) {
            return
        }
        // j70.c is read under the j70.b lock.
        val alreadyEnabled = synchronized(lock) {
            j70.c
        }
        // An update is scheduled only when logging is not already enabled.
        if (!alreadyEnabled) {
            val update: t02 = v0_2(context).b()
            k70.d("Updating ad debug logging enablement.")
            m7_2.c(update, "AdDebugLogUpdater.updateEnablement")
        }
    }

    override fun zza_3(): Any? {
        val flags = w6.h0_2.a_4
        return (qc_2.b.a.zza() as rc_2).zza()
    }

    @JvmStatic
    fun stringEquals(value: String?, other: Any?): Boolean {
        // The same reference, including both values being null, is equal; a null value against a
        // non-null other is not.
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
