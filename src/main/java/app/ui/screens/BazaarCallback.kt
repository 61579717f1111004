/*
 * Passes one result from the Bazaar billing library to onPricesUpdated, with kind choosing how the
 * argument is cast and reshaped. Kinds 0 and 1 pass on trimmed text. Kind 2 passes on a connection
 * error message, kind 3 a price map keyed by sku, and kinds 4 and 5 an empty map. Any other kind
 * hooks kinds 3 and 4 onto a price-query callback.
 */
package app.ui.screens

import android.util.Log
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.entity.SkuDetails

class BazaarCallback(
    val kind: Int,
    val onPricesUpdated: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                onPricesUpdated((arg as String).take(30))
            }
            1 -> {
                // Keeps only digits and then at most four of them, so "12a3456" becomes "1234".
                onPricesUpdated((arg as String).filter { it.isDigit() }.take(4))
            }
            2 -> {
                val throwable = arg as Throwable
                Log.e("BazaarIab", "اتصال به بازار ناموفق: ${throwable.message}")
                onPricesUpdated(throwable.message ?: "اتصال به کافه‌بازار برقرار نشد")
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val details = arg as List<SkuDetails>
                // Entries with blank prices are dropped; if an sku repeats, associateBy keeps its
                // last price.
                val clean = details.filter { it.price.isNotBlank() }.associateBy({ it.sku }, { it.price })
                onPricesUpdated(clean)
            }
            4 -> {
                val err = arg as Throwable
                Log.e("BazaarIab", "دریافت قیمت ناموفق: ${err.message}")
                onPricesUpdated(emptyMap<String, String>())
            }
            5 -> {
                // متن خطا نادیده گرفته می‌شود و قیمت‌ها خالی می‌شوند
                arg as String
                onPricesUpdated(emptyMap<String, String>())
            }
            else -> {
                val callback = arg as GetSkuDetailsCallback
                // The success and failure paths both feed the same onPricesUpdated, so the caller
                // gets a map either way.
                callback.getSkuDetailsSucceed(BazaarCallback(3, onPricesUpdated))
                callback.getSkuDetailsFailed(BazaarCallback(4, onPricesUpdated))
            }
        }
    }
}
