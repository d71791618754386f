// Stand-in for the Android LaTeX renderer, which no registry serves: the constants its callers pass.
package maximsblog.blogspot.com.jlatexmath.core;

public class TeXConstants {

    public static final int STYLE_DISPLAY = 0;

    public static final int UNIT_PIXEL = 2;
}
