/*
 * Groups a card's content type, its list of generic attachments and a version string into a
 * read-only value built from a Builder. The companion invoke and copy both run a DSL block on a
 * Builder and call build, which passes it to the private constructor; copy first loads the current
 * three values. equals and hashCode use all three properties, and the list is compared by the
 * list's own equals.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ResponseCard private constructor(builder: Builder) {
    public val contentType: ContentType? = builder.contentType

    public val genericAttachments: List<GenericAttachment>? = builder.genericAttachments

    public val version: String? = builder.version

    override fun toString(): String = buildString {
        append("ResponseCard(")
        append("contentType=$contentType,")
        append("genericAttachments=$genericAttachments,")
        append("version=$version")
        append(")")
    }

    override fun hashCode(): Int {
        // Null properties add 0; with only version set, the result is just version's hash, since
        // 31 * (31 * 0 + 0) = 0.
        var result = contentType?.hashCode() ?: 0
        result = 31 * result + (genericAttachments?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseCard

        if (contentType != other.contentType) return false
        if (genericAttachments != other.genericAttachments) return false
        if (version != other.version) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ResponseCard = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ResponseCard = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var contentType: ContentType? = null
        public var genericAttachments: List<GenericAttachment>? = null
        public var version: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ResponseCard) : this() {
            this.contentType = x.contentType
            // The attachment list reference is shared with the source, not duplicated.
            this.genericAttachments = x.genericAttachments
            this.version = x.version
        }

        @PublishedApi
        internal fun build(): ResponseCard = ResponseCard(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
