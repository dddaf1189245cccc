package talnolor

import talnolor.PhasePosition.Last
import talnolor.PhasePosition.Relative
import kotlin.coroutines.coroutineContext

/**
 * Generic pipeline class that represents abstraction to define chain of interceptors.
 * [TSubject] generic defines Subject that passed through Pipeline.
 * [TContext] generic defines Context where Subject is processed.
 * All interceptors grouped and ordered by [Phase]. Beginning from first and till last defined [Phase]
 * every call executes the interceptors of each [Phase] in order.
 * To execute pipeline with a context and a subject call [execute].
 *
 * The call chain of all interceptors is built in [execute] and cached. An [intercept] appends
 * to the cached call chain where it can, otherwise the chain is built again on the next [execute].
 */

open  class InterceptorPipeline<TSubject : Any, TContext : Any>(vararg phases: Phase) {
    init {
        PipelineAttributes()
    }

    /**
     * Holds a bare Phase until it first gets interceptors; getPhaseEntry then swaps in a
     * PhaseEntry at the same index, keeping phase order.
     */
    private val phases: ArrayList<Any> = arrayListOf(*phases)

    /** Number of interceptors registered for all phases of this pipeline */
    private var interceptorCount: Int = 0

    /** Interceptors for the current pipeline, including from all phases */
    @Volatile
    private var interceptors: Any? = null

    /**
     * `true` once [execute] has used the current [interceptors].
     * New interceptors are then not appended to that list in place.
     */
    private var executing = false

    /** Phase of the last interceptor from the [interceptors].
     * Will be null if interceptors are mixed from different phases.
     * Used to optimize pipeline to avoid filtering and allocation. */
    private var currentPhase: Phase? = null

    /**
     * Executes this pipeline in a given [context] and [subject]
     */
    public suspend fun execute(context: TContext, subject: TSubject): Any? {
        val coroutineContext = coroutineContext

        // re-calculate merged interceptors list if needed
        val interceptors = interceptors ?: run {
            when (val interceptorsCount = interceptorCount) {
                0 -> emptyList<Any>().also {
                    this.interceptors = it
                    executing = false
                    currentPhase = null
                }

                else -> {
                    val phases = phases
                    // With one interceptor the phase's own list is used as the chain without
                    // copying; marking it shared makes intercept copy it before any change that
                    // must not reach the chain.
                    if (interceptorsCount == 1) {
                        if (phases.isNotEmpty()) {

                            phases.lastIndex.let { lastIndex ->
                                var index = 0
                                do {
                                    val phase = phases[index]
                                    val phaseEntry = phase as? PhaseEntry<*, *>
                                    if (phaseEntry == null || phaseEntry.interceptors.isEmpty()) {
                                        // No non-empty phase was found, so fall through to the
                                        // general merge.
                                        if (index == lastIndex) {
                                            return@let
                                        }

                                        index++
                                        continue
                                    }

                                    (phaseEntry.interceptors.also {
                                        phaseEntry.shared = true
                                    }).also {
                                        this.interceptors = it
                                        executing = false
                                        currentPhase = phaseEntry.phase
                                        return@run it
                                    }
                                } while (true)
                            }
                        }
                    }

                    // Concatenates every phase's interceptors in phase order into a new list;
                    // currentPhase is null because the list may mix phases.
                    ArrayList<Any>().apply {
                        phases.lastIndex.let { lastIndex ->
                            var index = 0
                            do {
                                val phase = phases[index]
                                val phaseEntry = phase as? PhaseEntry<*, *>
                                if (phaseEntry != null) {
                                    val interceptors = phaseEntry.interceptors
                                    ensureCapacity(this.size + interceptors.size)
                                    interceptors.forEach { interceptor ->
                                        add(interceptor)
                                    }
                                }

                                if (index == lastIndex) {
                                    return@let
                                }
                                index++
                            } while (true)
                        }
                    }.also {
                        this.interceptors = it
                        executing = false
                        currentPhase = null
                    }
                }
            }
        }

        // Marks the cached list as in use: later intercept calls leave it untouched and drop the
        // cache instead, so a context built from it sees no additions.
        executing = true

        val result = if (this.isDebug() || KtorFlags.disableSfg) DebugPipelineContext(
            context, interceptors as List<Any>, subject, coroutineContext
        ) else FastPipelineContext(
            subject, context, interceptors as List<Any>
        )

        return result.execute(subject)
    }

