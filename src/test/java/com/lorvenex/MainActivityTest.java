/*
 * Robolectric tests, in French, of the home screen. They check the four tool buttons with their
 * labels and left icons, which activity each button opens, the about and Spanish menu entries, and
 * the storage permission request made at start. A fresh MainActivity is built before each test,
 * and ecranOuvert reads the class name of the last intent it started.
 */
package com.lorvenex;

import static com.lorvenex.Ecran.texte;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class MainActivityTest {

    private MainActivity accueil;

    @Before
    public void demarrer() {
        accueil = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String ecranOuvert() {
        // If nothing was started this throws NullPointerException, which fails the test.
        return shadowOf(accueil).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accueil_montre_les_quatre_outils_avec_leur_icone() {
        int[] boutons = {R.id.button_GaussJordan, R.id.Button_points_equation, R.id.Button_simplification_fraction, R.id.Button_decomposition_chiffre};
        String[] libelles = {"Système d'équations (Gauss-Jordan)", "Polynôme passant par des points", "Simplification de fraction", "Décomposition en nombres premiers"};
        for (int i = 0; i < boutons.length; i++) {
            assertEquals(libelles[i], texte(accueil, boutons[i]));
            // Index 0 of getCompoundDrawables is the left drawable.
            assertNotNull(((Button) accueil.findViewById(boutons[i])).getCompoundDrawables()[0]);
        }
    }

    @Test
    public void gauss_jordan_s_ouvre_des_que_le_bouton_est_touche() {
        // Only a touch-down is sent, with no up or click, so the screen has to open on
        // ACTION_DOWN.
        accueil.findViewById(R.id.button_GaussJordan).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Gaus_Jordan.class.getName(), ecranOuvert());
    }

    @Test
    public void les_trois_autres_outils_s_ouvrent_au_clic() {
        accueil.findViewById(R.id.Button_points_equation).performClick();
        assertEquals(Points_equation.class.getName(), ecranOuvert());
        accueil.findViewById(R.id.Button_simplification_fraction).performClick();
        assertEquals(Simplification_fraction.class.getName(), ecranOuvert());
        accueil.findViewById(R.id.Button_decomposition_chiffre).performClick();
        assertEquals(Decomposition_chiffre.class.getName(), ecranOuvert());
    }

    @Test
    public void a_propos_montre_le_texte_html_mis_en_forme() {
        shadowOf(accueil).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(accueil).getNextStartedActivity();
        // The intent captured from the menu click is used to build the about screen by hand.
        A_propos ecran = Robolectric.buildActivity(A_propos.class, intent).setup().get();
        CharSequence texte = ((android.widget.TextView) ecran.findViewById(R.id.textView_a_propos)).getText();
        assertTrue(texte.toString().contains("Gauss-Jordan"));
        // No angle brackets left and at least one bold or italic span show that the text was
        // parsed as HTML, not shown raw.
        assertFalse(texte.toString().contains("<"));
        assertTrue(((Spanned) texte).getSpans(0, texte.length(), StyleSpan.class).length > 0);
    }

    @Test
    public void le_menu_espagnol_relance_l_accueil_en_espagnol() {
        // Choosing Spanish finishes this screen and starts a new home screen, and building that
        // one from the captured intent shows Spanish labels.
        shadowOf(accueil).clickMenuItem(R.id.Langue_Espagnol);
        assertTrue(accueil.isFinishing());
        MainActivity relance = Robolectric.buildActivity(MainActivity.class, shadowOf(accueil).getNextStartedActivity()).setup().get();
        assertEquals("Sistema de ecuaciones (Gauss-Jordan)", texte(relance, R.id.button_GaussJordan));
        assertEquals("Descomposición en números primos", texte(relance, R.id.Button_decomposition_chiffre));
    }

    @Test
    public void l_acces_aux_fichiers_est_demande_tant_qu_il_n_est_pas_accorde() {
        // With nothing granted, read and write storage access are asked for together.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(accueil).getLastRequestedPermission().requestedPermissions);

        // Once only write access is granted to the application, a new home screen asks for
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity suivant = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(suivant).getLastRequestedPermission());
    }
}
