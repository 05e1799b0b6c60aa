package net.evrivan.puma.api

/**
 * Outcome of an api call: either a [Success] with its result or a [Failure] with its exception.
 */
sealed class ApiResponse<out T>
