/*
 * Copies drawable ids from R.drawable into static int fields when the class initialises, so
 * callers read them as ActivityIds.activity_walking and so on. The activity_ fields come first and
 * the general pictures after them.
 */
package app.res2;

/** Drawable resource ids of the activity icons and the other pictures the pages and notifications show. */
public final class ActivityIds {
    public static int activity_cleaning = R.drawable.activity_cleaning;
    public static int activity_cooking = R.drawable.activity_cooking;
    public static int activity_custom = R.drawable.activity_custom;
    public static int activity_gym = R.drawable.activity_gym;
    public static int activity_meditation = R.drawable.activity_meditation;
    public static int activity_reading = R.drawable.activity_reading;
    public static int activity_running = R.drawable.activity_running;
    public static int activity_walking = R.drawable.activity_walking;
    public static int activity_work = R.drawable.activity_work;
    /**
     * clock_icon, ic_baseline_close_24 and ic_close read the same R.drawable entries as the
     * DrawableIds fields of those names, so either class gives the same id.
     */
    public static int clock_icon = R.drawable.clock_icon;
    public static int ic_baseline_close_24 = R.drawable.ic_baseline_close_24;
    public static int ic_close = R.drawable.ic_close;
    public static int ic_dtox_whitelist = R.drawable.ic_dtox_whitelist;
    public static int ic_rating_star_fill = R.drawable.ic_rating_star_fill;
    public static int ic_rating_star_no_fill = R.drawable.ic_rating_star_no_fill;
    public static int ic_select_activity = R.drawable.ic_select_activity;
    public static int landing_nav_item_home = R.drawable.landing_nav_item_home;
    public static int settings_email = R.drawable.settings_email;
    public static int settings_logout = R.drawable.settings_logout;
    public static int settings_premium = R.drawable.settings_premium;
}
