/*
 * Supplies a fresh random UUID string when kind is 0 and null for every other kind, so only
 * EMPTY_SUPPLIER yields a value.
 */
package app.ui.compose

import java.util.UUID

class UuidSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            else -> null
        }
    }

    companion object {
        val EMPTY_SUPPLIER = UuidSupplier(0)
        val NULL_SUPPLIER = UuidSupplier(1)
        val SENTINEL_SUPPLIER = UuidSupplier(2)
    }
}
