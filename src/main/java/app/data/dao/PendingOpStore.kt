/*
 * Applies a set of per-dimension animations to vectors component by component, and also acts as a
 * small data-access object when source holds a database. The value, velocity and end-velocity
 * vectors are created on first use from the incoming vectors and then reused, so each call
 * overwrites and returns the same object; a caller that keeps a result across calls sees it
 * change.
 */
package app.data.dao

import animation.AnimationVector
import animation.Animations
import animation.FloatAnimation
import animation.SingleAnimations
import animation.VectorizedAnimation
import com.solbetro.app.data.local.entity.PendingOpEntity
import common.runOnDatabase
import database.Database

class PendingOpStore : VectorizedAnimation {

    var valueVector: Any? = null
    var velocityVector: Any? = null
    var endVelocityVector: Any? = null

    // Holds the per-dimension animations or, for the DAO use, the database.
    var source: Any? = null

    constructor(animations: Animations) {
        source = animations
    }

    constructor(animation: FloatAnimation) : this(SingleAnimations(animation))

    constructor()

    override fun getVelocity(playTimeNs: Long, initialValue: AnimationVector, initialVelocity: AnimationVector, targetValue: AnimationVector): AnimationVector {
        if (velocityVector == null) velocityVector = targetValue.newVector()
        val v = velocityVector as AnimationVector
        // Index i reads animation i from source, so source must have at least as many entries as
        // the vector has components.
        for (i in 0 until v.size()) {
            (velocityVector as AnimationVector).set(i, (source as Animations).get(i).getVelocity(playTimeNs, initialValue.get(i), initialVelocity.get(i), targetValue.get(i)))
        }
        return velocityVector as AnimationVector
    }

    override fun getDuration(initialValue: AnimationVector, initialVelocity: AnimationVector, targetValue: AnimationVector): Long {
        // Overall duration is the longest component duration; an empty vector yields 0.
        var maxDuration = 0L
        for (i in 0 until initialValue.size()) {
            val duration = (source as Animations).get(i).getDuration(initialValue.get(i), initialVelocity.get(i), targetValue.get(i))
            maxDuration = maxOf(maxDuration, duration)
        }
        return maxDuration
    }

    override fun getEndVelocity(initialValue: AnimationVector, initialVelocity: AnimationVector, targetValue: AnimationVector): AnimationVector {
        if (endVelocityVector == null) endVelocityVector = targetValue.newVector()
        val v = endVelocityVector as AnimationVector
        for (i in 0 until v.size()) {
            (endVelocityVector as AnimationVector).set(i, (source as Animations).get(i).getEndVelocity(initialValue.get(i), initialVelocity.get(i), targetValue.get(i)))
        }
        return endVelocityVector as AnimationVector
    }

    override fun getValue(playTimeNs: Long, initialValue: AnimationVector, initialVelocity: AnimationVector, targetValue: AnimationVector): AnimationVector {
        // Sized from initialValue, unlike the two velocity vectors, which are sized from
        // targetValue.
        if (valueVector == null) valueVector = initialValue.newVector()
        val v = valueVector as AnimationVector
        for (i in 0 until v.size()) {
            (valueVector as AnimationVector).set(i, (source as Animations).get(i).getValue(playTimeNs, initialValue.get(i), initialVelocity.get(i), targetValue.get(i)))
        }
        return valueVector as AnimationVector
    }

    /**
     * Needs source to hold a Database; no constructor sets one, so it has to be assigned to the
     * field first.
     */
    suspend fun loadAll(): Any? {
        return runOnDatabase(source as Database, DatabaseTask(2, this))
    }

    suspend fun queueDeleteOp(
        endpoint: String, recordId: String, timestamp: Long
    ) {
        // Builds a pending operation typed DELETE for the endpoint and record, stamped with the
        // caller's timestamp, and writes it in a database task.
        val entity = PendingOpEntity(0L, endpoint, recordId, "DELETE", timestamp, 0)
        runOnDatabase(source as Database, EntityTask(this, 11, entity))
    }
}
