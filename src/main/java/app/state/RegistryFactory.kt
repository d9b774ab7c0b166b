/*
 * Lambda that creates a new StateHolderImpl with argument 0 on each call.
 */
package app.state

public val RegistryFactory = { StateHolderImpl(0) }
