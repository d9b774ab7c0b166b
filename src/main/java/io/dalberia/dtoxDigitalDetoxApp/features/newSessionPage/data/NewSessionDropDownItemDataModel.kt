/*
 * Describes one drop-down entry with a duration in milliseconds and a display label. Its optional
 * icon, category, kind and session count stay null when not supplied.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep
import app.dropdown.DropDownItemKind
import app.dropdown.SessionCategory

@Keep
data class NewSessionDropDownItemDataModel( val durationInMillis: Long=0L, val displayItem: String="" , val isPremium:Boolean=false , val icon:Int?=null, val category:SessionCategory?=null, val type:DropDownItemKind?=null, val itemId:String="", val itemIdName:String="", val noOfSessions: Int?=null)
