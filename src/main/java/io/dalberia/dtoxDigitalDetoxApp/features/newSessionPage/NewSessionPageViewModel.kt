/*
 * Backs the new-session page. Construction starts four concurrent IO loads: session durations,
 * pomodoro durations, activities and installed apps. Each load's Async result reaches state
 * through its own updater, and the stored whitelist is loaded as well. Whitelist entries are read
 * from the database DAO and turned into items with a name and an icon. Dropdown picks, search,
 * start and reset go through setState or withState. Helper classes such as StartSessionHandler and
 * PomodoroStartSessionAction receive this view model and use scope, execute, runAction and
 * updateState to reach Mavericks operations that are otherwise protected.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage

import api.ApiWithParamsCalls
import app.config.AppConfig
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsession.ActivityDropDownProvider
import app.newsession.GetActivityListCoroutine
import app.newsession.LoadAllAppsCoroutine
import app.newsession.NewSessionPageState
import app.newsession.PomodoroDurationListCoroutine
import app.newsession.SessionDurationListCoroutine
import app.newsession.SetPomodoroDurationListUpdater
import app.newsession.SetActivityListUpdater
import app.newsession.SetAllAppsListUpdater
import app.newsession.SetSessionDurationListUpdater
import app.newsession.ClearDurationUpdater
import app.newsession.ClearStartSessionErrorUpdater
import app.newsession.StartSessionHandler
import app.newsession.ui.PomodoroStartSessionAction
import app.session.SessionType

class NewSessionPageViewModel(
  initialState: NewSessionPageState,
  val apiWithParamsCalls: ApiWithParamsCalls,
  val newSessionPageRepository: ActivityDropDownProvider,
) : MavericksViewModel<NewSessionPageState>(initialState) {
  
  init {
    // execute passes Loading, then Success or Fail, to the reducer. The four loads have no
    // ordering between them, so any of them may finish first.
    suspend { SessionDurationListCoroutine(this).load() }.execute(Dispatchers.IO, reducer = SetSessionDurationListUpdater)

    suspend { PomodoroDurationListCoroutine(this).load() }.execute(
      Dispatchers.IO, reducer = SetPomodoroDurationListUpdater
    )

    suspend { GetActivityListCoroutine(this)() }.execute(
      Dispatchers.IO,
      reducer = SetActivityListUpdater
    )

    suspend { LoadAllAppsCoroutine.load() }.execute(
      Dispatchers.IO, reducer = SetAllAppsListUpdater
    )
    
    // The load is also started here, so the whitelist is ready when the page opens.
    loadWhiteListedApps()
  }

  companion object : MavericksViewModelFactory<NewSessionPageViewModel, NewSessionPageState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: NewSessionPageState
    ): NewSessionPageViewModel {
      // Each view model gets its own ActivityDropDownProvider.
      return NewSessionPageViewModel(
        state,
        ApiWithParamsCalls,
        ActivityDropDownProvider()
      )
    }
  }
  
  /**
   * Deletes a whitelisted app from the database and reloads the whitelist
   *
   * @param whiteListAppItem Item to be deleted
   */
  fun removeWhiteListApp(whiteListAppItem: WhiteListAppItem) {
    // The delete and the reload run in the same coroutine, so the reload sees the row already
    // gone.
    viewModelScope.launch(Dispatchers.IO) {
      DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao().deleteByPackageName(whiteListAppItem.appPackageName)
      // The reload starts its own execute, so the list passes through Loading again.
      loadWhiteListedApps()
    }
  }
  
  /**
   * Search logic for whitelist apps
   *
   * @param searchQuery Filters the apps by this query string
   */
  fun searchWhiteListApps(searchQuery: String) {
    // Filters the current state snapshot off the main thread. The result reaches state through
    // UpdateSearchResultsLambda.
    withState { s ->
      suspend { SearchAppListFilter(searchQuery, s).filter() }.execute(Dispatchers.IO, reducer = UpdateSearchResultsLambda)
    }
  }
  
  fun loadWhiteListedApps() {
    // The reducer stores the Async list in selectedWhiteListApps, so the UI sees Loading, Success
    // or Fail.
    suspend {
      DtoxDatabase.DatabaseProvider.instance
        .getWhiteListAppDao()
        .getAll()
        .map {
          // A null package name becomes "". A null icon makes !! throw, and execute turns that
          // into Fail for the whole list.
          WhiteListAppItem(
            appName = AppConfig.getAppName(DToxApplication.AppContextProvider.getAppContext(), it.appPackageName.orEmpty()),
            appPackageName = it.appPackageName.orEmpty(),
            appIcon = AppConfig.getAppIcon(DToxApplication.AppContextProvider.getAppContext(), it.appPackageName.orEmpty())!!
          )
        }
    }.execute(Dispatchers.IO) { copy(selectedWhiteListApps = it) }
  }
  
  /**
   * Passing null clears the selected activity.
   */
  fun selectFirstDropDownItem(dToxNewSessionDropDownItemDataModel: NewSessionDropDownItemDataModel?) {
    setState {
      copy(selectedActivity = dToxNewSessionDropDownItemDataModel)
    }
  }
  
  /**
   * Passing null clears the selected duration.
   */
  fun selectSecondDropDownItem(dToxNewSessionDropDownItemDataModel: NewSessionDropDownItemDataModel?) {
    setState {
      copy(selectedDuration = dToxNewSessionDropDownItemDataModel)
    }
  }

  /**
   * Lets helper classes launch coroutines that end with this view model.
   */
  val scope: CoroutineScope get() = viewModelScope

  /**
   * withState hands the handler a snapshot taken after pending setState calls have run.
   */
  fun startSession(sessionType: SessionType, showWhitelistDialog: Boolean) =
    withState(StartSessionHandler(this, sessionType, showWhitelistDialog))

  fun onStartSessionClick(sessionType: SessionType) = PomodoroStartSessionAction(this, sessionType).invoke()

  /**
   * Gives helpers access to Mavericks' protected execute, with the same Async reducer contract.
   */
  fun execute(
    block: suspend () -> String,
    dispatcher: CoroutineDispatcher,
    reducer: NewSessionPageState.(Async<String>) -> NewSessionPageState
  ) = block.execute(dispatcher, reducer = reducer)

  /**
   * The action receives the current state snapshot, not a live view.
   */
  fun runAction(action: (NewSessionPageState) -> Unit) = withState(action)

  fun updateState(reducer: NewSessionPageState.() -> NewSessionPageState) = setState(reducer)

  /**
   * ClearDurationUpdater defines which fields are reset.
   */
  fun resetSessionState() = setState(ClearDurationUpdater)

  fun clearStartSessionErrorMessage() = setState(ClearStartSessionErrorUpdater)
  
  
}
