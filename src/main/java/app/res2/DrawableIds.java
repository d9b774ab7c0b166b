/*
 * Drawable ids copied into static fields when the class initialises; clock_icon,
 * ic_baseline_close_24 and ic_close match the ActivityIds fields of the same names.
 */
package app.res2;

/** Drawable resource ids; ic_launcher is the launcher icon's mipmap. */
public final class DrawableIds {
    public static int clock_icon = R.drawable.clock_icon;
    public static int ic_add = R.drawable.ic_add;
    public static int ic_baseline_close_24 = R.drawable.ic_baseline_close_24;
    public static int ic_close = R.drawable.ic_close;
    public static int ic_down_arrow = R.drawable.ic_down_arrow;
    public static int ic_dtox_goal = R.drawable.ic_dtox_goal;
    public static int ic_feature_premium = R.drawable.ic_feature_premium;
    /**
     * This field is read from R.mipmap, not R.drawable, so it holds the same id as
     * MipmapIds.ic_launcher.
     */
    public static int ic_launcher = R.mipmap.ic_launcher;
}
