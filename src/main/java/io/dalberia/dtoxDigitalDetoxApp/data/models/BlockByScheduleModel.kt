/*
 * Mirrors one block_by_schedule_table row. dayNumber is fixed, and the other fields are mutable
 * and default to empty or zero.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
class BlockByScheduleModel(

    val dayNumber : Int,

    var dayName : String = "",

    var startTime: Long = 0L,

    var endTime: Long = 0L,

    var durationInMinute : Int = 0

)
