// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.serde.json

data class JsonSerialName(val name: String)
