/*
 * Runs fifteen different three-argument suspend bodies through one class: `kind` picks the body
 * and `captured` supplies the object that body works on. Calling `invoke` builds a fresh instance
 * with the same `captured` and `kind`. It puts the first two arguments into `receiver` and `data`
 * and starts `invokeSuspend` with a success of Unit, and the third argument is the caller's
 * continuation. `invokeSuspend` switches on `kind` and then on `label`. Label 0 runs from the
 * start, and later labels resume after a suspension, with `receiver` and `data` keeping values
 * alive in between. Kinds 0–7 and 9 feed a collector, kind 8 builds the next paging Generation,
 * and kinds 10–14 act as client pipeline steps that receive, replace, send, scope or transform a
 * call and its response. Whenever a nested call returns COROUTINE_SUSPENDED the body returns it
 * too, and the awaited value later comes back through `invokeSuspend`'s result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines

import adapters.ForwardingCollector
import adapters.SignalFlow
import android.util.Log
import app.presentation.jobs.CalendarUiState
import call.ClientCall
import client.WebClient
import com.solbetro.app.domain.model.AcademicTask
import com.solbetro.app.domain.model.DayNote
import com.solbetro.app.domain.model.DayPlan
import com.solbetro.app.domain.model.Routine
import com.solbetro.app.domain.model.Subject
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import content.EmptyBody
import app.data.dao.ReviewDayQueryTask
import dao.SnapshotHintReceiver
import app.account.NotePagingSource
import database.Database
import database.SqlQuery
import handlers.TaskHandler
import io.ktor.utils.io.ByteReadChannel
import jobs.ChildTask
import jobs.FailedState
import jobs.Task
import jobs.TaskBase
import jobs.TaskImpl
import jobs.TaskKey
import jobs.Tasks
import logging.LogPrinter
import app.study.model.Profile
import paging.EmptyCachedEvent
import paging.Generation
import paging.LoadedPage
import paging.PageEventStep
import paging.PageProducer
import paging.PageSnapshot
import paging.PageState
import paging.PagedData
import paging.PagingLog
import paging.ScopedPagedData
import pipeline.PipelineStep
import plugins.LifecycleConfig
import plugins.SendStep
import plugins.TransformScope
import reference.MethodReference
import request.RequestBuilder
import response.ClientResponse
import response.ResponseContainer
import scopes.PagingScope
import support.QueryFlows
import types.TypeDescriptor
import validation.RequestLogging
import validation.ResponseValidation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda as BaseSuspendLambda

/**
 * Several three-argument suspend lambdas merged into one class:
 * [kind] picks the body, [captured] holds the value that body captured.
 */
