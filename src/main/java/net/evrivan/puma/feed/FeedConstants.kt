/*
 * Shared extra keys, so code that writes and reads these values matches.
 */
package net.evrivan.puma.feed

const val EXTRA_AUTHOR_ID = "extra_author_id"
const val EXTRA_POST_ID = "extra_post_id"
const val EXTRA_ISOLATED_POST = "extra_isolated_post"
