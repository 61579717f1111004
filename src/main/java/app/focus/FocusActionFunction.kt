/*
 * Routes a parameterless invoke() to one of many actions chosen by id, and each action casts the
 * bound receiver to the type it works on. The actions cover view focus and content capture,
 * app-update prompts and settings intents, flashcard and notes filter resets, and a focus-state
 * refresh pass. Ids 0 and 2 return what their last call yields, and every other branch returns
 * Unit. The refresh pass (id 20) drains three collections of the receiver in a fixed order. Nodes
 * in e add targets to c, nodes in d then decide which of those targets also go into f, and each
 * attached target in c is then refreshed and dispatched.
 */
package app.focus

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession

import app.presentation.jobs.AppUpdateUiState
import app.state.UpdateAction
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel

/**
 * Bound function reference without parameters; [id] selects the referenced member.
 */
class FocusActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val id: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature),
    l5.a_2 {
    /**
     * Every cast assumes the receiver that was bound for that id. A wrong pairing throws
     * ClassCastException before any side effect happens.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val view = receiver as View
                // I0.g_2.a(view, 1) runs only on API 30 and above. The content-capture lookup
                // below is limited to API 29 and above, the level where ContentCaptureSession
                // exists.
                if (Build.VERSION.SDK_INT >= 30) {
                    I0.g_2.a(view, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    // The result of I0.d_2 becomes the return value of invoke. When no session
                    // exists, or below API 29, invoke returns null.
                    val contentCaptureSession: ContentCaptureSession? = I0.f_2.a(view)
                    if (contentCaptureSession != null) {
                        I0.d_2(contentCaptureSession, view)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            1 -> {
                val view = receiver as F0.A_2
                // clearFocus is called only when the view itself or one of its descendants holds
                // focus.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
                Unit
            }
            // Unlike most branches, this one returns whatever w() yields instead of Unit.
            2 -> (receiver as F0.A_2).w()
            3 -> {
                val vm = receiver as AppUpdateViewModel
                val updateUrl = "https://updates.example/app.html"
                val ctx = vm.installHelper.context
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not
                // an Activity, and installHelper.context is not guaranteed to be one.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // runCatching swallows any failure, such as no installed app being able to view
                // the link. The action then does nothing instead of crashing.
                runCatching { ctx.startActivity(intent) }
                Unit
            }
            4 -> {
                val vm = receiver as AppUpdateViewModel
                val state = vm.mutableState.value

                // Dismissing a mandatory update is a no-op, so the state is left unchanged in that
                // case.
                if (!state.mandatory) {
                    // This matches on the enum ordinal and not on named constants. Reordering the
                    // phase enum therefore changes which phases snooze, which only reset, and
                    // which (ordinals 0 and 3 among them) keep the current state.
                    when (state.phase.ordinal) {
                        1 -> {
                            // Snooze for 3 days
                            val info = state.info
                            if (info != null) {
                                // 3 * 24 * 60 * 60 * 1000L = 259,200,000 ms. The 1000L factor
                                // makes the product a Long before it is added to
                                // currentTimeMillis.
                                val threeDaysMs = 3 * 24 * 60 * 60 * 1000L
                                // The offered versionCode is stored together with the deadline.
                                // apply() updates the in-memory preferences at once and writes
                                // them to disk asynchronously. When info is null nothing is
                                // stored, but the state is still reset below.
                                vm.prefs.sharedPreferences
                                    .edit()
                                    .putInt("snoozed_version_code", info.versionCode)
                                    .putLong("snoozed_until", System.currentTimeMillis() + threeDaysMs)
                                    .apply()
                            }
                            vm.mutableState.value = AppUpdateUiState()
                        }
                        2, 4, 5, 6 -> {
                            // These phases go back to a default AppUpdateUiState without recording
                            // a snooze.
                            vm.mutableState.value = AppUpdateUiState()
                        }
                    }
                }
                Unit
            }
            // Ids 5 and 6 forward straight to the view model's download and install calls, which
            // id 8 reuses as well.
            5 -> {
                (receiver as AppUpdateViewModel).startDownload()
                Unit
            }
            6 -> {
                (receiver as AppUpdateViewModel).installUpdate()
                Unit
            }
            7 -> {
                val vm = receiver as AppUpdateViewModel
                val ctx = vm.installHelper.context
                // The package: URI scopes the settings screen to this app's own
                // install-from-unknown-sources permission.
                val intent =
                    Intent(
                        android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:${ctx.packageName}"),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val result = runCatching { ctx.startActivity(intent) }
                // If the scoped intent fails to start, one retry opens the generic settings
                // screen. A failure of that retry is ignored as well.
                if (result.isFailure) {
                    // Without the package URI as a fallback
                    val fallbackIntent =
                        Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    runCatching { ctx.startActivity(fallbackIntent) }
                }
                Unit
            }
            8 -> {
                val vm = receiver as AppUpdateViewModel
                // Download and Install reuse the calls behind ids 5 and 6. A null primaryAction
                // does nothing.
                when (vm.mutableState.value.primaryAction) {
                    UpdateAction.Download -> vm.startDownload()
                    UpdateAction.Install -> vm.installUpdate()
                    null -> Unit
                }
                Unit
            }
            9 -> {
                val vm = receiver as FlashcardsViewModel
                // The subject selection is set to null and the tag selection is replaced with
                // Y4.y_2.l in the same step.
                vm.selectedSubjectIds.value = null
                vm.selectedTagIds.value = Y4.y_2.l
                Unit
            }
            // Ids 10 and 11 run the same session reset.
            10, 11 -> {
                (receiver as FlashcardsViewModel).resetSession()
                Unit
            }
            12 -> {
                val viewModel = receiver as FlashcardsViewModel
                val s = viewModel.sessionState.value
                // The back side is shown only when the queue is non-empty and currentIndex points
                // inside it. For example, with 3 cards and currentIndex 3 the state is left as it
                // is.
                if (s.queue.isNotEmpty() && s.currentIndex < s.queue.size) {
                    // copy keeps every other session field and changes only isShowingBack.
                    viewModel.sessionState.value =
                        viewModel.sessionState.value.copy(
                            isShowingBack = true,
                        )
                }
                Unit
            }
            // Only the subject filter is cleared here. Search query and tag selection stay as they
            // are.
            13 -> {
                (receiver as NotesViewModel).subjectFilter.value = null
                Unit
            }
            14 -> {
                val viewModel = receiver as NotesViewModel
                // Unlike id 13, this resets the search query, the subject filter and the tag
                // selection together.
                viewModel.searchQuery.value = ""
                viewModel.subjectFilter.value = null
                viewModel.selectedTagIds.value = Y4.y_2.l
                Unit
            }
            // Ids 15 to 17 set the receiver's d value: id 15 sets it to true, and ids 16 and 17
            // set it to false.
            15 -> {
                (receiver as V1.S_2).d.value = true
                Unit
            }
            16, 17 -> {
                (receiver as V1.S_2).d.value = false
                Unit
            }
            // Ids 18 and 19 both call e() on the receiver.
            18, 19 -> {
                (receiver as c.t_2).e()
                Unit
            }
            // The three passes below must run in this order. The first fills focusTargets, the
            // second reads focusTargets and fills invalidatedTargets, and the third reads both.
            20 -> {
                val focusTargetSaveableStateHolder = receiver as k0.e_2
                val focusTargets = focusTargetSaveableStateHolder.c
                val invalidatedTargets = focusTargetSaveableStateHolder.f

                // Properties nodes: collect the focus targets of each node and of its children.
                val propertiesNodes = focusTargetSaveableStateHolder.e
                // Each collection is read through an element array b and a metadata array a of
                // Longs. Each Long packs eight one-byte slot markers, and a slot's element sits at
                // index groupIndex * 8 + slot.
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // lastIndex is metadata.size - 2, so a metadata array with fewer than two entries
                // skips the pass. For size 3, groups 0 and 1 are visited.
                val propertiesLastIndex = propertiesMetadata.size - 2
                if (propertiesLastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slots = propertiesMetadata[groupIndex]
                        // Skips groups without any occupied slot.
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            // slotCount is 8 for every group before lastIndex and 7 for the last
                            // one. Example: for groupIndex 0 and lastIndex 2, (-2).inv() is 1 and
                            // 1 ushr 31 is 0, giving 8. For groupIndex 2, (0).inv() is -1 and -1
                            // ushr 31 is 1, giving 7.
                            val slotCount = 8 - ((groupIndex - propertiesLastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte below 128, with its high bit clear, marks an occupied
                                // slot. Shifting slots right by 8 after each slot brings the next
                                // marker down.
                                if ((slots and 0xffL) < 128L) {
                                    // The double cast requires each stored element to be both a
                                    // k0.l_2 and an f0.p_2.
                                    val node = propertiesElements[(groupIndex shl 3) + slot] as k0.l_2 as f0.p_2
                                    val head = node.l
                                    // A node whose head.x is false is skipped entirely and
                                    // contributes no targets.
                                    if (head.x) {
                                        // This walks node's own chain from head. k0.r_2 nodes are
                                        // added to focusTargets. An E0.n_2 whose n has the 0x400
                                        // bit is expanded into its flagged delegates, found by
                                        // starting at z and following the q links.
                                        var current: f0.p_2? = head
                                        var stack: V.d_2? = null
                                        while (current != null) {
                                            if (current is k0.r_2) {
                                                focusTargets.a(current)
                                            } else if ((current.n and 0x400) != 0 && current is E0.n_2) {
                                                var delegate: f0.p_2? = current.z
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.n and 0x400) != 0) {
                                                        // With exactly one flagged delegate, the walk moves
                                                        // into it directly. From the second one on, the
                                                        // first delegate (held in current) and every later
                                                        // flagged delegate are pushed onto stack, which is
                                                        // only allocated at that point, with an initial
                                                        // capacity of 16.
                                                        count++
                                                        if (count == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = V.d_2(arrayOfNulls<f0.p_2>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.q
                                                }
                                                // A count of 1 restarts the loop on that delegate
                                                // without touching stack. A count of 0, or more than
                                                // 1, falls through to take the next node from stack.
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // E0.f_2.f(stack) supplies the next node to visit. The
                                            // walk ends when it returns null.
                                            current = E0.f_2.f(stack)
                                        }
                                        val attached = node.l
                                        // node.l is read again and must still have x set, or the
                                        // visit of its descendants throws IllegalStateException.
                                        if (!attached.x) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // branches is the work stack for the descendant visit. It
                                        // starts with attached.q, or, when q is null, with
                                        // whatever E0.f_2.b adds for attached.
                                        val branches = V.d_2(arrayOfNulls<f0.p_2>(16))
                                        val child = attached.q
                                        if (child == null) {
                                            E0.f_2.b(branches, attached)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            // The visit takes the most recently pushed node, so it
                                            // runs depth-first.
                                            val popped = branches.n(branches.n - 1) as f0.p_2
                                            // When popped.o lacks the 0x400 bit, popped is not
                                            // examined itself. E0.f_2.b(branches, popped) adds
                                            // further nodes from it to the work stack instead.
                                            if ((popped.o and 0x400) == 0) {
                                                E0.f_2.b(branches, popped)
                                                continue
                                            }
                                            var branch: f0.p_2? = popped
                                            // This scans popped and its q successors for the first
                                            // node whose n has the 0x400 bit and runs the same
                                            // delegate walk from that node. Nodes after it in the
                                            // chain, and its descendants, are not pushed from
                                            // here.
                                            while (branch != null) {
                                                if ((branch.n and 0x400) != 0) {
                                                    var branchStack: V.d_2? = null
                                                    while (branch != null) {
                                                        // This is the same target collection and delegate
                                                        // expansion as on node's own chain, using its own
                                                        // lazily created branchStack.
                                                        if (branch is k0.r_2) {
                                                            focusTargets.a(branch)
                                                        } else if ((branch.n and 0x400) != 0 && branch is E0.n_2) {
                                                            var delegate: f0.p_2? = branch.z
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.n and 0x400) != 0) {
                                                                    count++
                                                                    if (count == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = V.d_2(arrayOfNulls<f0.p_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.b(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.q
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = E0.f_2.f(branchStack)
                                                    }
                                                    // The break leaves the q scan once one flagged node
                                                    // has been handled.
                                                    break
                                                }
                                                branch = branch.q
                                            }
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            // A group with fewer than 8 slots is the last one, so the scan ends
                            // there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // This catches the case where the last group was skipped by the occupancy
                        // check, so the slotCount break never ran.
                        if (groupIndex == propertiesLastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
                // b() is called on propertiesNodes only after every element has been visited. Its
                // g() result is checked at the end of this branch.
                propertiesNodes.b()

                // Event nodes: refresh the focus state unless one of their targets is processed below.
                val eventNodes = focusTargetSaveableStateHolder.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastIndex = eventMetadata.size - 2
                if (eventLastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slots = eventMetadata[groupIndex]
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            val slotCount = 8 - ((groupIndex - eventLastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(groupIndex shl 3) + slot] as k0.c_2
                                    val node = eventNode as f0.p_2
                                    val head = node.l
                                    // A node whose head.x is false gets Inactive directly, without
                                    // any walk.
                                    if (!head.x) {
                                        eventNode.j(k0.q_2.Inactive)
                                    } else {
                                        // requiresUpdate becomes true once a second k0.r_2 is
                                        // found, and focusTarget keeps the last target seen.
                                        // invalidateFocusEvent becomes false as soon as a found
                                        // target is already in focusTargets.
                                        var requiresUpdate = false
                                        var focusTarget: k0.r_2? = null
                                        var stack: V.d_2? = null
                                        var invalidateFocusEvent = true
                                        var current: f0.p_2? = head
                                        while (current != null) {
                                            if (current is k0.r_2) {
                                                if (focusTarget != null) {
                                                    requiresUpdate = true
                                                }
                                                // A target collected in the first pass is also added
                                                // to invalidatedTargets. The third pass then
                                                // dispatches it even if its state has not changed,
                                                // and this event node is not updated here.
                                                if (focusTargets.c(current)) {
                                                    invalidatedTargets.a(current)
                                                    invalidateFocusEvent = false
                                                }
                                                focusTarget = current
                                            } else if ((current.n and 0x400) != 0 && current is E0.n_2) {
                                                var delegate: f0.p_2? = current.z
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.n and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = V.d_2(arrayOfNulls<f0.p_2>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.q
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            current = E0.f_2.f(stack)
                                        }
                                        val attached = node.l
                                        if (!attached.x) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = V.d_2(arrayOfNulls<f0.p_2>(16))
                                        val child = attached.q
                                        if (child == null) {
                                            E0.f_2.b(branches, attached)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            val popped = branches.n(branches.n - 1) as f0.p_2
                                            if ((popped.o and 0x400) == 0) {
                                                E0.f_2.b(branches, popped)
                                            } else {
                                                var branch: f0.p_2? = popped
                                                while (branch != null) {
                                                    if ((branch.n and 0x400) != 0) {
                                                        var branchStack: V.d_2? = null
                                                        while (branch != null) {
                                                            // Targets found among the descendants count the same
                                                            // way as targets on the node's own chain, both for
                                                            // requiresUpdate and for invalidation.
                                                            if (branch is k0.r_2) {
                                                                if (focusTarget != null) {
                                                                    requiresUpdate = true
                                                                }
                                                                if (focusTargets.c(branch)) {
                                                                    invalidatedTargets.a(branch)
                                                                    invalidateFocusEvent = false
                                                                }
                                                                focusTarget = branch
                                                            } else if ((branch.n and 0x400) != 0 && branch is E0.n_2) {
                                                                var delegate: f0.p_2? = branch.z
                                                                var count = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.n and 0x400) != 0) {
                                                                        count++
                                                                        if (count == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = V.d_2(arrayOfNulls<f0.p_2>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.b(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.q
                                                                }
                                                                if (count == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = E0.f_2.f(branchStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.q
                                                }
                                            }
                                        }
                                        // Example: if targets A and B are found and neither is in
                                        // focusTargets, the state comes from k0.d_2.o(eventNode).
                                        // If only A is found, A.P0() is used, and if none is found
                                        // the state is Inactive.
                                        if (invalidateFocusEvent) {
                                            eventNode.j(
                                                if (requiresUpdate) {
                                                    k0.d_2.o(eventNode)
                                                } else if (focusTarget != null) {
                                                    focusTarget.P0()
                                                } else {
                                                    k0.q_2.Inactive
                                                },
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == eventLastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
                // eventNodes.b() is called after the pass, and eventNodes is checked with g() at
                // the end like the other collections.
                eventNodes.b()

                // Focus targets: refresh each attached target and dispatch when its state changed.
                val targetElements = focusTargets.b
                val targetMetadata = focusTargets.a
                val targetLastIndex = targetMetadata.size - 2
                if (targetLastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slots = targetMetadata[groupIndex]
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            val slotCount = 8 - ((groupIndex - targetLastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(groupIndex shl 3) + slot] as k0.r_2
                                    // Targets whose x is false are neither refreshed nor
                                    // dispatched.
                                    if (target.x) {
                                        // previousState is read before S0() so that any change
                                        // made by S0 can be detected. A change, or membership in
                                        // invalidatedTargets from the event pass, leads to
                                        // k0.d_2.A(target).
                                        val previousState = target.P0()
                                        target.S0()
                                        if (previousState != target.P0() || invalidatedTargets.c(target)) {
                                            k0.d_2.A(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == targetLastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
                // focusTargets and invalidatedTargets get b() only after the dispatch loop,
                // because that loop still reads invalidatedTargets.
                focusTargets.b()
                invalidatedTargets.b()
                // The holder's b callback runs after all three passes. Each collection is then
                // tested with g(), and a false result is reported through u2.c_2.m0 with a message
                // naming that collection.
                focusTargetSaveableStateHolder.b
                    .invoke()
                if (!propertiesNodes.g()) {
                    u2.c_2.m0("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    u2.c_2.m0("Unprocessed FocusEvent nodes")
                }
                if (!focusTargets.g()) {
                    u2.c_2.m0("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            else -> {
                // For any other id, node.c is invoked only when node.f.P0() equals
                // k0.q_2.Inactive.
                val node = receiver as androidx.compose.ui.focus.b_2
                if (node.f.P0() == k0.q_2.Inactive) {
                    node.c.invoke()
                }
                Unit
            }
        }
}
