/*
 * Backs a schedule-blocking screen. On creation it starts loading schedules from the given
 * database. Requests to delete or update a single block are forwarded to shared helpers. Each call
 * runs in a coroutine tied to this ViewModel, so pending work is cancelled when the ViewModel is
 * cleared.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.BlockByScheduleModel
import app.core.base.ui.viewmodel.changeBlock
import app.core.base.ui.viewmodel.removeBlock
import app.core.base.util.loadSchedules
import kotlinx.coroutines.launch

class BlockByScheduleViewModel(
    private val database: DtoxDatabase
) : ViewModel() {

    private var mutableSchedules : MutableLiveData<List<Map.Entry<String, List<BlockByScheduleModel>>>> = MutableLiveData()
    val schedules : LiveData<List<Map.Entry<String, List<BlockByScheduleModel>>>> = mutableSchedules

    init{
        s0.a.b.a("==>> viewmodel")
        viewModelScope.launch {
            loadSchedules(database)
        }
    }

    fun deleteBlock(id: Long, index: Int){
        viewModelScope.launch {
            // removeBlock takes the index first and the id second, the reverse of this method's
            // own parameter order.
            removeBlock(index, id)
        }
    }

    fun updateBlock(id: Long, index: Int){
        viewModelScope.launch {
            changeBlock(index, id)
        }
    }
}
