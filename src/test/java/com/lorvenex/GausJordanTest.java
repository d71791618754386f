/*
 * Robolectric tests, in French, of the Gauss-Jordan screen. They cover the matrix grid and its
 * size buttons, the fill buttons, input checking, solving, and export and import of a text file in
 * the public Downloads folder. Cells are EditTexts numbered from 0 row by row, with one column per
 * unknown plus one for the right-hand side, so size n gives ids 0 to n*(n+1)-1. resoudre fills the
 * cells, clicks solve, waits for the image and returns the LaTeX text, which solutions parses into
 * a value for each unknown.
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
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class GausJordanTest {

    /**
     * ouvrir builds a fresh activity for each test, so no screen is shared between tests.
     */
    private Gaus_Jordan ecran;

    @Before
    public void ouvrir() {
        ecran = Robolectric.buildActivity(Gaus_Jordan.class).setup().get();
    }

    /**
     * Solving stays blocked until the prime numbers are computed in the background, so most tests
     * start here.
     */
    private void premiersCalcules() throws InterruptedException {
        attendre(() -> ecran.findViewById(R.id.button_resoudre).isEnabled() && ecran.P != null);
    }

    /**
     * These files live in the shared Downloads folder, so one test can find a file another test
     * wrote; the import-without-file test deletes it first.
     */
    private File telechargements(String nom) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), nom);
    }

    /**
     * Cells fill by id in order, row by row with the right-hand side last. The image appearing
     * means the solver thread has posted its result, so Texte_latex_thread holds the LaTeX by
     * then.
     */
    private String resoudre(String... cellules) throws InterruptedException {
        saisir(ecran, cellules);
        ecran.findViewById(R.id.button_resoudre).performClick();
        attendre(() -> image(ecran, R.id.imageView) != null);
        return ecran.Texte_latex_thread;
    }

    /** The values that the cases of a LaTeX section give to each unknown, fractions evaluated. */
    private static Map<String, Double> solutions(String latex, String section) {
        // Starts at the section heading and keeps only the text between the next begin{cases} and
        // end{cases}. It throws StringIndexOutOfBoundsException if the heading or a marker is
        // missing.
        String cas = latex.substring(latex.indexOf(section));
        cas = cas.substring(cas.indexOf("\\begin{cases}"), cas.indexOf("\\end{cases}"));
        Map<String, Double> valeurs = new HashMap<>();
        // Each match is a one-letter unknown, then =, then either \frac{p}{q} with integers or a
        // plain decimal. For example a=\frac{3}{2} maps a to 1.5 and b=-4 maps b to -4.0. A letter
        // seen twice keeps its later value.
        Matcher valeur = Pattern.compile("([a-z])=(?:\\\\frac\\{(-?\\d+)\\}\\{(-?\\d+)\\}|(-?[\\d.]+))").matcher(cas);
        while (valeur.find()) {
            valeurs.put(valeur.group(1), valeur.group(4) != null ? Double.parseDouble(valeur.group(4))
                    : Double.parseDouble(valeur.group(2)) / Double.parseDouble(valeur.group(3)));
        }
        return valeurs;
    }

    @Test
    public void a_l_ouverture_les_premiers_sont_calcules_puis_resoudre_est_active() throws InterruptedException {
        // While the primes are computed, the title shows a progress prefix and the solve button
        // stays disabled.
        attendre(() -> texte(ecran, R.id.textView_titre).startsWith("Calcul des nombres premiers : "));
        assertFalse(ecran.findViewById(R.id.button_resoudre).isEnabled());
        premiersCalcules();

        TableLayout grille = ecran.findViewById(R.id.Tab_general);
        // Size 3 gives a header row plus three equation rows.
        assertEquals(4, grille.getChildCount());
        TableRow entete = (TableRow) grille.getChildAt(0);
        // The header cells name the unknowns a, b and c and the right-hand side y.
        String[] noms = {"a", "b", "c", "y"};
        for (int i = 0; i < noms.length; i++) {
            assertEquals(noms[i], ((EditText) entete.getChildAt(i)).getText().toString());
        }
        // Three equations of three unknowns plus y give twelve cells, ids 0 to 11, all starting at
        // 0; no view has id 12.
        for (int id = 0; id < 12; id++) {
            assertEquals("0", texte(ecran, id));
        }
        assertNull(ecran.findViewById(12));
        assertEquals("3", texte(ecran, R.id.textView_taille_matrice));
    }

    @Test
    public void la_taille_reste_entre_1_et_7() throws InterruptedException {
        premiersCalcules();
        // Four clicks from 3 would reach -1, but the size stops at 1, which leaves only cells 0
        // and 1.
        for (int i = 0; i < 4; i++) {
            ecran.findViewById(R.id.Button_moins).performClick();
        }
        assertEquals("1", texte(ecran, R.id.textView_taille_matrice));
        assertNotNull(ecran.findViewById(1));
        assertNull(ecran.findViewById(2));
        // Eight clicks from 1 would reach 9, but the size stops at 7, giving 7*8 = 56 cells with
        // ids 0 to 55.
        for (int i = 0; i < 8; i++) {
            ecran.findViewById(R.id.Button_plus).performClick();
        }
        assertEquals("7", texte(ecran, R.id.textView_taille_matrice));
        assertNotNull(ecran.findViewById(55));
        assertNull(ecran.findViewById(56));
    }

    @Test
    public void les_boutons_de_remplissage_remplissent_chaque_cellule() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.button_un).performClick();
        for (int id = 0; id < 12; id++) {
            assertEquals("1", texte(ecran, id));
        }
        ecran.findViewById(R.id.Button_random).performClick();
        for (int id = 0; id < 12; id++) {
            // Random values are non-negative integers or fractions.
            assertTrue(texte(ecran, id).matches("\\d+(/\\d+)?"));
        }
        ecran.findViewById(R.id.button_zero).performClick();
        for (int id = 0; id < 12; id++) {
            assertEquals("0", texte(ecran, id));
        }
    }

    @Test
    public void une_cellule_invalide_passe_en_rouge_et_empeche_la_resolution() throws InterruptedException {
        premiersCalcules();
        EditText cellule = ecran.findViewById(4);
        // A trailing dot, two dots, a missing numerator and a letter each turn the cell red after
        // a key-up.
        for (String invalide : new String[] {"5.", "1.2.3", "/4", "2x"}) {
            cellule.setText(invalide);
            cellule.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_X));
            assertEquals(invalide, Color.RED, cellule.getCurrentTextColor());
        }

        // Moving focus from the invalid cell to another one shows an error toast.
        cellule.requestFocus();
        ecran.findViewById(5).requestFocus();
        assertEquals("Erreur de saisie sur dernière cellule de la matrice", ShadowToast.getTextOfLatestToast());

        // With an invalid cell, solve only shows a toast: no LaTeX is produced and the button
        // stays enabled.
        ecran.findViewById(R.id.button_resoudre).performClick();
        assertEquals(ecran.getString(R.string.T_GAUSS_JORDAN_arreur_saisie_matrice), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ecran.Texte_latex_thread);
        assertTrue(ecran.findViewById(R.id.button_resoudre).isEnabled());
    }

    @Test
    public void resout_deux_equations_et_enregistre_l_image() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.Button_moins).performClick();
        // 2a + b = 5 and a - b = 1 give a = 2 and b = 1, checked in both the exact section and the
        // decimal section.
        String latex = resoudre("2", "1", "5", "1", "-1", "1");

        assertEquals(Map.of("a", 2.0, "b", 1.0), solutions(latex, "Soit les solutions suivantes"));
        assertEquals(Map.of("a", 2.0, "b", 1.0), solutions(latex, "... en valeurs décimales"));
        // Solving also writes the result image into Downloads.
        assertTrue(telechargements("image_gauss_jordan.png").length() > 0);

        // Once solved, the progress thread stops writing the title.
        Thread.sleep(600);
        // The first wait and idle let any title update already posted run before fin is written;
        // the second wait gives a thread still running time to overwrite it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.TextView) ecran.findViewById(R.id.textView_titre)).setText("fin");
        Thread.sleep(600);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("fin", texte(ecran, R.id.textView_titre));
    }

    @Test
    public void une_decimale_a_dix_chiffres_apres_la_virgule_reste_exacte() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.Button_moins).performClick();
        ecran.findViewById(R.id.Button_moins).performClick();
        // With one equation, 0.0000000005 * a = 1. The ten-decimal coefficient must be read
        // exactly for a = 1/(5*10^-10) = 2000000000, just under the int maximum.
        String latex = resoudre("0.0000000005", "1");
        assertEquals(Map.of("a", 2000000000.0), solutions(latex, "Soit les solutions suivantes"));
    }

    @Test
    public void resout_quatre_equations_par_l_elimination_avec_reduction() throws InterruptedException {
        premiersCalcules();
        ecran.findViewById(R.id.Button_plus).performClick();
        // Size 4 gives five values per row: a+b+c+d = 10, a-b = -1, b-c = -1 and c-d = -1. These
        // give a = 1, b = 2, c = 3 and d = 4.
        String latex = resoudre("1", "1", "1", "1", "10", "1", "-1", "0", "0", "-1", "0", "1", "-1", "0", "-1", "0", "0", "1", "-1", "-1");

        Map<String, Double> attendu = Map.of("a", 1.0, "b", 2.0, "c", 3.0, "d", 4.0);
        assertEquals(attendu, solutions(latex, "Soit les solutions suivantes"));
        assertEquals(attendu, solutions(latex, "... en valeurs décimales"));
    }

    @Test
    public void l_export_puis_l_import_redonnent_la_matrice() throws Exception {
        premiersCalcules();
        ecran.findViewById(R.id.Button_moins).performClick();
        // Export writes a semicolon after every cell and a newline after each row, and keeps
        // fractions as typed.
        saisir(ecran, "2", "1", "5", "1", "-1", "1/2");
        ecran.findViewById(R.id.button_export).performClick();
        assertEquals("2;1;5;\n1;-1;1/2;\n", new String(Files.readAllBytes(telechargements("Matrice_Gauss_Jordan.txt").toPath()), StandardCharsets.UTF_8));

        // Growing the grid to 3 before importing shows that import takes the size from the file:
        // back to 2, with no cell 6.
        ecran.findViewById(R.id.Button_plus).performClick();
        ecran.findViewById(R.id.button_import).performClick();
        assertEquals("2", texte(ecran, R.id.textView_taille_matrice));
        assertNull(ecran.findViewById(6));
        String[] attendu = {"2", "1", "5", "1", "-1", "1/2"};
        for (int id = 0; id < attendu.length; id++) {
            assertEquals(attendu[id], texte(ecran, id));
        }
    }

    @Test
    public void l_import_sans_fichier_signale_l_erreur() throws InterruptedException {
        premiersCalcules();
        // With the file deleted the open fails, and the grid must stay as it was: size 3 with
        // every cell at 1.
        telechargements("Matrice_Gauss_Jordan.txt").delete();
        ecran.findViewById(R.id.button_un).performClick();
        ecran.findViewById(R.id.button_import).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ecran.getString(R.string.T_GAUSS_JORDAN_erreur_ouverture_fichier)));
        assertEquals("3", texte(ecran, R.id.textView_taille_matrice));
        assertEquals("1", texte(ecran, 11));
    }
}
