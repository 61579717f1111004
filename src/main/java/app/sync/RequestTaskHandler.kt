/*
 * Bridges OkHttp-style callbacks into a suspended coroutine and acts as a one-argument function
 * whose behaviour is chosen by an integer case id. The constructor values `target` and `state`
 * have no fixed type: each branch of `invoke` casts them, and its argument, to what that branch
 * needs. Some branches do network side work, such as building an authenticated POST request with a
 * JSON body or cancelling a call. Others resolve classes, methods and enum entries by name through
 * the reflection components held in the context payload. The rest update UI state, decide
 * annotation applicability, pick qualifiers by index, or report conflicts.
 */
package app.sync

import app.common.AppHelpers
import app.data.LeaderboardEntry
import app.data.dao.FlashcardReviewDao
import app.data.dao.FontRequest
import app.http.RequestBuilder
import app.http.content.OutgoingBody
import app.http.spec.MediaTypes
import app.http.spec.RequestMethod
import app.http.typing.BodyTyping
import app.net.HttpCallback
import app.net.HttpResponse
import app.net.connection.HttpCall
import app.presentation.jobs.CardRemovalFilter
import app.presentation.jobs.NoteGenRow
import app.reflect.annotations.AnnotationInfo
import app.reflect.builtins.BuiltinNames
import app.reflect.builtins.BuiltinTypes
import app.reflect.components.ModuleHolder
import app.reflect.deserialized.DeserializedClass
import app.reflect.deserialized.LazyAnnotations
import app.reflect.descriptors.AnnotationLoader
import app.reflect.descriptors.DescriptorFactory
import app.reflect.descriptors.PropertyDescriptorLike
import app.reflect.header.HeaderKind
import app.reflect.holders.FoundModuleData
import app.reflect.javaclass.ClassIds
import app.reflect.javaclass.ClassInfo
import app.reflect.javaclass.ClassWrapper
import app.reflect.loading.ReflectionHelper
import app.reflect.lookup.ModuleLookup
import app.reflect.metadata.MetadataVersion
import app.reflect.names.ClassKey
import app.reflect.names.Identifier
import app.reflect.proto.EnumEntryData
import app.reflect.qualifiers.AnnotationArguments
import app.reflect.qualifiers.Bounds
import app.reflect.runtime.ClassDescriptorLike
import app.reflect.scopes.ClassLookupNode
import app.reflect.scopes.ModuleData
import app.reflect.scopes.ProcessorState
import app.reflect.scopes.Request
import app.reflect.scopes.RequestHolder
import app.reflect.scopes.ResultHolder
import app.reflect.scopes.SourceAnnotation
import app.reflect.storage.ImplKey
import app.reflect.storage.LockStorage
import app.reflect.symbols.CallableSymbol
import app.reflect.symbols.ClassSymbol
import app.reflect.symbols.EmptySource
import app.reflect.synthetic.SyntheticParts
import app.reflect.types.TypeLike
import app.renlatia.EnhancementScope
import app.renlatia.QualifierMap
import app.renlatia.TypeEnhancementContext
import app.renlatia.RenlaTia
import app.ui.compose.ContentTypeSupport
import app.ui.compose.StateHolder
import app.ui.compose.SupabaseSessionProvider
import app.ui.screens2.ScreenComposables
import app.ui.screens4.ColorSchemeFactory
import app.ui.support.ClientServices
import app.ui.support.CoroutinesResultsKt
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.reflect.typeOf

/**
 * `caseId` picks the branch of `invoke`. `target` and `state` are read only through the casts that
 * branch makes, so a combination built for another case fails with ClassCastException when
 * invoked. When this object is used as an HttpCallback, `state` must be a
 * Continuation<HttpResponse>.
 */
