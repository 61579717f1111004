/*
 * Per-session step that wraps the owner's transport and the collected session in a SessionBlock
 * and dispatches it on the transport's events channel.
 */
package pipeline

import app.session.Session
import app.session.SessionBlock

class ContinuationStep(private val owner: ColorTokens) : suspend (Session) -> Unit {
    override suspend operator fun invoke(session: Session) {
        val owner = this@ContinuationStep.owner
        val transport = owner.transport
        transport.eventsChannel.dispatch(0, SessionBlock(transport, session))
    }
}
