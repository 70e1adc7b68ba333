/*
 * Pairs a failed call's status code with a nullable, changeable message.
 */
package cz.calvalor.pef.smartmigration.architecture.communication

data class CommunicationError(val code: Int,
                              var message: String?)
