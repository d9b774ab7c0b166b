// Stand-in for Google Play services' ApiException (not served here): a failure with a status code.
package com.google.android.gms.common.api

/**
 * Built from a bare status code, unlike Play services, whose ApiException takes a Status.
 */
class ApiException(val statusCode: Int) : Exception("$statusCode: ")
