/*
 * Pairs two values in first and second, with each constructor giving them a different meaning:
 * settings storage for a key, a class loader with resources, an HTTP call awaiting a response, a
 * database with its insert adapter, work stopping, memoized annotation states, table invalidation,
 * gradient colors with stops, or a signature table. Each method casts first and second to what its
 * own role stored, so it only works on an instance from the matching constructor.
 */
package app.data.dao

import com.solbetro.app.data.local.entity.ProfileEntity

import android.os.CancellationSignal

import binaryclass.DescriptorTransform
import channels.ChannelProducer
import channels.ChannelSink
import classfinder.ClassFinder
import collectionutil.EmptyItems
import common.createSettings
import common.queryOnDatabase
import common.runOnDatabase
import connection.ConnectTimeoutException
import database.Database
import database.Query
import enhancement.FunctionBuilder
import enhancement.FunctionEnhancement
import enhancement.SignatureTable
import functions.ResolverFunction
import http.HttpCallback
import http.HttpResponse
import httpcall.HttpCall
import ioerrors.WrappedIOException
import metadata.MetadataVersion
import names.ClassId
import platform.defaultDispatcher
import reflectclass.createReflectClass
import reflectres.ResourceLoader
import reflectutil.tryLoadClass
import request.RequestData
import results.TaggedResult
import storage.LockedStorageManager
import support.SettingsStorage
import suspension.Resumable
import suspension.ResumableImpl
import timeouts.TimeoutConfig
import timeouts.socketTimeoutError
import workrun.Processor
import workrun.WorkSpecId
import worktask.TaskExecutor
import workutil.StopWorkRunnable

import java.io.IOException
import java.net.SocketTimeoutException

class ProfileRepository : ClassFinder, HttpCallback {
    val first: Any?
    val second: Any?

    constructor(key: String) {
        val settings = createSettings()
        first = key
        // Moves a verifier stored under the shared key over to this key.
        if (key != "supabase_code_verifier") {
            val sharedVerifier = settings.getStringOrNull("supabase_code_verifier")
            val ownVerifier = settings.getStringOrNull(key)
            if (sharedVerifier != null && ownVerifier == null) {
                settings.putString(key, sharedVerifier)
                settings.remove("supabase_code_verifier")
            }
        }
        val dispatcher = defaultDispatcher
        second = SettingsStorage(settings, dispatcher)
    }

    constructor(classLoader: ClassLoader) {
        first = classLoader
        second = ResourceLoader()
    }

    constructor(requestData: RequestData, continuation: Resumable) {
        first = requestData
        second = continuation
    }

    constructor(database: Database) {
        first = database
        second = InsertAdapter(database, 15)
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        first = processor
        second = workTaskExecutor
    }

    constructor(map: Map<*, *>) {
        first = map
        // Wraps ResolverFunction in a memoized function from the storage manager, so repeated
        // lookups reuse earlier results.
        second = LockedStorageManager("Java nullability annotation states").createMemoizedFunction(ResolverFunction(5, this))
    }

    constructor(tables: Array<String>, producer: ChannelProducer) {
        second = producer
        first = tables
    }

    constructor(list: List<*>) {
        first = list
        second = EmptyItems
    }

    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        // Length comes from colors, so positions must have at least as many entries; each color is
        // paired with the stop at the same index.
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        first = intArrayOf(startColor, endColor)
        // Stops at 0 and 1 put the two colors at the ends; the three-color form below adds the
        // center at 0.5.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(table: SignatureTable, className: String) {
        second = table
        first = className
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        var error: Throwable = e
        val continuation = second as ResumableImpl
        // A cancelled continuation is left alone rather than resumed with the error.
        if (continuation.isCancelled) {
            return
        }
        if (e is WrappedIOException) {
            val cause = e.cause
            if (cause != null) {
                error = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            val requestData = first as RequestData
            // Timeouts whose message lacks "connect" (or have no message) are treated as socket
            // timeouts; "Connect timed out" matches case-insensitively and, with a 5000 ms config,
            // gives "Connect timeout has expired [url=U, connect_timeout=5000 ms]", or "unknown"
            // when there is no timeout config.
            if (message == null || !message.contains("connect", ignoreCase = true)) {
                error = socketTimeoutError(requestData, e)
            } else {
                val builder = StringBuilder("Connect timeout has expired [url=").append(requestData.url)
                    .append(", connect_timeout=")
                val config = requestData.timeoutConfig() as TimeoutConfig?
                val timeout: Any = config?.connectTimeoutMillis ?: "unknown"
                error = ConnectTimeoutException(builder.append(timeout).append(" ms]").toString(), e)
            }
        }
        continuation.resumeWith(Result.failure(error))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        // Checks the call's cancel flag, not the continuation's, before resuming with the
        // response.
        if (!call.canceled) {
            (second as ResumableImpl).resumeWith(Result.success(response))
        }
    }

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): TaggedResult? {
        // Nested names use $ as on the JVM: package a.b with Outer.Inner loads "a.b.Outer$Inner",
        // and the root package loads just "Outer$Inner".
        val relativeName = classId.relativeName.asString().replace('.', '$')
        val packageName = classId.packageName
        val className = if (!packageName.isRoot()) "$packageName.$relativeName" else relativeName
        val loadedClass = tryLoadClass(first as ClassLoader, className)
        if (loadedClass != null) {
            val reflectClass = createReflectClass(loadedClass)
            if (reflectClass != null) {
                return TaggedResult(7, reflectClass)
            }
        }
        return null
    }

    fun function(name: String, label: String, block: (FunctionBuilder) -> Unit) {
        val signatures = (second as SignatureTable).signatures
        val builder = FunctionBuilder(this, name, label)
        // The block fills in the builder's parameters, return type and name, so it has to run
        // before they are read.
        block(builder)
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first }
        val returnType = builder.returnType.first
        val functionName = builder.name
        // Forms a JVM method descriptor: a multi-character return type is wrapped as an object
        // type and a single letter stays primitive, e.g. java/lang/Object gives
        // "...)Ljava/lang/Object;" and V gives "...)V".
        val descriptor = StringBuilder().append(functionName).append('(')
            .append(parameterTypes.joinToString("", transform = DescriptorTransform))
            .append(')').append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        val internalName = first as String
        val key = "$internalName.$descriptor"
        val returnQualifiers = builder.returnType.second
        val parameterQualifiers = parameters.map { it.second }
        signatures.put(key, FunctionEnhancement(returnQualifiers, parameterQualifiers, builder.label))
    }

    suspend fun getProfile(): Any? {
        // Reads the single row with id 1; the query takes no arguments.
        val query = Query.acquire("SELECT * FROM profile WHERE id = 1", 0)
        val signal = CancellationSignal()
        return queryOnDatabase(first as Database, signal, SingleQueryTask(this, query, 1))
    }

    fun onInvalidated(tables: Set<*>) {
        (second as ChannelSink).trySend(Unit)
    }

    suspend fun saveProfile(profile: ProfileEntity): Any? {
        return runOnDatabase(first as Database, EntityTask(this, 12, profile))
    }

    fun stopWork(workSpecId: WorkSpecId, reason: Int) {
        // Stopping is handed to the task executor instead of running in the caller.
        val runnable = StopWorkRunnable(first as Processor, workSpecId, false, reason)
        (second as TaskExecutor).execute(runnable)
    }
}
