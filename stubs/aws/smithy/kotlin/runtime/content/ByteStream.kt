// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.content

/**
 * A body handed to the caller unread; the caller reads it to bytes once it wants them.
 */
class ByteStream(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes
}
