/*
 * Robolectric tests, in French, of the screen that finds a polynomial through points. They cover
 * the point table and its size buttons, reset and random fill, input checking, and solving with a
 * plot. Cells are numbered from 0 in pairs, x then y, so n points use ids 0 to 2n-1. As on the
 * other screens, each test first waits for the background prime computation and the P array.
 */
package com.lorvenex;

import static com.lorvenex.Ecran.attendre;
import static com.lorvenex.Ecran.image;
import static com.lorvenex.Ecran.saisir;
import static com.lorvenex.Ecran.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PointsEquationTest {

    private Points_equation ecran;

    @Before
    public void ouvrir() {
        ecran = Robolectric.buildActivity(Points_equation.class).setup().get();
    }

    private void premiersCalcules() throws InterruptedException {
        attendre(() -> ecran.findViewById(R.id.button_resoudre).isEnabled() && ecran.P != null);
    }

    @Test
    public void a_l_ouverture_deux_points_et_le_graphique_cache() throws InterruptedException {
        // The prime computation shows its progress in the result text and ends at exactly 100 %.
        attendre(() -> texte(ecran, R.id.textView_resultat).startsWith("Calcul des nombres premiers : "));
        assertFalse(ecran.findViewById(R.id.button_resoudre).isEnabled());
        premiersCalcules();
        assertEquals("Calcul des nombres premiers : 100 %", texte(ecran, R.id.textView_resultat));

        TableLayout tableau = ecran.findViewById(R.id.TableLayout_PointsXY);
        // A header row plus two point rows.
        assertEquals(3, tableau.getChildCount());
        TableRow entete = (TableRow) tableau.getChildAt(0);
        assertEquals("x", ((EditText) entete.getChildAt(0)).getText().toString());
        assertEquals("y", ((EditText) entete.getChildAt(1)).getText().toString());
        assertEquals("0", texte(ecran, 3));
        assertNull(ecran.findViewById(4));
        assertEquals(View.INVISIBLE, ecran.findViewById(R.id.xyplot).getVisibility());
        assertEquals(View.INVISIBLE, ecran.findViewById(R.id.textView_representation_graphique).getVisibility());
    }

    @Test
    public void plus_et_moins_gardent_les_valeurs_saisies_entre_1_et_12_points() throws InterruptedException {
        premiersCalcules();
        // The points are (1,2) and (3,4); adding a point keeps them, and the new y cell, id 5,
        // starts at 0.
        saisir(ecran, "1", "2", "3", "4");
        ecran.findViewById(R.id.button_plus).performClick();
        assertEquals("4", texte(ecran, 3));
        assertEquals("0", texte(ecran, 5));
        // Three clicks from 3 points would reach 0, but the count stops at 1 and the first point
        // keeps its values.
        for (int i = 0; i < 3; i++) {
            ecran.findViewById(R.id.button_moins).performClick();
        }
        assertEquals("1", texte(ecran, 0));
        assertEquals("2", texte(ecran, 1));
        assertNull(ecran.findViewById(2));
        // Twelve clicks from 1 would reach 13, but the count stops at 12 points, ids 0 to 23.
        for (int i = 0; i < 12; i++) {
            ecran.findViewById(R.id.button_plus).performClick();
        }
        assertEquals("1", texte(ecran, 0));
        assertEquals("0", texte(ecran, 23));
        assertNull(ecran.findViewById(24));
    }

    @Test
    public void remise_a_zero_et_valeurs_aleatoires() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.button_plus).performClick();
        // Random fill sets each x cell to its own id, so three points get x values 0, 2 and 4.
        // Each y gets a non-negative integer or fraction.
        ecran.findViewById(R.id.button_rand).performClick();
        for (int id = 0; id < 6; id++) {
            assertTrue(id % 2 == 0 ? texte(ecran, id).equals(String.valueOf(id)) : texte(ecran, id).matches("\\d+(/\\d+)?"));
        }
        ecran.findViewById(R.id.button_raz0).performClick();
        for (int id = 0; id < 6; id++) {
            assertEquals("0", texte(ecran, id));
        }
    }

    @Test
    public void une_cellule_invalide_passe_en_rouge_et_empeche_la_resolution() throws InterruptedException {
        premiersCalcules();
        EditText cellule = ecran.findViewById(1);
        // A trailing dot, two dots and a trailing slash each turn the y cell red.
        for (String invalide : new String[] {"1.", "1.2.3", "1/"}) {
            cellule.setText(invalide);
            cellule.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SLASH));
            assertEquals(invalide, Color.RED, cellule.getCurrentTextColor());
        }
        // Solve is refused with a toast and no LaTeX text is produced.
        ecran.findViewById(R.id.button_resoudre).performClick();
        assertEquals(ecran.getString(R.string.T_PT_EQuation_java_erreur_tableau), ShadowToast.getTextOfLatestToast());
        assertEquals("", ecran.texte_latex_resoudre);
    }

    @Test
    public void une_longue_decimale_reste_exacte() throws InterruptedException {
        premiersCalcules();
        // The points (0, 1.0000000000) and (1, 2) give a = 1 and b = 1. The ten-decimal y must be
        // read exactly for a to show as plain 1.
        saisir(ecran, "0", "1.0000000000", "1", "2");
        ecran.findViewById(R.id.button_resoudre).performClick();
        // The plot becomes visible only when solving has finished, so it serves as the signal that
        // the result is ready.
        attendre(() -> ecran.findViewById(R.id.xyplot).getVisibility() == View.VISIBLE);
        assertTrue(ecran.texte_latex_resoudre, ecran.texte_latex_resoudre.contains("\\begin{cases}\na=1 \\\\\nb=1 \\\\\n\\end{cases}"));
    }

    @Test
    public void trouve_le_polynome_par_trois_points_et_le_trace() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.button_plus).performClick();
        // The points (0,1), (1,3) and (2,7) fit f(x) = a + bx + cx^2. x = 0 gives a = 1, then b +
        // c = 2 and 2b + 4c = 6, so b = c = 1.
        saisir(ecran, "0", "1", "1", "3", "2", "7");
        ecran.findViewById(R.id.button_resoudre).performClick();
        attendre(() -> ecran.findViewById(R.id.xyplot).getVisibility() == View.VISIBLE);

        String latex = ecran.texte_latex_resoudre;
        assertTrue(latex, latex.contains("\\begin{cases}\na=1 \\\\\nb=1 \\\\\nc=1 \\\\\n\\end{cases}"));
        assertTrue(latex, latex.contains("f(x) = a + bx  + cx^{2}"));
        assertNotNull(image(ecran, R.id.mImageView));
        // The image is saved under the same Downloads file name that the Gauss-Jordan test checks.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "image_gauss_jordan.png").length() > 0);
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.textView_representation_graphique).getVisibility());

        XYPlot graphique = ecran.findViewById(R.id.xyplot);
        // The plot holds two series, and every 50th point of each must lie on 1 + x + x^2 within
        // 1e-6.
        assertEquals(2, graphique.getSeriesSet().size());
        for (XYSeries serie : graphique.getSeriesSet()) {
            for (int i = 0; i < serie.size(); i += 50) {
                double x = serie.getX(i).doubleValue();
                assertEquals(1 + x + x * x, serie.getY(i).doubleValue(), 1e-6);
            }
        }
    }
}
