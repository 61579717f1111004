/*
 * Successful API result holding a JSON string; toString prints it as "Success(json=...)".
 */
package app.data

internal data class ApiSuccess(val json: String) : ApiResult {
    override fun toString(): String = "Success(json=$json)"
}
