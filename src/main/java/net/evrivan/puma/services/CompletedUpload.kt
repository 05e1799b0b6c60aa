/*
 * Pairs a finished upload with the media id assigned to it.
 */
package net.evrivan.puma.services

data class CompletedUpload(val upload: MediaUpload, val mediaId: Long) {}
