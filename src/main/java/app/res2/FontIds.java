/*
 * Each field is set once from the R.font entry of the same name when the class initialises.
 * Nothing here changes the fields after that, and the font ids do not depend on each other.
 */
package app.res2;

/** Font resource ids of the Poppins family that AppTypography names. */
public final class FontIds {
    public static int poppins_black = R.font.poppins_black;
    public static int poppins_bold = R.font.poppins_bold;
    public static int poppins_extra_bold = R.font.poppins_extra_bold;
    public static int poppins_extra_light = R.font.poppins_extra_light;
    public static int poppins_italic = R.font.poppins_italic;
    public static int poppins_light = R.font.poppins_light;
    public static int poppins_medium = R.font.poppins_medium;
    public static int poppins_regular = R.font.poppins_regular;
    public static int poppins_semi_bold = R.font.poppins_semi_bold;
}
