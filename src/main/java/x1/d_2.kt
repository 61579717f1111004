package x1

import y1.a_2

public class d_2 : e_2 {
    @JvmField
    public var m: Int

    @JvmField
    public val n: String

    public constructor(m: Int, errorMessage: CharSequence?, type: String) : super(errorMessage, type) {
        this.m = m
        this.n = type
        // This check runs only after super has stored the type, so an empty type still fails
        // construction.
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    /**
     * @param domError the DOM error whose type is appended to the exception type
     * @param errorMessage the error message from the exception
     */
    public constructor(domError: a_2, errorMessage: CharSequence?) : this(
        1,
        errorMessage,
        "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.a,
    )

    /**
     * Both branches return n, which holds the same value as l.
     */
    override fun a(): String = when (m) {
        0 -> n
        else -> n
    }

    public companion object {
        @JvmField
        public val o: Int = 0

        public const val p: Int = 0
    }
}
