/*
 * Success holds data with a null message; Error holds a message with null data.
 */
package com.quabenia.store.common.util

sealed class Resource<T>(val data: T?, val message: String?) {
    class Success<T>(data: T) : Resource<T>(data, null)
    class Error<T>(message: String) : Resource<T>(null, message)
}
