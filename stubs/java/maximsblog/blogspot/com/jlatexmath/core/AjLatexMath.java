// Stand-in for the Android LaTeX renderer, which no registry serves: it keeps the screen's
// density, so that sizes given in points become pixels.
package maximsblog.blogspot.com.jlatexmath.core;

import android.content.Context;

public class AjLatexMath {

    static float pixelsParPoint = 160f / 72f;

    public static void init(Context context) {
        pixelsParPoint = context.getResources().getDisplayMetrics().densityDpi / 72f;
    }

    /** Space between two lines, in pixels, for a text of the given size in points. */
    public static float getLeading(float size) {
        return size * pixelsParPoint / 4f;
    }
}
