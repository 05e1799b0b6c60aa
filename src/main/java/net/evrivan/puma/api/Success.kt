/*
 * Wraps the result value of a successful API call as its response.
 */
package net.evrivan.puma.api

data class Success<out T>(val result: T): ApiResponse<T>()
