// Stand-in for the Android LaTeX renderer, which no registry serves: the margins around an icon, in pixels.
package maximsblog.blogspot.com.jlatexmath.core;

public class Insets {

    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
