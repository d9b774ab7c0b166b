/*
 * Exposes coin history, friend count and challenge-accepted state, each as a MutableLiveData
 * paired with a read-only LiveData view. All three loads start once, in init.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dalberia.dtoxDigitalDetoxApp.data.models.CoinHistoryOfUser
import app.core.base.data.remote.Resource
import app.core.base.data.repository.ChallengeRepository
import app.core.base.ui.viewmodel.loadChallengeAccepted
import app.core.base.ui.viewmodel.loadCoinHistory
import app.core.base.ui.viewmodel.loadFriendCount
import kotlinx.coroutines.launch

class ChallengeFriendsViewModel(private val repository: ChallengeRepository): ViewModel(){

    private var mutableCoinHistory: MutableLiveData<Resource<CoinHistoryOfUser>> = MutableLiveData()
    val coinHistory: LiveData<Resource<CoinHistoryOfUser>> = mutableCoinHistory
    private var mutableFriendCount : MutableLiveData<Int> = MutableLiveData()
    val friendCount : LiveData<Int> = mutableFriendCount
    /**
     * Unlike the other two pairs, this holder is public and its view is a var, so outside code can
     * set or replace either.
     */
    val mutableChallengeAccepted : MutableLiveData<Boolean> = MutableLiveData()
    var challengeAccepted : LiveData<Boolean> = mutableChallengeAccepted

    init{
        // Each load gets its own launch, so the three run independently. Because viewModelScope
        // uses a SupervisorJob, one failing does not cancel the others.
        viewModelScope.launch {
            loadCoinHistory()
        }
        viewModelScope.launch {
            loadFriendCount()
        }
        viewModelScope.launch {
            loadChallengeAccepted()
        }
    }


}
