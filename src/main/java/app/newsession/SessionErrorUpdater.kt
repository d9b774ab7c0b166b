package app.newsession

import X2.b_2
import logging.AppLogger

/**
 * Stores any outcome, including the success string, as the start message.
 */
object SessionErrorUpdater : (NewSessionPageState, b_2<String>) -> NewSessionPageState {
  override fun invoke(state: NewSessionPageState, async: b_2<String>): NewSessionPageState {
    AppLogger.log("==>Session Errot $async")
    return state.copy(startSessionErrorMessage = async)
  }
}
