/*
 * Holds one response-card button, a display text and a value, both nullable, as an immutable
 * value. It is created through its nested Builder by the companion invoke block or by copy.
 * Equality and hashing use both fields, and toString prints them unredacted.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Button private constructor(builder: Builder) {
    public val text: String? = builder.text

    public val value: String? = builder.value

    override fun toString(): String = buildString {
        append("Button(")
        append("text=$text,")
        append("value=$value")
        append(")")
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // With text and value both null the hash is 0; with only text set it is 31 times the
        // text's hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast below, so the cast
        // cannot fail.
        if (javaClass != other?.javaClass) return false

        other as Button

        if (text != other.text) return false
        if (value != other.value) return false

        return true
    }

    /**
     * The copy keeps both fields unless the block sets them.
     */
    inline fun copy(block: Builder.() -> Unit = {}): Button = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): Button = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var text: String? = null
        public var value: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: Button) : this() {
            this.text = x.text
            this.value = x.value
        }

        @PublishedApi
        internal fun build(): Button = Button(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
