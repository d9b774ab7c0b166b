/*
 * Factory that always yields no handler; it is passed when building requesterKey.
 */
package relocation

val NullRequesterFactory: () -> RelocationHandler? = { null }
