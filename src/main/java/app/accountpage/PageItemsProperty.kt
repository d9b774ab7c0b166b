/*
 * Property reference used to collect pageItemsList from the account page state.
 */
package app.accountpage

import accountpage.AccountPageState

internal val PageItemsProperty =
    AccountPageState::pageItemsList
