/*
 * Each constant carries the lower-case id stored for it, for example READING stores "reading".
 */
package app.activity

/** The activities a session can be spent on; value is the id a session stores as its activityId. */
enum class ActivityType(val value: String) {
    WALKING("walking"),
    RUNNING("running"),
    GYM("gym"),
    WORKING("working"),
    CLEANING("cleaning"),
    COOKING("cooking"),
    MEDITATION("meditation"),
    READING("reading"),
    CUSTOM("custom")
}
