// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.operation

/**
 * What one operation's run carries from step to step; these serializers need nothing from it.
 */
class ExecutionContext