class RequestTaskHandler(
    val target: Any?,
    val caseId: Int,
    val state: Any?
) : (Any?) -> Any?, HttpCallback {

    // ── Callback ──────────────────────────────────────────────────────────────

    override fun onFailure(call: HttpCall, e: IOException) {
        // A failure on a call that was already cancelled does not resume the continuation here.
        // Every other failure resumes it exactly once, with the IOException.
        if (!call.canceled) (state as Continuation<HttpResponse>).resumeWith(Result.failure(e))
    }

    /**
     * Resumes with success whether or not the call was cancelled. Closing the response is then up
     * to the resumed coroutine.
     */
    override fun onResponse(
        call: HttpCall,
        response: HttpResponse
    ) {
        (state as Continuation<HttpResponse>).resumeWith(Result.success(response))
    }

    /**
     * The return value depends on the branch: Unit for side-effect cases, a descriptor or null for
     * lookups, a Boolean for case 7 and a RenlaTia for case 8.
     */
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                val requestBuilder = p as RequestBuilder
                // Case 0 configures a request for a POST whose JSON body is the string held in
                // `state`.
                requestBuilder.method = RequestMethod.Post
                ScreenComposables.header(requestBuilder, "apikey", "YOUR_SUPABASE_ANON_KEY")
                // The session can be null (no signed-in user). In that case no Authorization
                // header is added and only the apikey header goes out.
                val sessionProvider =
                    ClientServices.auth((target as FetchContext).client) as SupabaseSessionProvider
                val session = sessionProvider.currentSession()
                val accessToken = session?.accessToken
                if (accessToken != null) {
                    ScreenComposables.header(
                        builder = requestBuilder,
                        name = "Authorization",
                        value = "Bearer $accessToken"
                    )
                }
                // This PostgREST preference asks the server to merge rows that collide on an
                // existing key, instead of rejecting the insert.
                ScreenComposables.header(requestBuilder, "Prefer", "resolution=merge-duplicates")
                ContentTypeSupport.contentType(requestBuilder, MediaTypes.Json)
                // The JSON text in `state` is encoded as UTF-8 to match the JSON content type set
                // just above.
                val bytes = (state as String).toByteArray(Charsets.UTF_8)
                val body: Any = bytes
                if (body is OutgoingBody) {
                    requestBuilder.body = bytes
                    requestBuilder.setBodyType(null)
                } else {
                    requestBuilder.body = bytes
                    val bodyClass = ByteArray::class
                    // If `typeOf` throws, the type falls back to null, so BodyTyping still
                    // receives the body class and the builder.
                    val bodyType = try {
                        typeOf<ByteArray>()
                    } catch (_: Throwable) {
                        null
                    }
                    BodyTyping.apply(bodyClass, bodyType, requestBuilder)
                }
                return Unit
            }

            1 -> {
                val name = p as Identifier
                val scope = target as ProcessorState
                // Names are tried in a fixed order: declared nested classes, then generated
                // classes, then enum entries. A name found in an earlier set never reaches the
                // later checks, even when that earlier lookup yields nothing.
                val isNestedClass = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
                val owner = scope.ownerDescriptor
                val context = state as FontRequest
                if (isNestedClass) {
                    val classFinder = (context.payload as ModuleHolder).classFinder
                    // The `!!` requires the owner to have a class key; an owner without one throws
                    // NullPointerException here.
                    val containingClassKey = ModuleLookup.classKeyOf(owner)!!
                    val classKey: ClassKey = containingClassKey.nested(name)
                    // The binary name uses '$' between nesting levels. For example, relative name
                    // "Outer.Inner" in package "a.b" becomes "a.b.Outer$Inner", and in the root
                    // package just "Outer$Inner".
                    val className: String = classKey.relativeName.asString().replace('.', '$')
                    val packageName = classKey.packageName
                    val binaryName = if (!packageName.isRoot()) {
                        "${packageName.asString()}.${className}"
                    } else {
                        className
                    }
                    val clazz: Class<*>? =
                        AppHelpers.tryLoadClass(classFinder.value as ClassLoader, binaryName)
                    val wrappedClass = if (clazz != null) {
                        ClassWrapper(clazz)
                    } else {
                        null
                    }
                    // If the class loader cannot find the class, control falls through to the
                    // final null instead of trying the generated or enum lookups.
                    if (wrappedClass != null) {
                        return ClassLookupNode(context, owner, wrappedClass, null)
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    // Generated symbols are gathered into a set, so identical results collapse
                    // into one. Two or more distinct classes for one name raise an error, and none
                    // falls through to null.
                    val generated = buildSet<ClassSymbol> {
                        ((context.payload as ModuleHolder).syntheticPartsProvider as SyntheticParts)
                            .generateNestedClass(owner, name, this, context)
                    }
                    val size = generated.size
                    if (size != 0) {
                        if (size != 1) {
                            error("Multiple classes with same name are generated: $generated")
                        }
                        return generated.single()
                    }
                } else {
                    // The enum-entry index maps each entry name to its class info. A name absent
                    // from the index yields null.
                    val enumEntry = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ClassInfo?
                    if (enumEntry != null) {
                        val storage = (context.payload as ModuleHolder).storageManager
                        val members = ModuleData(scope, 2)
                        val memberScope = ImplKey(storage as LockStorage, members)
                        val components = context.payload as ModuleHolder
                        // The entry descriptor takes its annotations and its source element from
                        // the same class info.
                        return DescriptorFactory.createEnumEntry(
                            components.storageManager,
                            scope.ownerDescriptor,
                            name,
                            memberScope,
                            ColorSchemeFactory.annotationsOf(context, enumEntry),
                            components.sourceElementFactory.source(enumEntry)
                        )
                    }
                }
                return null
            }

            2 -> {
                val name = p as Identifier
                val property = target as PropertyDescriptorLike
                // Case 2: a property whose own name matches is returned alone. Otherwise the own
                // methods come first, followed by those from supertypes, with duplicates kept.
                return if (property.getName() == name) {
                    listOf(property)
                } else {
                    val scope = state as ProcessorState
                    scope.findOwnMethods(name) + scope.findSupertypeMethods(name)
                }
            }

            3 -> {
                val request = p as Request
                val holder = target as RequestHolder
                // Case 3 resolves a class directly inside the holder's package: the key combines
                // the package name with the requested simple name.
                val classKey = ClassKey(holder.packageFragment.fqName, request.name)
                val requestContext = holder.context
                val context = state as FontRequest
                val javaClass = request.javaClass
                // The class file is found one of two ways: by loading a given Java class and
                // reading its Kotlin class file, or by looking the key up in the class-file
                // finder. Any missing step yields null.
                val foundModuleData: FoundModuleData? = if (javaClass != null) {
                    // A Java class was given: load its class file through the finder's class loader
                    val classFileFinder = (context.payload as ModuleHolder).classFileFinder
                    val fqName = javaClass.fqName()
                    if (fqName != null) {
                        val clazz = AppHelpers.tryLoadClass(classFileFinder.classLoader as ClassLoader, fqName.asString())
                        if (clazz != null) {
                            val foundClassFile = ReflectionHelper.kotlinClassOf(clazz)
                            if (foundClassFile != null) {
                                FoundModuleData(7, foundClassFile)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    // No Java class given: look the class file up by its key
                    (context.payload as ModuleHolder).classFileFinder.findClassFile(classKey, MetadataVersion.DEFAULT)
                }
                val classDescriptorLike =
                    if (foundModuleData != null) foundModuleData.value as ClassDescriptorLike? else null
                val key2 = if (classDescriptorLike != null) {
                    ClassIds.of(classDescriptorLike.klass)
                } else {
                    null
                }
                // Nested and local classes are rejected, so only top-level classes of this package
                // resolve here. For example, relative name "Outer.Inner" has parent "Outer", which
                // is not root, so the result is null.
                if (key2 != null && (!key2.relativeName.parent().isRoot() || key2.isLocal)) {
                    return null
                }

                // There are three outcomes. Found means a descriptor was deserialized. Other means
                // a class file exists but its header kind is not CLASS. Unknown means no class
                // file was found or deserialization produced nothing.
                var lookup: ResultHolder = ResultHolder.Unknown
                if (classDescriptorLike != null) {
                    // A CLASS header whose data cannot be read or deserialized leaves the result
                    // Unknown, which falls back to the class-loader path below.
                    if (classDescriptorLike.header.kind == HeaderKind.CLASS) {
                        val descriptorResolver = (requestContext.payload as ModuleHolder).descriptorResolver
                        val classData = descriptorResolver.readClassData(classDescriptorLike)
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            descriptorResolver.components().classDeserializer
                                .deserializeClass(ClassIds.of(classDescriptorLike.klass), classData)
                        }
                        if (descriptor != null) {
                            lookup = ResultHolder.Found(descriptor)
                        }
                    } else {
                        lookup = ResultHolder.Other
                    }
                }
                return when (lookup) {
                    is ResultHolder.Found -> lookup.descriptor
                    is ResultHolder.Other -> null
                    is ResultHolder.Unknown -> {
                        // Prefers the Java class from the request. Only without one does it load
                        // by binary name, built the same way as in case 1.
                        val resolvedClass = javaClass ?: run {
                            val classFinder = (context.payload as ModuleHolder).classFinder
                            val className: String = classKey.relativeName.asString().replace('.', '$')
                            val packageName = classKey.packageName
                            val binaryName = if (!packageName.isRoot()) {
                                "${packageName.asString()}.${className}"
                            } else {
                                className
                            }
                            val clazz: Class<*>? =
                                AppHelpers.tryLoadClass(classFinder.value as ClassLoader, binaryName)
                            if (clazz != null) {
                                ClassWrapper(clazz)
                            } else {
                                null
                            }
                        }
                        if (resolvedClass != null) {
                            val fqName = resolvedClass.fqName()
                            if (fqName != null && !fqName.isRoot()) {
                                val packageFragment = holder.packageFragment
                                // The loaded class is accepted only if it sits directly in this
                                // fragment's package. For example, "a.b.C" matches fragment "a.b",
                                // but "a.b.c.D" does not.
                                if (fqName.parent() == packageFragment.fqName) {
                                    return ClassLookupNode(context, packageFragment, resolvedClass, null)
                                }
                            }
                        }
                        null
                    }
                }
            }

            4 -> {
                // Case 4 ignores the cause it is given and cancels the call. Any throwable from
                // `cancel` is dropped, so this handler never throws to its caller.
                p as Throwable?
                try {
                    (target as HttpCall).cancel()
                } catch (_: Throwable) {
                }
                return Unit
            }

            5 -> {
                p as String
                // Case 5 ignores the string argument and writes the entry's username into the
                // state holder.
                val username = (target as LeaderboardEntry).username
                (state as StateHolder<String>).setValue(username)
                return Unit
            }

            6 -> {
                // The number is converted with `toInt`, so a fractional or wider value is
                // truncated before the filter is built for this row's id.
                val intValue = (p as Number).toInt()
                val id = (state as NoteGenRow).id
                val model = target as NoteFlashcardGenViewModel
                model.updateCardsById(id, CardRemovalFilter(intValue))
                return Unit
            }

            7 -> {
                // The result stays false unless one of the checks below sets it or returns true
                // early.
                var z = false
                val type = (state as TypeEnhancementContext).type
                val scope = target as EnhancementScope
                val annotation = p as AnnotationInfo
                // A source annotation counts immediately if it is marked as always type-use, or if
                // the scope applies to type parameter bounds.
                if (annotation is SourceAnnotation) {
                    if (annotation.alwaysTypeUse) {
                        return true
                    }
                    if (scope.applicability as Bounds == Bounds.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Otherwise it counts only when the type's classifier is a primitive and the
                // annotation carries a Target argument that lists TYPE. A missing or empty target
                // list leaves the result false.
                if (type != null) {
                    val classifier = (type as TypeLike).typeConstructor().declarationDescriptor()
                    if (classifier != null && BuiltinTypes.primitiveTypeOf(classifier) != null) {
                        val targetArgument = AnnotationArguments.find(annotation, BuiltinNames.TARGET_ANNOTATION)
                        if (targetArgument != null) {
                            val targets = AnnotationArguments.enumNames(targetArgument, false)
                            if (targets.isNotEmpty()) {
                                // Only an explicit TYPE target counts
                                z = targets.any { it == "TYPE" }
                            }
                        }
                    }
                }
                return z
            }

            // Qualifiers for a type position are taken in order: the map's own entry at the index,
            // then the defaults array, then RenlaTia.DEFAULT.
            8 -> {
                // Example: with no own entry and defaults of size 2, index 1 returns defaults[1]
                // and index 2 returns DEFAULT. A negative index skips the defaults but is still
                // looked up in the map.
                val index = (p as Number).toInt()
                val src = target as QualifierMap?
                if (src != null) {
                    val ownRenlaTia = src.qualifiers?.get(index)
                    if (ownRenlaTia != null) {
                        return ownRenlaTia
                    }
                }
                if (index >= 0) {
                    val defaults = state as Array<RenlaTia>
                    if (index < defaults.size) {
                        return defaults[index]
                    }
                }
                return RenlaTia.DEFAULT
            }

            9 -> {
                // The symbol captured in `state` is reported as the first of the pair and the
                // invoke argument as the second.
                val second = p as CallableSymbol
                val strategy = target as CoroutinesResultsKt
                val first = state as CallableSymbol
                strategy.reportConflict(first, second)
                return Unit
            }

            else -> {
                // This branch handles every case id other than 0 through 9, resolving an enum
                // entry of a deserialized class by name.
                val name = p as Identifier
                val helper = target as FlashcardReviewDao

                // Retrieve declaration by name
                val entry = (helper.entriesByName as LinkedHashMap<*, *>)[name] as EnumEntryData?
                if (entry != null) {
                    // For a known name, it builds an entry descriptor whose annotations load
                    // lazily through the owner's storage manager and which has no source element.
                    val owner = state as DeserializedClass
                    return DescriptorFactory.createEnumEntry(
                        owner.context.components.storageManager,
                        owner,
                        name,
                        helper.memberNames as ImplKey,
                        LazyAnnotations(
                            owner.context.components.storageManager,
                            AnnotationLoader(owner, entry, false, 14)
                        ),
                        EmptySource.INSTANCE
                    )
                }
                // Names that are not enum entries of this class yield null.
                return null
            }
        }
    }
}
