/*
 * Robolectric tests, run in French, of the fraction-simplifying screen, the prime-factor screen
 * and the calculation detail screen opened from Gauss-Jordan. Each test first waits through
 * Ecran.attendre until the solve button is enabled and the screen's P array is set. It then types
 * input, clicks, and checks the result text, the red or black colour of the input and the result
 * image.
 */
package com.lorvenex;

import static com.lorvenex.Ecran.attendre;
import static com.lorvenex.Ecran.image;
import static com.lorvenex.Ecran.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class FractionEtNombreTest {

    /**
     * A key-up event follows the text change, so checks the screen makes on key events run on the
     * new text.
     */
    private static void saisir(EditText champ, String texte) {
        champ.setText(texte);
        champ.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
    }

    @Test
    public void simplifie_12_18_en_2_3_avec_son_detail_et_son_image() throws InterruptedException {
        Simplification_fraction ecran = Robolectric.buildActivity(Simplification_fraction.class).setup().get();
        // Right after setup the button is still disabled, showing that it waits for the background
        // work started at creation.
        assertFalse(ecran.findViewById(R.id.button_resoudre).isEnabled());
        attendre(() -> ecran.findViewById(R.id.button_resoudre).isEnabled() && ecran.P != null);

        saisir(ecran.findViewById(R.id.editText_fraction), "12/18");
        ecran.findViewById(R.id.button_resoudre).performClick();
        String resultat = texte(ecran, R.id.textView_resultat);
        // 12/18 shares the factor 6 = 2*3, so it reduces to 2/3, and the detail must show that
        // factor as (2*3)/(2*3).
        assertTrue(resultat, resultat.startsWith("12/18 --> 2/3\n"));
        assertTrue(resultat, resultat.contains("(2*3)/(2*3) * 2/3"));
        assertNotNull(image(ecran, R.id.imageView_resultat));

        // Ten decimals scale both terms by 10^10: 2.5000000000 becomes 25000000000 and 5 becomes
        // 50000000000, both above the int range, and they still reduce to 1/2.
        saisir(ecran.findViewById(R.id.editText_fraction), "2.5000000000/5");
        ecran.findViewById(R.id.button_resoudre).performClick();
        resultat = texte(ecran, R.id.textView_resultat);
        assertTrue(resultat, resultat.startsWith("25000000000/50000000000 --> 1/2\n"));

        // A whole number is refused as not a fraction, and the earlier result image is cleared.
        saisir(ecran.findViewById(R.id.editText_fraction), "7");
        ecran.findViewById(R.id.button_resoudre).performClick();
        assertEquals(ecran.getString(R.string.T_FRACTION_chiffre_pas_fraction), texte(ecran, R.id.textView_resultat));
        assertNull(image(ecran, R.id.imageView_resultat));
    }

    @Test
    public void la_fraction_aleatoire_est_valide_et_un_texte_invalide_passe_en_rouge() throws InterruptedException {
        Simplification_fraction ecran = Robolectric.buildActivity(Simplification_fraction.class).setup().get();
        attendre(() -> ecran.findViewById(R.id.button_resoudre).isEnabled() && ecran.P != null);
        EditText champ = ecran.findViewById(R.id.editText_fraction);
        ecran.findViewById(R.id.button_rand).performClick();
        // A random fraction is digits, optionally followed by a slash and more digits, or the word
        // Infini.
        assertTrue(champ.getText().toString(), champ.getText().toString().matches("\\d+(/\\d+)?|Infini"));

        // Letters, a trailing dot, two dots and a missing numerator must each turn the field red
        // and give the not-a-fraction message on solve.
        for (String invalide : new String[] {"douze", "5./2", "1.2.3", "/4"}) {
            saisir(champ, invalide);
            assertEquals(invalide, Color.RED, champ.getCurrentTextColor());
            ecran.findViewById(R.id.button_resoudre).performClick();
            assertEquals(ecran.getString(R.string.T_FRACTION_chiffre_pas_fraction), texte(ecran, R.id.textView_resultat));
        }
        saisir(champ, "12/18");
        // A valid entry brings the text back to black after a red one.
        assertEquals(Color.BLACK, champ.getCurrentTextColor());
    }

    @Test
    public void decompose_360_en_facteurs_premiers() throws InterruptedException {
        Decomposition_chiffre ecran = Robolectric.buildActivity(Decomposition_chiffre.class).setup().get();
        assertFalse(ecran.findViewById(R.id.button_resoudre).isEnabled());
        attendre(() -> ecran.findViewById(R.id.button_resoudre).isEnabled() && ecran.P != null);

        EditText champ = ecran.findViewById(R.id.editText_fraction);
        saisir(champ, "360");
        ecran.findViewById(R.id.button_resoudre).performClick();
        // 360 = 2^3 * 3^2 * 5, written as repeated factors in increasing order; trim drops the
        // whitespace around the result text.
        assertEquals("360 = 2*2*2*3*3*5", texte(ecran, R.id.textView_resultat).trim());
        // Scaling by 10^10 turns 1.2000000000 into 12000000000 = 2^11 * 3 * 5^9, also above the
        // int range.
        saisir(champ, "1.2000000000");
        ecran.findViewById(R.id.button_resoudre).performClick();
        assertEquals("12000000000 = 2*2*2*2*2*2*2*2*2*2*2*3*5*5*5*5*5*5*5*5*5", texte(ecran, R.id.textView_resultat).trim());

        // With a trailing dot only the red colour is checked; the click's result is not.
        saisir(champ, "5.");
        assertEquals(Color.RED, champ.getCurrentTextColor());
        ecran.findViewById(R.id.button_resoudre).performClick();

        // Division by zero gets the screen's input-error message.
        saisir(champ, "5/0");
        ecran.findViewById(R.id.button_resoudre).performClick();
        assertEquals(ecran.getString(R.string.T_CHIFFRE_erreur_saisie), texte(ecran, R.id.textView_resultat));

        ecran.findViewById(R.id.button_rand).performClick();
        assertTrue(champ.getText().toString().matches("\\d+"));
    }

    @Test
    public void le_detail_des_calculs_s_ouvre_depuis_gauss_jordan_et_finit_a_100_pour_cent() throws InterruptedException {
        Gaus_Jordan gauss = Robolectric.buildActivity(Gaus_Jordan.class).setup().get();
        attendre(() -> gauss.findViewById(R.id.button_resoudre).isEnabled() && gauss.P != null);
        // Called directly. The intent it starts is taken from the shadow and used to build the
        // detail screen, because Robolectric does not launch it by itself.
        gauss.Lancer_detail_calculs();
        detail_latex_elimination ecran = Robolectric.buildActivity(detail_latex_elimination.class,
                shadowOf(gauss).getNextStartedActivity()).setup().get();

        attendre(() -> texte(ecran, R.id.textView9).equals("Calculs des nombres premiers en cours : 100 %") && ecran.P != null);
        // The array reference is kept so that a new array after the test button can be told apart
        // by identity.
        int[] premiers = ecran.P;
        ecran.findViewById(R.id.button_test).performClick();
        // The test button restarts the computation: the label returns to its progress prefix and P
        // becomes a different array. The next wait requires progress to reach 100 % again.
        attendre(() -> texte(ecran, R.id.textView9).startsWith("Calculs des nombres premiers en cours : ") && ecran.P != premiers);
        attendre(() -> texte(ecran, R.id.textView9).equals("Calculs des nombres premiers en cours : 100 %"));
    }
}
