/*
 * Holds one attachment of a generic response card as an immutable value: title, subtitle, image
 * and link URLs and a list of buttons, all optional. It is built through the nested Builder by the
 * companion invoke block or by copy, both ending in build, which passes the builder to the private
 * constructor. Equality and hashing cover all five fields, and toString prints them all, including
 * each Button through its own toString.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GenericAttachment private constructor(builder: Builder) {
    public val attachmentLinkUrl: String? = builder.attachmentLinkUrl

    public val buttons: List<Button>? = builder.buttons

    public val imageUrl: String? = builder.imageUrl

    public val subTitle: String? = builder.subTitle

    public val title: String? = builder.title

    override fun toString(): String = buildString {
        append("GenericAttachment(")
        append("attachmentLinkUrl=$attachmentLinkUrl,")
        append("buttons=$buttons,")
        append("imageUrl=$imageUrl,")
        append("subTitle=$subTitle,")
        append("title=$title")
        append(")")
    }

    override fun hashCode(): Int {
        var result = attachmentLinkUrl?.hashCode() ?: 0
        // A list hashes from its elements in order, so two attachments with equal Button lists
        // contribute the same value here.
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GenericAttachment

        if (attachmentLinkUrl != other.attachmentLinkUrl) return false
        // List equality is element by element and ordered, so the same buttons in another order
        // make the attachments unequal.
        if (buttons != other.buttons) return false
        if (imageUrl != other.imageUrl) return false
        if (subTitle != other.subTitle) return false
        if (title != other.title) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GenericAttachment = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GenericAttachment = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var attachmentLinkUrl: String? = null
        /**
         * There is no nested block helper for buttons, so the whole list is assigned at once.
         */
        public var buttons: List<Button>? = null
        public var imageUrl: String? = null
        public var subTitle: String? = null
        public var title: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GenericAttachment) : this() {
            this.attachmentLinkUrl = x.attachmentLinkUrl
            // Assigns the same list instance, so original and copy share it.
            this.buttons = x.buttons
            this.imageUrl = x.imageUrl
            this.subTitle = x.subTitle
            this.title = x.title
        }

        @PublishedApi
        internal fun build(): GenericAttachment = GenericAttachment(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
