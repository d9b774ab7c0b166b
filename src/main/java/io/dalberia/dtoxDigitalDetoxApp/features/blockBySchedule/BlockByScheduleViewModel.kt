/*
 * Holds scheduled-block state for a screen. At construction it passes the database and c to
 * fetchBlockList. Its two update methods write one row's start or end time through the
 * block-by-schedule DAO inside a coroutine launched on c. A start time has to be stored before an
 * end time will stick: updateStartTimeInDb clears the end time, and updateEndTimeInDb keeps a new
 * end only when the row's start is non-zero.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.blockBySchedule

import androidx.lifecycle.MutableLiveData
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.BlockByScheduleModel
import kotlinx.coroutines.launch
import logging.DebugLogger
import o5.j0_2
import o5.x_2
import o5.z0_2
import schedule.BlockByScheduleState
import schedule.fetchBlockList

class BlockByScheduleViewModel(
    initialState: BlockByScheduleState,
    val database: DtoxDatabase
) : x_2<BlockByScheduleState>(initialState) {

    var mutableBlockList =
        MutableLiveData<List<MutableMap.MutableEntry<String, List<BlockByScheduleModel>>>>()
    val blockList: MutableLiveData<List<MutableMap.MutableEntry<String, List<BlockByScheduleModel>>>> =
        mutableBlockList

    init {
        DebugLogger.log("==>> viewmodel")
        //block list
        fetchBlockList(database, c)
    }

    /**
     * The factory builds the view model around the database singleton and passes the given state
     * through unchanged; initialState returns null, so it offers no default state of its own.
     */
    companion object : j0_2<BlockByScheduleViewModel, BlockByScheduleState> {
        override fun create(
            viewModelContext: z0_2,
            state: BlockByScheduleState
        ): BlockByScheduleViewModel? {
            val database = DtoxDatabase.getInstance()
            return BlockByScheduleViewModel(
                initialState = state,
                database = database
            )
        }

        override fun initialState(viewModelContext: z0_2): BlockByScheduleState? {
            return null
        }
    }

    /**
     * When getBlockById returns null, nothing is written. Example: for a row with startTime 0, a
     * call with endTime 5000 stores 0 instead.
     */
    fun updateEndTimeInDb(endTime: Long, id:Int) {
        c.launch {
            val model = database.blockByScheduleDao().getBlockById(id)
            model?.let {
                if (model.startTime != 0L) {
                    DebugLogger.log("endTime==>>$endTime")
                    database.blockByScheduleDao().updateEndTime(endTime, id)
                } else {
                    database.blockByScheduleDao().updateEndTime(0, id)
                }
            }

        }
    }


    /**
     * Sets the start time and clears the end time for the row. Ids below 10 get the same two
     * writes on row 0 as well, so id 3 updates rows 3 and 0, while id 12 updates only row 12.
     */
    fun updateStartTimeInDb(startTime: Long, id: Int) {
        c.launch {
            database.blockByScheduleDao().apply {

                updateStartTime(startTime, id)
                updateEndTime(0, id)
                if (id < 10) {
                    updateStartTime(startTime, 0)
                    updateEndTime(0, 0)
                }
            }
        }
    }


}
