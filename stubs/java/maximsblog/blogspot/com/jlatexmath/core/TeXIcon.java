// Stand-in for the Android LaTeX renderer, which no registry serves: the plain lines that
// TeXFormula laid out, sized from their text and drawn on an android Canvas.
package maximsblog.blogspot.com.jlatexmath.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class TeXIcon {

    private final List<String> lignes;
    private final Paint paint;
    private final float hauteurLigne;
    private Insets insets = new Insets(0, 0, 0, 0);

    TeXIcon(List<String> lignes, Paint paint, float hauteurLigne) {
        this.lignes = lignes;
        this.paint = paint;
        this.hauteurLigne = hauteurLigne;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public int getIconWidth() {
        float largeur = 0;
        for (String ligne : lignes) {
            largeur = Math.max(largeur, paint.measureText(ligne));
        }
        return (int) Math.ceil(largeur) + insets.left + insets.right;
    }

    public int getIconHeight() {
        return (int) Math.ceil(lignes.size() * hauteurLigne) + insets.top + insets.bottom;
    }

    public void paintIcon(Canvas canvas, int x, int y) {
        for (int i = 0; i < lignes.size(); i++) {
            canvas.drawText(lignes.get(i), x + insets.left, y + insets.top + i * hauteurLigne + paint.getTextSize(), paint);
        }
    }
}
