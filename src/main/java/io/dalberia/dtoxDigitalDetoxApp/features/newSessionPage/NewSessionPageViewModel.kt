package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage

import androidx.room.Room
import api.ApiWithParamsCalls
import app.config.AppConfig
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsession.ActivityDropDownProvider
import app.newsession.GetActivityListCoroutine
import app.newsession.LoadAllAppsCoroutine
import app.newsession.NewSessionPageState
import app.newsession.PomodoroDurationListCoroutine
import app.newsession.SessionDurationListCoroutine
import app.newsession.SetDurationsUpdater
import app.newsession.SetInstalledAppsUpdater
import app.newsession.SetSecondaryListUpdater
import app.newsession.SetSessionTypeUpdater

class NewSessionPageViewModel(
  initialState: NewSessionPageState,
  val apiWithParamsCalls: ApiWithParamsCalls,
  private val newSessionPageRepository: ActivityDropDownProvider,
) : MavericksViewModel<NewSessionPageState>(initialState) {
  
  /**
   * Each execute starts its own IO coroutine. Its reducer sees Loading and then Success or Fail,
   * so the loads may finish in any order.
   */
  init {
    SessionDurationListCoroutine(this, null).execute(Dispatchers.IO, reducer = SetSessionTypeUpdater.INSTANCE)

    PomodoroDurationListCoroutine(this, null).execute(
      Dispatchers.IO, reducer = SetDurationsUpdater.INSTANCE
    )

    GetActivityListCoroutine(this, null).execute(
      Dispatchers.IO,
      reducer = SetInstalledAppsUpdater.INSTANCE
    )

    LoadAllAppsCoroutine(1, null).execute(
      Dispatchers.IO, reducer = SetSecondaryListUpdater.INSTANCE
    )
    
    // The first whitelist load runs alongside the four loads above.
    loadWhiteListedApps()
  }

  companion object : MavericksViewModelFactory<NewSessionPageViewModel, NewSessionPageState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: NewSessionPageState
    ): NewSessionPageViewModel {
      val apis = ApiWithParamsCalls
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
  fun deleteWhiteListApp(whiteListAppItem: WhiteListAppItem) {
    viewModelScope.launch(Dispatchers.IO) {
      // Uses the same database name and callback as loadWhiteListedApps, so both paths open the
      // same file whichever runs first.
      if (DtoxDatabase.INSTANCE == null) {
        DtoxDatabase.INSTANCE = Room.databaseBuilder(DToxApplication.AppContextProvider.getAppContext(), DtoxDatabase::class.java, "restaurant_database")
          .allowMainThreadQueries()
          .addCallback(DtoxDatabase.roomCallback)
          .build()
      }
      DtoxDatabase.INSTANCE!!.whiteListedAppsDao.deleteByPackageName(whiteListAppItem.appPackageName)
      // Reloads after the delete so selectedWhiteListApps no longer holds the removed package.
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
    // SetSearchedAppListUpdater.
    withState { s ->
      SearchAppListFilter(searchQuery, s, null).execute(Dispatchers.IO, reducer = SetSearchedAppListUpdater.INSTANCE)
    }
  }
  
  fun loadWhiteListedApps() {
    // Rebuilds the list from the DAO on every call. selectedWhiteListApps goes to Loading, then to
    // Success or Fail.
    suspend {
      if (DtoxDatabase.INSTANCE == null) {
        DtoxDatabase.INSTANCE = Room.databaseBuilder(DToxApplication.AppContextProvider.getAppContext(), DtoxDatabase::class.java, "restaurant_database")
          .allowMainThreadQueries()
          .addCallback(DtoxDatabase.roomCallback)
          .build()
      }
      DtoxDatabase.INSTANCE!!
        .whiteListedAppsDao
        .getAllList()
        .map {
          // A null package name becomes an empty string. A null icon throws, which ends the whole
          // load as Fail.
          WhiteListAppItem(
            appName = AppConfig.getAppName(DToxApplication.AppContextProvider.getAppContext(), it.packageName.orEmpty()),
            appPackageName = it.packageName.orEmpty(),
            appIconDrawable = AppConfig.getAppIcon(DToxApplication.AppContextProvider.getAppContext(), it.packageName.orEmpty())!!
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
  
  
}
