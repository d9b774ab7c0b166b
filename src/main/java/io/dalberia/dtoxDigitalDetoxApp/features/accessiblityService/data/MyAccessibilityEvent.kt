/*
 * Holds an accessibility event's type, change flags, package, class, text and description as plain
 * values, compared and hashed over all six.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.data

import androidx.annotation.Keep

@Keep
data class MyAccessibilityEvent(
    val eventType: Int = 0,
    val contentChangeTypes: Int = 0,
    val packageName: String = "",
    val className: String = "",
    val text: String = "",
    val contentDescription: String = ""
) {
    /**
     * Returns false at the first differing field, so events that differ only in text are distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyAccessibilityEvent) return false
        if (eventType != other.eventType) return false
        if (contentChangeTypes != other.contentChangeTypes) return false
        if (packageName != other.packageName) return false
        if (className != other.className) return false
        if (text != other.text) return false
        if (contentDescription != other.contentDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds fields with multiplier 31, e.g. eventType 32 and contentChangeTypes 1 give 993
        // before the package hash; Int overflow wraps.
        var result = eventType
        result = 31 * result + contentChangeTypes
        result = 31 * result + packageName.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + contentDescription.hashCode()
        return result
    }

}
