// Stand-in for the Android LaTeX renderer, which no registry serves. It typesets nothing: it
// turns the formula into plain lines of text (line breaks, fractions as a/b, commands and braces
// dropped) and TeXIcon draws those lines.
package maximsblog.blogspot.com.jlatexmath.core;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class TeXFormula {

    private final String latex;

    public TeXFormula(String latex) {
        this.latex = latex;
    }

    /** The formula as plain text, one line per LaTeX line break, environment or newline. */
    static String enTexte(String latex) {
        String texte = latex.replace("\\\\", "\n")
                .replaceAll("\\\\[vh]space\\{[^}]*\\}", "")
                .replaceAll("\\\\(begin|end)\\{[^}]*\\}", "\n");
        String avant;
        do {
            avant = texte;
            texte = texte.replaceAll("\\\\frac\\{([^{}]*)\\}\\{([^{}]*)\\}", "$1/$2");
        } while (!texte.equals(avant));
        return texte.replaceAll("\\\\[a-zA-Z]+", "").replace("{", "").replace("}", "")
                .replace("$", "").replace("&", "   ");
    }

    public class TeXIconBuilder {

        private float size = 12;
        private float largeur = 0;
        private boolean largeurMax = false;
        private float interligne = 0;

        public TeXIconBuilder setStyle(int style) {
            return this;
        }

        public TeXIconBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        /** The width is taken in pixels (TeXConstants.UNIT_PIXEL); the alignment is ignored. */
        public TeXIconBuilder setWidth(int unite, float largeur, int alignement) {
            this.largeur = largeur;
            return this;
        }

        public TeXIconBuilder setIsMaxWidth(boolean largeurMax) {
            this.largeurMax = largeurMax;
            return this;
        }

        public TeXIconBuilder setInterLineSpacing(int unite, float interligne) {
            this.interligne = interligne;
            return this;
        }

        /** Lays the lines out; with a maximum width, longer lines are wrapped between words. */
        public TeXIcon build() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(size * AjLatexMath.pixelsParPoint);
            List<String> lignes = new ArrayList<String>();
            for (String ligne : enTexte(latex).split("\n")) {
                String suite = "";
                for (String mot : ligne.trim().split(" +")) {
                    String essai = suite.isEmpty() ? mot : suite + " " + mot;
                    if (largeurMax && largeur > 0 && !suite.isEmpty() && paint.measureText(essai) > largeur) {
                        lignes.add(suite);
                        essai = mot;
                    }
                    suite = essai;
                }
                if (!suite.isEmpty()) {
                    lignes.add(suite);
                }
            }
            return new TeXIcon(lignes, paint, paint.getTextSize() + interligne);
        }
    }
}