class SuspendLambda : BaseSuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Resume point in the current body: 0 before any step, and 1 and (in bodies with two
     * suspension points) 2 after each suspension; any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    @JvmField var label: Int = 0
    /**
     * Holds the first invoke argument (a collector or pipeline step for most kinds) and is reused
     * to save a local across a suspension; several bodies null it before their final call so the
     * suspended frame no longer references it.
     */
    @JvmField var receiver: Any? = null
    /**
     * Holds the second invoke argument (input value, value array, generation or request) and, like
     * receiver, keeps locals alive between resumptions.
     */
    @JvmField var data: Any? = null
    /**
     * Selects the body in both invoke and invokeSuspend; values outside 0–13 all land in the last
     * branch, which invoke always rebuilds with kind 14.
     */
    @JvmField val kind: Int
    /**
     * What the body closes over: a function for kinds 0–4, 11 and 14, a view model for 5 and 6, a
     * PagingScope for 7, a PageProducer for 8 and 9, and a WebClient, a List or a LifecycleConfig
     * for 10, 12 and 13.
     */
    @JvmField val captured: Any?

    constructor(completion: Continuation<Any?>?, captured: Any?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Same effect as the constructor above with completion and captured swapped, so either order
     * can be used at a call site.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Works as a factory: each call builds a new instance, so repeated or concurrent invocations
     * keep separate label, receiver and data. p3 must be the caller's continuation, and the return
     * value is either the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<Any?>
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the flow hands over a collector of another
                // type.
                val lambda = SuspendLambda(captured as Function2<Any?, Any?, Any?>, completion, 0)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val lambda = SuspendLambda(completion, captured as Function4<Any?, Any?, Any?, Any?, Any?>, 1)
                lambda.receiver = p1 as ValueCollector
                // Combine-style bodies get their inputs as one array whose length must cover what
                // the body reads, e.g. kind 1 reads three elements.
                lambda.data = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val lambda = SuspendLambda(completion, captured as Function5<Any?, Any?, Any?, Any?, Any?, Any?>, 2)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val lambda = SuspendLambda(completion, captured as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, 3)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val lambda = SuspendLambda(captured as Function3<Any?, Any?, Any?, Any?>, completion, 4)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val lambda = SuspendLambda(completion, captured as CalendarViewModel, 5)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val lambda = SuspendLambda(completion, captured as FlashcardsViewModel, 6)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val lambda = SuspendLambda(completion, captured as PagingScope, 7)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            8 -> {
                // Kind 8 takes only the previous generation, which may be null; p2 is ignored and
                // receiver stays unset until the body saves the new source there.
                val generation = p1 as Generation?
                val lambda = SuspendLambda(captured as PageProducer, completion, 8)
                lambda.data = generation
                return lambda.invokeSuspend(Result.success(Unit))
            }
            9 -> {
                val lambda = SuspendLambda(completion, captured as PageProducer, 9)
                lambda.receiver = p1 as ValueCollector
                lambda.data = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            10 -> {
                val lambda = SuspendLambda(captured as WebClient, completion, 10)
                lambda.receiver = p1 as PipelineStep
                lambda.data = p2
                return lambda.invokeSuspend(Result.success(Unit))
            }
            11 -> {
                val lambda = SuspendLambda(captured as Function2<Any?, Any?, Any?>, completion, 11)
                lambda.receiver = p1 as PipelineStep
                lambda.data = p2 as ClientResponse
                return lambda.invokeSuspend(Result.success(Unit))
            }
            12 -> {
                val lambda = SuspendLambda(captured as List<*>, completion, 12)
                lambda.receiver = p1 as SendStep
                lambda.data = p2 as RequestBuilder
                return lambda.invokeSuspend(Result.success(Unit))
            }
            13 -> {
                val lambda = SuspendLambda(captured as LifecycleConfig, completion, 13)
                lambda.data = p1 as RequestBuilder
                // The order is reversed here: the request goes to data and the proceed function to
                // receiver.
                lambda.receiver = p2 as Function1<Any?, Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Any unmatched kind is rebuilt as 14, so the last branch of invokeSuspend runs;
                // p2 is ignored.
                val lambda = SuspendLambda(captured as Function5<Any?, Any?, Any?, Any?, Any?, Any?>, completion, 14)
                lambda.data = p1 as PipelineStep
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Every branch follows one pattern: at label 0 it checks result with getOrThrow, works up to a
     * suspending call, sets label and returns COROUTINE_SUSPENDED if that call suspended. A later
     * resume re-enters at the saved label and takes the awaited value from result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = captured
        when (kind) {
            0 -> {
                val collector: ValueCollector
                val value: Any?
                when (label) {
                    0 -> {
                        // A failed Result passed to the first resume is rethrown here before any
                        // work happens.
                        result.getOrThrow()
                        collector = receiver as ValueCollector
                        val argument = data
                        receiver = collector
                        label = 1
                        // The captured function gets this instance as its continuation, so if it
                        // suspends, its value arrives later through label 1.
                        value = (target as Function2<Any?, Any?, Any?>).invoke(argument, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as ValueCollector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Cleared before emitting so the suspended frame drops the collector; label 2 then
                // only rethrows a failure from emit and finishes.
                receiver = null
                label = 2
                // If emit completes at once the body returns Unit directly; otherwise the resume
                // lands in label 2.
                if (collector.emit(value, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            1 -> {
                val collector: ValueCollector
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = receiver as ValueCollector
                        val values = data as Array<Any?>
                        val first = values[0]
                        val second = values[1]
                        val third = values[2]
                        receiver = collector
                        label = 1
                        // Elements 0 to 2 are passed in order; an array shorter than three throws
                        // ArrayIndexOutOfBoundsException.
                        value = (target as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(first, second, third, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as ValueCollector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                receiver = null
                label = 2
                if (collector.emit(value, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            2 -> {
                val collector: ValueCollector
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = receiver as ValueCollector
                        val values = data as Array<Any?>
                        val first = values[0]
                        val second = values[1]
                        val third = values[2]
                        val fourth = values[3]
                        receiver = collector
                        label = 1
                        // Same flow as kind 1, with four array elements passed in order.
                        value = (target as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)
                            .invoke(first, second, third, fourth, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as ValueCollector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                receiver = null
                label = 2
                if (collector.emit(value, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            3 -> {
                val collector: ValueCollector
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = receiver as ValueCollector
                        val values = data as Array<Any?>
                        val first = values[0]
                        val second = values[1]
                        val third = values[2]
                        val fourth = values[3]
                        val fifth = values[4]
                        receiver = collector
                        label = 1
                        // Same flow again, with five array elements passed in order.
                        value = (target as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
                            .invoke(first, second, third, fourth, fifth, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as ValueCollector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                receiver = null
                label = 2
                if (collector.emit(value, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            4 -> {
                val collector: ValueCollector
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = receiver as ValueCollector
                        val values = data as Array<Any?>
                        val first = values[0]
                        val second = values[1]
                        receiver = collector
                        label = 1
                        // Kind 4 reads only the first two elements, and any further elements are
                        // ignored.
                        value = (target as Function3<Any?, Any?, Any?, Any?>).invoke(first, second, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        collector = receiver as ValueCollector
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                receiver = null
                label = 2
                if (collector.emit(value, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as ValueCollector
                        val values = data as Array<Any?>
                        // The array order is fixed: subjects, routines, day plans, day notes,
                        // tasks, then an optional profile at index 5.
                        val subjects = values[0] as List<Subject>
                        val routines = values[1] as List<Routine>
                        val dayPlans = values[2] as List<DayPlan>
                        val dayNotes = values[3] as List<DayNote>
                        val tasks = values[4] as List<AcademicTask>
                        // The selected day comes from the view model when this body runs, not from
                        // the array, and its value must be a Number.
                        val selectedDay = ((target as CalendarViewModel).selectedDay.value as Number).toLong()
                        val sixth = values[5]
                        var profile: Profile? = null
                        // Any value at index 5 that is not a Profile, including null, leaves
                        // profile null, so the name falls back to an empty string.
                        if (sixth is Profile) {
                            profile = sixth
                        }
                        val name: String = profile?.name ?: ""
                        // This body has a single suspension point, so label 1 is its last resume.
                        val state = CalendarUiState(subjects, routines, dayPlans, dayNotes, tasks, selectedDay, name)
                        label = 1
                        if (collector.emit(state, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as ValueCollector
                        // The input is the day key, bound below as the query's only parameter.
                        val dayKey = data as String
                        val repository = (target as FlashcardsViewModel).repository
                        val dao = repository.dao
                        val query = SqlQuery.acquire("SELECT * FROM flashcard_review_day WHERE dayKey = ? LIMIT 1", 1)
                        query.bindString(dayKey, 1)
                        val tables = arrayOf("flashcard_review_day")
                        val task = ReviewDayQueryTask(dao, query, 0)
                        // The query runs through a flow built on the dao's database and the single
                        // table name listed above.
                        val flow = QueryFlows.createFlow(dao.database as Database, tables, task)
                        label = 1
                        // A FailingCollector downstream makes this body throw its stored error
                        // instead of starting the query.
                        if (collector is FailingCollector) {
                            throw collector.error
                        }
                        // The body ends only when collecting the query flow returns, either
                        // directly or via the resume at label 1.
                        if (flow.collect(ForwardingCollector(collector, 7), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as ValueCollector
                        val pagedData = data as PagedData
                        val scope = target as PagingScope
                        // Each incoming PagedData is paired with the captured scope and emitted.
                        val scoped = ScopedPagedData(scope, pagedData)
                        label = 1
                        if (collector.emit(scoped, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                // Builds the next generation from the previous one: create a source, read the
                // previous snapshot's current state, derive a refresh key, cancel the old jobs and
                // return a new Generation.
                val producer = target as PageProducer
                val generation: Generation?
                val source: NotePagingSource
                var state: PageState?
                if (label == 2) {
                    // Label 2 is the resume after currentState suspended; receiver holds the new
                    // source and data the previous generation.
                    source = receiver as NotePagingSource
                    generation = data as Generation?
                    state = result.getOrThrow() as PageState?
                } else {
                    val created: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            generation = data as Generation?
                            val previousSnapshot = generation?.snapshot
                            // The previous snapshot's source, or null with no previous generation,
                            // is passed to createSource, which may suspend.
                            val previousSource = previousSnapshot?.source
                            data = generation
                            label = 1
                            created = PageProducer.createSource(producer, previousSource, this)
                            if (created === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        1 -> {
                            generation = data as Generation?
                            created = result.getOrThrow()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    source = created as NotePagingSource
                    val snapshot = generation?.snapshot
                    // With no previous snapshot there is no live state; the stored state of the
                    // previous generation may still be used below, or else the producer's initial
                    // key.
                    if (snapshot != null) {
                        data = generation
                        receiver = source
                        label = 2
                        val current = snapshot.currentState(this)
                        if (current === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        state = current as PageState?
                    } else {
                        state = null
                    }
                }
                // Fall back to the previous generation's state when the current one has no pages or no anchor.
                val pages: Collection<*>? = state?.pages
                // For example, if the live state has zero pages but the previous generation stored
                // state with non-empty pages, that stored state replaces it.
                if ((pages == null || pages.isEmpty()) && generation != null) {
                    val previousState = generation.state
                    if (previousState != null) {
                        val previousPages: Collection<*>? = previousState.pages
                        if (previousPages != null && !previousPages.isEmpty()) {
                            state = previousState
                        }
                    }
                }
                // A stored anchor also wins when the current state is null or has no anchor, even
                // if the step above kept the current pages.
                if (state?.anchorPosition == null) {
                    val previousAnchor = if (generation != null) generation.state?.anchorPosition else null
                    if (previousAnchor != null) {
                        state = generation!!.state
                    }
                }
                val initialKey: Any?
                if (state == null) {
                    // With no state from either source the producer's initial key is used.
                    initialKey = producer.initialKey
                } else {
                    val anchorPosition: Number? = state.anchorPosition
                    val refreshKey: Int?
                    if (anchorPosition != null) {
                        val position = anchorPosition.toInt()
                        val loadedPages = state.pages as List<LoadedPage>
                        val page: LoadedPage?
                        if (loadedPages.all { it.items.isEmpty() }) {
                            page = null
                        } else {
                            // Walk the pages until the one holding the anchor position.
                            var index = 0
                            // Example: leadingCount 2, anchor 7 and three pages of 3 items give
                            // offset 5. Page 0 (last index 2) is skipped, leaving offset 2, which
                            // fits page 1, so page 1 is chosen.
                            var offset = position - state.leadingCount
                            // The walk never passes the last page, so an anchor beyond all loaded
                            // items selects the last page.
                            while (index < loadedPages.lastIndex && offset > loadedPages[index].items.lastIndex) {
                                offset -= loadedPages[index].items.size
                                index++
                            }
                            // An anchor inside the leading count maps to the first page: anchor 1
                            // with leadingCount 2 gives offset -1.
                            page = if (offset < 0) loadedPages.first() else loadedPages[index]
                        }
                        val previousKey = if (page != null) page.prevKey as Int? else null
                        if (previousKey != null) {
                            // Keys are read as Ints: prevKey 4 gives refresh key 5, no prevKey
                            // with nextKey 6 also gives 5, and neither key gives null.
                            refreshKey = previousKey + 1
                        } else if (page == null) {
                            refreshKey = null
                        } else {
                            val nextKey = page.nextKey as Int?
                            refreshKey = if (nextKey == null) null else nextKey - 1
                        }
                    } else {
                        refreshKey = null
                    }
                    // Logs only when a paging logger is set and Android's Log has level 3 (DEBUG)
                    // enabled for the "Paging" tag.
                    if (PagingLog.logger != null && Log.isLoggable("Paging", 3)) {
                        LogPrinter.print("Refresh key $refreshKey returned from PagingSource $source", 3)
                    }
                    initialKey = refreshKey
                }
                if (generation != null) {
                    val previousSnapshot = generation.snapshot
                    if (previousSnapshot != null) {
                        // The old jobs are cancelled only after currentState was read above, so
                        // that read still used the old snapshot.
                        previousSnapshot.job.cancel(null)
                    }
                }
                if (generation != null) {
                    val previousJob = generation.job
                    if (previousJob != null) {
                        previousJob.cancel(null)
                    }
                }
                val mediator = producer.mediator
                val retries = producer.retryEvents.flow as SignalFlow
                // Bound reference to the producer's refresh method, handed to the new snapshot as
                // its refresh callback.
                val refresh = MethodReference(0, producer, PageProducer::class.java, "refresh", "refresh()V", 0, 15)
                val snapshot = PageSnapshot(initialKey, source, mediator, retries, state, refresh)
                // Each generation gets a fresh task, which the next run of this body cancels
                // through generation.job.
                val job = Tasks.newTask()
                return Generation(snapshot, state, job)
            }
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as ValueCollector
                        val generation = data as Generation
                        val snapshot = generation.snapshot
                        val producer = target as PageProducer
                        // The emitted PagedData combines the snapshot's page events wrapped in a
                        // LambdaFlow, a UiReceiver over the producer's retry events, and a hint
                        // receiver over the same snapshot.
                        val events = snapshot.pageEvents
                        val step = PageEventStep(2, null)
                        val flow = LambdaFlow(events, step, 3)
                        val retryEvents = producer.retryEvents
                        val uiReceiver = UiReceiver(producer, retryEvents)
                        val hintReceiver = SnapshotHintReceiver(generation.snapshot)
                        val cachedEvent = EmptyCachedEvent.instance
                        val pagedData = PagedData(flow, uiReceiver, hintReceiver, cachedEvent)
                        label = 1
                        if (collector.emit(pagedData, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                val step: PipelineStep
                val subject: Any?
                val response: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        step = receiver as PipelineStep
                        subject = data
                        // Only ClientCall subjects are accepted; any other subject fails with
                        // IllegalStateException naming its class.
                        if (subject !is ClientCall) {
                            throw IllegalStateException(
                                "Error: HttpClientCall expected, but found $subject(${subject!!::class})."
                            )
                        }
                        val pipeline = (target as WebClient).receivePipeline
                        val currentResponse = subject.currentResponse()
                        receiver = step
                        data = subject
                        label = 1
                        // Runs the client's receive pipeline over the call's current response with
                        // Unit as context, and the pipeline's result becomes the call's response.
                        response = pipeline.execute(Unit, currentResponse, this)
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        subject = data
                        step = receiver as PipelineStep
                        response = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val call = subject as ClientCall
                // The call is updated in place, so the step proceeds below with the same call
                // object carrying the new response.
                call.response = response as ClientResponse
                receiver = null
                data = null
                label = 2
                // Continues the outer pipeline with the call as subject; label 2 only finishes
                // after that returns.
                if (step.proceedWith(this, subject) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            11 -> {
                val step: PipelineStep
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        step = receiver as PipelineStep
                        val response = data as ClientResponse
                        receiver = step
                        label = 1
                        // The captured function may supply a replacement response, with this
                        // instance as its continuation.
                        value = (target as Function2<Any?, Any?, Any?>).invoke(response, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        step = receiver as PipelineStep
                        value = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means no replacement: the body ends without calling proceedWith.
                val replaced = value as ClientResponse? ?: return Unit
                receiver = null
                label = 2
                if (step.proceedWith(this, replaced) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            12 -> {
                val sent: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val sendStep = receiver as SendStep
                        val request = data as RequestBuilder
                        receiver = null
                        label = 1
                        // The step's sender executes the request; its result must be a ClientCall.
                        sent = sendStep.sender.execute(request, this)
                        if (sent === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> sent = result.getOrThrow()
                    2 -> {
                        val finished = receiver as ClientCall
                        result.getOrThrow()
                        return finished
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val call = sent as ClientCall
                val response = call.currentResponse()
                // Kept in receiver because label 2 must return this call once validation resumes.
                receiver = call
                label = 2
                // The captured list and the current response go to ResponseValidation; a thrown
                // failure propagates, otherwise the call is returned directly or through label 2.
                if (ResponseValidation.validate(target as List<*>, response, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return call
            }
            13 -> {
                val requestTask: Any?
                var failure: Throwable? = null
                if (label == 0) {
                    result.getOrThrow()
                    val request = data as RequestBuilder
                    val proceed = receiver as Function1<Any?, Any?>
                    // The request's existing task becomes the parent of a new child task for this
                    // execution.
                    val parentTask = request.executionTask
                    val task: TaskBase = ChildTask(parentTask)
                    // The client's coroutine context must hold a task under TaskKey.instance, or
                    // the !! throws NullPointerException.
                    val clientTask = (target as LifecycleConfig).client.coroutineContext.get(TaskKey.instance)!! as Task
                    val logger = RequestLogging.logger
                    // Tie the request's task to the client's task in both directions.
                    val handle = clientTask.onCompletion(TaskHandler(24, task))
                    // The child task gets a completion handler holding the handle returned by the
                    // client task's registration above.
                    task.onCompletion(TaskHandler(25, handle))
                    requestTask = task
                    try {
                        // The request carries the child task while proceed runs the remaining
                        // steps.
                        request.executionTask = task
                        data = task
                        label = 1
                        // An exception thrown by proceed before it suspends is caught and handled
                        // below like a failed resume.
                        if (proceed.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 1) {
                    // On resume the child task comes back from data, where it was stored before
                    // suspending.
                    requestTask = data
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On failure the child task is marked failed and the error is rethrown, and the
                // finally still completes the task; without a failure the task is completed
                // normally below.
                if (failure != null) {
                    try {
                        (requestTask as TaskImpl).makeCompletingOnce(FailedState(failure, false))
                        throw failure
                    } finally {
                        (requestTask as TaskImpl).complete()
                    }
                }
                (requestTask as TaskImpl).complete()
                return Unit
            }
            else -> {
                val step: PipelineStep
                val typeInfo: TypeDescriptor
                val transformed: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Kind 14 reads its step from data because invoke stores the pipeline step
                        // there.
                        step = data as PipelineStep
                        val container = step.subject() as ResponseContainer
                        typeInfo = container.typeInfo
                        val body = container.body
                        // A body that is not a ByteReadChannel is left alone, and the branch ends
                        // without transforming or proceeding.
                        if (body !is ByteReadChannel) return Unit
                        val scope = TransformScope()
                        val response = (step.context as ClientCall).currentResponse()
                        data = step
                        receiver = typeInfo
                        label = 1
                        // Called with a fresh TransformScope, the call's current response, the raw
                        // body channel and the expected type.
                        transformed = (target as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)
                            .invoke(scope, response, body, typeInfo, this)
                        if (transformed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        typeInfo = receiver as TypeDescriptor
                        step = data as PipelineStep
                        transformed = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result ends the branch without proceeding.
                if (transformed == null) return Unit
                // The result must be an EmptyBody or an instance of the expected type, so a String
                // returned where typeInfo expects Int throws IllegalStateException.
                if (transformed !is EmptyBody && !typeInfo.type.isInstance(transformed)) {
                    throw IllegalStateException(
                        "transformResponseBody returned $transformed but expected value of type $typeInfo"
                    )
                }
                // The transformed value replaces the subject, wrapped again with the same type
                // information.
                val container = ResponseContainer(typeInfo, transformed)
                data = null
                receiver = null
                label = 2
                if (step.proceedWith(this, container) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
        }
    }
}