    /**
     * Phases match by identity and an unregistered phase gives null. A bare Phase is replaced by
     * an entry bounded Last.
     */
    private fun getPhaseEntry(phase: Phase): PhaseEntry<TSubject, TContext>? {
        phases.forEachIndexed { index, registered ->
            if (registered === phase) {
                val phaseEntry = PhaseEntry<TSubject, TContext>(phase, Last)
                phases[index] = phaseEntry
                return phaseEntry
            }
            if (registered is PhaseEntry<*, *> && registered.phase === phase) {
                return registered as? PhaseEntry<TSubject, TContext>
            }
        }
        return null
    }

    private fun indexOfPhase(phase: Phase): Int {
        phases.forEachIndexed { index, registered ->
            if (registered === phase) {
                return index
            }
            if (registered is PhaseEntry<*, *> && registered.phase === phase) {
                return index
            }
        }
        return -1
    }

    protected open fun isDebug(): Boolean {
        return false;
    }

    private fun hasPhase(phase: Phase): Boolean {
        phases.forEachIndexed { _, registered ->
            if (registered === phase) {
                return true
            }
            if (registered is PhaseEntry<*, *> && registered.phase === phase) {
                return true
            }
        }
        return false
    }

    /**
     * Inserts after reference and after the run of phases already anchored to it, so they keep
     * insertion order: with [A, B after A, C after A], adding D after A gives [A, B, C, D]. Does
     * nothing if phase exists; throws if reference is missing.
     */
    private fun addPhaseAfter(reference: Phase, phase: Phase) {
        if (hasPhase(phase)) {
            return
        }

        var index = indexOfPhase(reference)
        if (index == -1) {
            throw HciException("Phase $reference was not registered for this pipeline")
        }

        for (i in index + 1..phases.lastIndex) {
            val p = phases[i] as? PhaseEntry<*, *> ?: break
            val b = p.bound ?: break
            if (b is Relative) {
                if (b.anchor == reference) {
                    index = i
                    continue
                }
            }
        }

        phases.add(index + 1, PhaseEntry(phase, Relative(reference)))
    }

    fun intercept(
        phase: Phase,
        block: suspend (ContextualHandler<TSubject, TContext>, TSubject) -> Unit
    ) {
        val phaseEntry = getPhaseEntry(phase)
            ?: throw HciException("Phase $phase was not registered for this pipeline")

        val interceptors = interceptors

        /** If the merged call chain of [execute] is built and not in use,
         * [block] is appended to it directly */
        if (phases.isNotEmpty() && interceptors != null && !executing) {
            // The read-only empty list cached for zero interceptors fails this check, so that case
            // rebuilds.
            if (interceptors is MutableList<*>) {

                // Add an Interceptor to the end of the Phase Pipeline
                if (currentPhase == phase) {
                    ((interceptors as MutableList<Any>).add(block))
                    interceptorCount++
                    return
                }

                // The merged list ends with the last phase's interceptors, so appending to both
                // the entry and the cache keeps their order.
                if (phase == phases.last() || indexOfPhase(phase) == phases.lastIndex) {
                    getPhaseEntry(phase)!!.let {
                        if (it.shared) {
                            it.interceptors = it.interceptors.toMutableList()
                            it.shared = false
                        }
                        it.interceptors.add(block)
                    }
                    (interceptors as MutableList<Any>).add(block)
                    interceptorCount++
                    return
                }
            }
        }

        // Copy on write: the list may be the cached chain a running context holds.
        if (phaseEntry.shared) {
            phaseEntry.interceptors = phaseEntry.interceptors.toMutableList()
            phaseEntry.shared = false
        }
        phaseEntry.interceptors.add(block)
        interceptorCount++
        this.interceptors = null
        this.executing = false
        this.currentPhase = null
    }
}
