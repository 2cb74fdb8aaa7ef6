// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import com.fasterxml.jackson.core.JsonFactory
import java.io.ByteArrayOutputStream

/**
 * Writes JSON through a Jackson generator into an in-memory buffer, using each descriptor's serial
 * name as the key; toByteArray flushes the generator first so that buffered output reaches the
 * bytes it returns.
 */
class JsonSerializer : Serializer {
    private val out = ByteArrayOutputStream()
    private val generator = JsonFactory().createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): Serializer = apply { generator.writeStartObject() }

    override fun endStruct() = generator.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int) = generator.writeNumberField(descriptor.serialName.name, value)

    override fun mapField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndObject()
    }

    override fun entry(key: String, value: String) = generator.writeStringField(key, value)

    override fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName.name)
        block()
        generator.writeEndArray()
    }

    override fun structField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeFieldName(descriptor.serialName.name)
        block()
    }

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}
