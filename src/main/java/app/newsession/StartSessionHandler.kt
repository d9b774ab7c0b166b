/*
 * Works as a state callback that starts a session. It runs startSessionCoroutine on the main
 * dispatcher through the view model's execute, and SessionErrorUpdater stores the resulting
 * message in state.
 */
package app.newsession

import kotlinx.coroutines.Dispatchers
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import app.session.SessionType

class StartSessionHandler(
  private val viewModel: NewSessionPageViewModel,
  private val sessionType: SessionType,
  private val showWhitelistDialog: Boolean
) : (NewSessionPageState) -> Unit {
  override fun invoke(state: NewSessionPageState) {
    viewModel.execute(
      { startSessionCoroutine(state, sessionType, showWhitelistDialog, viewModel) },
      Dispatchers.Main,
      SessionErrorUpdater
    )
  }
}
