/*
 * Wraps the exception from a failed API call as its response.
 */
package net.evrivan.puma.api

data class Failure<out T>(val error: Exception): ApiResponse<T>()
