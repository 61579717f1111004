/*
 * Zero-argument action that does one of two unrelated jobs, chosen by the constructor that built
 * it. The view-model form retries flashcard generation for one note row. The KTypeImpl form works
 * out the Java type of the type argument at argIndex. For an array it returns the component type.
 * For a generic array it returns the component, but only for index 0. For a parameterized type it
 * returns the argument, with a wildcard reduced to one of its bounds.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import kotlinx.coroutines.launch
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class FlashcardGenAction private constructor(
    private val caseIndex: Int,
    private val owner: Any,
    private val argIndex: Int,
    private val typeRef: Any,
) : () -> Any? {
    /**
     * The row is stored in typeRef and the view model in owner. argIndex is only passed on to the
     * retry coroutine.
     */
    constructor(viewModel: NoteFlashcardGenViewModel, row: NoteGenRow, argIndex: Int) : this(0, viewModel, argIndex, row)
    constructor(type: KTypeImpl, index: Int, arguments: Lazy<List<Type>>) : this(1, type, index, arguments)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val row = typeRef as NoteGenRow
                val noteId = row.id
                val model = owner as NoteFlashcardGenViewModel
                val s = model.mutableState.value
                // A retry is ignored while any generation or save is running. The row is then
                // looked up again by id, so the status checked is the current one rather than the
                // captured row's.
                if (s.isGenerating || s.isSaving) return Unit
                val r = s.rows.firstOrNull { it.id == noteId } ?: return Unit
                // A coroutine is launched only when the row has FAILED and a pending job is
                // recorded for that note; otherwise nothing happens.
                if (r.status == CardStatus.FAILED) {
                    val job = model.pendingJobsByNote[noteId]
                    if (job != null) {
                        model.viewModelScope.launch(block = FlashcardGenRetryCoroutine(model, job, argIndex, noteId))
                    }
                }
                return Unit
            }
            else -> {
                val f = owner as KTypeImpl
                // If computeJavaType is null, the null value matches no branch below and reaches
                // the throwing else branch.
                val javaType = f.computeJavaType?.invoke()
                return when (javaType) {
                    is Class<*> -> {
                        // For a plain Class, an array yields its component type and any other
                        // class yields Any's Java class.
                        val classType = if (javaType.isArray) javaType.componentType else Any::class.java
                        classType
                    }
                    is GenericArrayType -> {
                        if (argIndex == 0) { javaType.genericComponentType } else throw TypeReflectionError("Array type has been queried for a non-0th argument: $f")
                    }
                    is ParameterizedType -> {
                        @Suppress("UNCHECKED_CAST")
                        val type = (typeRef as Lazy<List<Type>>).value[argIndex]
                        when {
                            type is WildcardType -> {
                                // A wildcard "? super T" yields its lower bound T. A wildcard "?
                                // extends T" yields T, and a bare "?" yields Object, its first
                                // upper bound.
                                type.lowerBounds.firstOrNull() ?: type.upperBounds.first()
                            }
                            else -> type
                        }
                    }
                    else -> throw TypeReflectionError("Non-generic type has been queried for arguments: $f")
                }
            }
        }
    }
}
