/*
 * Holds the same R.mipmap.ic_launcher value as DrawableIds.ic_launcher.
 */
package app.res2;

/** Mipmap resource ids: the launcher icon. */
public final class MipmapIds {
    public static int ic_launcher = R.mipmap.ic_launcher;
}
