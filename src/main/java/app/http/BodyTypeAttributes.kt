/*
 * Defines the attribute keys under which a response adapter and a request body type are stored.
 */
package app.http

import app.reflect.BodyType
import properties.AttributeKey

public val ResponseAdapterAttributeKey: AttributeKey<ResponseAdapter> = AttributeKey(
    "ResponseAdapterAttributeKey"
)

public object BodyTypeAttributes {
    public val bodyTypeAttributeKey: AttributeKey<BodyType> =
        AttributeKey<BodyType>("BodyTypeAttributeKey")
}
