/*
 * Both links go through openPage, which joins ApiWithParamsCalls.serverUrl with a page name and
 * starts an ACTION_VIEW intent for the result.
 */
package app.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import api.ApiWithParamsCalls

/** Opens the terms of use in the browser; they are pages of the app's server. */
fun openTerms(context: Context) = openPage(context, "terms")

/** Opens the privacy policy in the browser. */
fun openPrivacy(context: Context) = openPage(context, "privacy")

private fun openPage(context: Context, page: String) {
    // serverUrl and the page name are joined with no separator, so serverUrl must end in "/" for
    // the page name to become its own path segment.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiWithParamsCalls.serverUrl + page)))
}
