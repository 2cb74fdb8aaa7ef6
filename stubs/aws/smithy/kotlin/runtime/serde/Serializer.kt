// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.serde

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): Serializer

    fun endStruct()

    fun field(descriptor: SdkFieldDescriptor, value: String)

    fun field(descriptor: SdkFieldDescriptor, value: Int)

    /** Writes the field's name, then the map whose entries the block writes. */
    fun mapField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)

    fun entry(key: String, value: String)

    /** Writes the field's name, then the list whose elements the block writes. */
    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)

    /** Writes the field's name, then the document that the block writes. */
    fun structField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
}
