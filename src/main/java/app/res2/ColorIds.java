/*
 * Three colour ids, each copied from R.color into a static field when the class initialises.
 */
package app.res2;

/** Colour resource ids. */
public final class ColorIds {
    public static int colorAccent = R.color.colorAccent;
    public static int overlay_dark_60 = R.color.overlay_dark_60;
    public static int white = R.color.white;
}
