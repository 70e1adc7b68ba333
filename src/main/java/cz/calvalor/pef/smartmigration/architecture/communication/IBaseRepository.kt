/*
 * Turns Retrofit responses into CommunicationResult values through default methods that
 * implementing repositories share. Each method returns Success only when the call succeeded and
 * its payload is non-null. Otherwise it builds an Error from the status code and the interpolated
 * errorBody(), so a null body becomes the text "null". Any exception raised on the way is returned
 * as an Exception result instead of being thrown.
 */
package cz.calvalor.pef.smartmigration.architecture.communication

import retrofit2.Response

interface IBaseRepository {
    fun <T> processContentResponse(call: Response<ResponseContent<T>>): CommunicationResult<T> {
        try {
            // A 200 response whose body or "content" field is null still yields Error with code
            // 200.
            if (call.isSuccessful && call.body()?.result != null) {
                return CommunicationResult.Success(call.body()!!.result!!)
            } else {
                return CommunicationResult.Error(CommunicationError(call.code(), "${call.errorBody()}"))
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    /**
     * For endpoints where the whole body is the payload, with no wrapper.
     */
    fun <T> processEmptyResponse(call: Response<T>): CommunicationResult<T> {
        try {
            if (call.isSuccessful && call.body() != null) {
                return CommunicationResult.Success(call.body()!!)
            } else {
                return CommunicationResult.Error(CommunicationError(call.code(), "${call.errorBody()}"))
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }

    fun <T> processItemsResponse(call: Response<ResponseItems<T>>): CommunicationResult<T> {
        try {
            // Same checks as the content variant, applied to the "items" field.
            if (call.isSuccessful && call.body()?.result != null) {
                return CommunicationResult.Success(call.body()!!.result!!)
            } else {
                return CommunicationResult.Error(CommunicationError(call.code(), "${call.errorBody()}"))
            }
        } catch (e: Exception) {
            return CommunicationResult.Exception(e)
        }
    }
}
