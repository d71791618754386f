/*
 * Unit tests for exact fraction arithmetic, reduction by prime factors, matrix operations,
 * Gauss-Jordan elimination variants and polynomial sampling, each checked through string or
 * decimal output. One prime table is built when the class loads and is passed to every reduction.
 * Some tests read static counters on Operation_chiffre and Operation_matrice straight after a
 * call, so each of those checks holds only for the call just before it. Two helpers build matrices
 * from space-separated rows and read a solved system's last column.
 */
package quavator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuavatorTest {

    /**
     * The first 1000 primes, built once and shared by all tests; index 999 holds 7919.
     */
    private static final int[] PREMIERS = Operation_chiffre.get_tableau_chiffre_premiers(1000, 3000);

    private static Chiffre reduite(String numerateur, String denominateur) {
        // Reduces the fraction against the shared prime table.
        return Operation_chiffre.reduire(new Chiffre(numerateur, denominateur), PREMIERS, 2000);
    }

    @Test
    public void les_premiers_sont_calcules_dans_l_ordre_et_le_compteur_atteint_le_total() {
        int[] premiers = Operation_chiffre.get_tableau_chiffre_premiers(10, 3000);
        // Asking for 10 primes yields the first ten in ascending order.
        assertArrayEquals(new int[] {2, 3, 5, 7, 11, 13, 17, 19, 23, 29}, premiers);
        // The counter is static, so it is read right away, before another call can change it.
        assertEquals(10, Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS);
        assertEquals(7919, PREMIERS[999]);
    }

    @Test
    public void la_reduction_divise_par_chaque_facteur_premier_commun() {
        Chiffre fraction = reduite("12", "18");
        assertEquals("2/3", fraction.toString());
        // 12 = 2*2*3 and 18 = 2*3*3 share 2 and 3, so the comment shows (2*3) over (2*3) before
        // the reduced 2/3.
        assertEquals("(2*3)/(2*3) * 2/3", fraction.getCommentaire());
        // The sign stays on the numerator after reduction.
        assertEquals("-2/3", reduite("-4", "6").toString());
        assertEquals("7/9", reduite("7", "9").toString());
        assertEquals("0", reduite("0", "5").toString());
        // The numerator is past int range, and because it is odd it shares no factor with 4, so
        // the fraction is left as written.
        assertEquals("2000000000000000001/4", reduite("2000000000000000001", "4").toString());
    }

    @Test
    public void la_reduction_par_10_retire_les_zeros_communs_de_chaque_case() {
        Matrice matrice = new Matrice(new Chiffre[][] {{new Chiffre("1200", "300"), new Chiffre("70", "100"), new Chiffre("0", "50")}});
        matrice.add_commentaires("log");
        Matrice reduite = Operation_matrice.Reduit_chiffre_matrice_10(matrice);
        // Only the trailing zeros shared by numerator and denominator are dropped: 1200/300
        // becomes 12/3, which is not reduced further by 3; 70/100 becomes 7/10; and 0/50 prints 0.
        assertEquals("12/3\t7/10\t0\t\n", reduite.toString());
        // The result keeps the source matrix's comments.
        assertArrayEquals(new String[] {"log"}, reduite.get_commentaires());
    }

    @Test
    public void l_affichage_d_une_fraction_suit_son_denominateur() {
        // The output depends on the parts: a zero numerator prints 0, a denominator of 1 prints
        // the integer, a zero denominator prints Infini, and a negative denominator is printed as
        // given.
        assertEquals("0", new Chiffre("0", "5").toString());
        assertEquals("3", new Chiffre("3", "1").toString());
        assertEquals("Infini", new Chiffre("5", "0").toString());
        assertEquals("1/-2", new Chiffre("1", "-2").toString());
        assertEquals("0.25", new Chiffre("1", "4").toStringDecimal());
        assertEquals("2.0", new Chiffre("-2", "-1").toStringDecimal());
        assertEquals("1", new Chiffre("3", "3").toStringLatex());
        assertEquals("\\frac{2}{3}", new Chiffre("2", "3").toStringLatex());

        // Chiffre_old, built from ints, follows the same display rules.
        assertEquals("1", new Chiffre_old(4, 4).toString());
        assertEquals("Infini", new Chiffre_old(7, 0).toString());
        assertEquals("1/-2", new Chiffre_old(1, -2).toString());
        assertEquals("\\frac{1}{2}", new Chiffre_old(1, 2).toStringLatex());
        assertEquals("7", new Chiffre_old(7, 1).toStringLatex());
        assertEquals("0.5", new Chiffre_old(1, 2).toStringDecimal());
        assertEquals("0", new Chiffre_old(0, 3).toStringDecimal());
    }

    @Test
    public void les_operations_gardent_les_fractions_exactes() {
        Chiffre demi = new Chiffre("1", "2");
        Chiffre tiers = new Chiffre("1", "3");
        // 1/2 + 1/3 = 5/6 stays an exact fraction, with no rounding to decimals.
        assertEquals("5/6", Operation_chiffre.add(demi, tiers).toString());
        assertEquals("1/6", Operation_chiffre.subtract(demi, tiers).toString());
        assertEquals("1/6", Operation_chiffre.multiply(demi, tiers).toString());
        assertEquals("3/2", Operation_chiffre.divide(demi, tiers).toString());
    }

    /**
     * Each string is one row, with cells split on single spaces and each parsed by the
     * one-argument Chiffre constructor.
     */
    private static Matrice matrice(String... lignes) {
        Chiffre[][] valeurs = new Chiffre[lignes.length][];
        for (int i = 0; i < lignes.length; i++) {
            String[] cases = lignes[i].split(" ");
            valeurs[i] = new Chiffre[cases.length];
            for (int j = 0; j < cases.length; j++) {
                valeurs[i][j] = new Chiffre(cases[j]);
            }
        }
        return new Matrice(valeurs);
    }

    @Test
    public void les_operations_sur_matrices_suivent_leurs_formes() {
        Matrice a = matrice("1 2 3", "4 5 6");
        assertEquals("2\t4\t6\t\n8\t10\t12\t\n", Operation_matrice.somme(a, a).toString());
        assertEquals("0\t1\t2\t\n3\t4\t5\t\n", Operation_matrice.soustraction(a, matrice("1 1 1", "1 1 1")).toString());
        // Sum and subtraction return null unless both shapes match.
        assertNull(Operation_matrice.somme(a, matrice("1 2 3")));
        assertNull(Operation_matrice.soustraction(a, matrice("1 2", "3 4")));

        // The 2x3 and 1x2 blocks sit on the diagonal of a 3x5 result, with zeros elsewhere.
        assertEquals("1\t2\t3\t0\t0\t\n4\t5\t6\t0\t0\t\n0\t0\t0\t7\t8\t\n",
            Operation_matrice.somme_directe(a, matrice("7 8")).toString());

        // 2x3 times 3x1: row 1 gives 1+4+9 = 14 and row 2 gives 4+10+18 = 32.
        assertEquals("14\t\n32\t\n", Operation_matrice.produit_matriciel(a, matrice("1", "2", "3")).toString());
        // 1x2 times 2x3: 1*1+2*4 = 9, 1*2+2*5 = 12, 1*3+2*6 = 15.
        assertEquals("9\t12\t15\t\n", Operation_matrice.produit_matriciel(matrice("1 2"), a).toString());
        // Left columns (3) differ from right rows (2), so the product is null.
        assertNull(Operation_matrice.produit_matriciel(a, a));
    }

    @Test
    public void une_matrice_s_ecrit_en_equations_sans_coefficients_0_ni_1() {
        // Variables are lettered by column and the last column is the right-hand side: a
        // coefficient of 1 prints the bare letter, zeros are dropped, and -1 is still printed as
        // -1b; an all-zero row leaves only =5.
        assertEquals("\\begin{cases}\n2a-1b=3 \\\\\nb=0 \\\\\n=5 \\\\\n\\end{cases}", matrice("2 -1 3", "0 1 0", "0 0 5").toStringMatricetoEquationLatex());
    }

    @Test
    public void l_elimination_ne_traite_que_les_systemes_de_n_lignes_et_n_plus_1_colonnes() {
        // x+y=3 and x-y=1 give x=2, y=1 once the cells are reduced.
        Matrice resolue = Operation_matrice.Reduit_chiffre_matrice(Operation_matrice.Elimination_Gauss_jordan(matrice("1 1 3", "1 -1 1")), PREMIERS, 300);
        assertArrayEquals(new double[] {2, 1}, solution(resolue), 0);

        // A 2x2 matrix is not n rows by n+1 columns, so it comes back unchanged.
        assertEquals("2\t4\t\n6\t8\t\n", Operation_matrice.Elimination_Gauss_jordan(matrice("2 4", "6 8")).toString());
    }

    @Test
    public void un_pivot_nul_fait_echanger_la_ligne_avec_une_ligne_du_dessous() {
        Matrice systeme = matrice("0 1 2", "1 1 3");
        // With a zero first pivot, the rows are swapped; 0x+y=2 and x+y=3 give x=1, y=2 in every
        // variant.
        assertArrayEquals(new double[] {1, 2}, solution(Operation_matrice.Elimination_Gauss_jordan(systeme)), 0);
        assertArrayEquals(new double[] {1, 2}, solution(Operation_matrice.Elimination_Gauss_jordan_commentaires(systeme)), 0);
        assertArrayEquals(new double[] {1, 2}, solution(Operation_matrice.Elimination_Gauss_jordan_commentaires_latex(systeme)), 0);
        assertArrayEquals(new double[] {1, 2}, solution(Operation_matrice.Elimination_Gauss_jordan_commentaires_latexV2(systeme, true, PREMIERS, 300)), 0);
        double[][] reelle = Operation_matrice.Elimination_GaussJordan_xav(new double[][] {{0, 1, 2}, {1, 1, 3}});
        assertArrayEquals(new double[] {1, 2}, new double[] {reelle[0][2], reelle[1][2]}, 0);
    }

    private static double[] solution(Matrice resolue) {
        Chiffre[][] valeurs = resolue.getValeur_matrice();
        double[] solution = new double[valeurs.length];
        for (int i = 0; i < valeurs.length; i++) {
            // Column index n is the right-hand side of an n x (n+1) system.
            solution[i] = valeurs[i][valeurs.length].Get_Valeur_decimale();
        }
        return solution;
    }

    @Test
    public void les_eliminations_commentees_resolvent_et_journalisent_chaque_etape() {
        Matrice systeme = matrice("2 2 6", "1 -1 1");
        Matrice texte = Operation_matrice.Elimination_Gauss_jordan_commentaires(systeme);
        assertArrayEquals(new double[] {2, 1}, solution(texte), 0);
        String journal = texte.get_commentaires_asString("\n");
        // The log lines are matched as exact text, so any change to their wording or spacing
        // breaks these checks.
        assertTrue(journal, journal.contains("  pivot (ligne 0) :2\n"));
        assertTrue(journal, journal.contains("\t --> Mise à zéro ligne n°1 soit  L1 = L1-(1* L0)\n"));

        Matrice latex = Operation_matrice.Elimination_Gauss_jordan_commentaires_latex(systeme);
        assertArrayEquals(new double[] {2, 1}, solution(latex), 0);
        String journal_latex = latex.get_commentaires_asString("\n");
        // The LaTeX log includes the input written as equations.
        assertTrue(journal_latex, journal_latex.contains(systeme.toStringMatricetoEquationLatex()));
        assertTrue(journal_latex, journal_latex.contains("Le pivot pour la ligne n°1 est"));

        Matrice reduite = Operation_matrice.Elimination_Gauss_jordan_commentaires_latexV2(systeme, true, PREMIERS, 300);
        assertEquals("1\t0\t2\t\n0\t1\t1\t\n", reduite.toString());
        // Both static counters end at 6 for this system; they are read straight after the call.
        assertEquals(6, Operation_matrice._NB_OPERATIONS_TOTAL);
        assertEquals(6, Operation_matrice._NB_OPERATIONS_EN_COURS);
        String[] journal_v2 = reduite.get_commentaires();
        // The last log entry is the reduced matrix in LaTeX followed by a LaTeX line break.
        assertEquals(reduite.toStringLatex() + "\\\\", journal_v2[journal_v2.length - 1]);
    }

    @Test
    public void la_courbe_du_polynome_est_echantillonnee_sur_l_intervalle() {
        // One coefficient per row gives 1 + x + x^2.
        double[][] coefficients = {{1}, {1}, {1}};
        double[][] annees = Operation_matrice.Calcul_valeurs_fonction_polynomiale(coefficients, 0, 3);
        // At x=2, 1+2+4 = 7; at x=3, 1+3+9 = 13.
        assertArrayEquals(new double[] {2, 7}, annees[2], 0);
        assertArrayEquals(new double[] {3, 13}, annees[3], 0);

        // The interval 0 to 1 in 4 steps gives 5 points, 0.25 apart: at x=0.5 the value is 1.75,
        // at x=0.75 it is 2.3125, and at x=1 it is 3.
        double[][] points = Operation_matrice.Calcul_valeurs_fonction_polynomialeV2(coefficients, 0, 1, 4);
        assertEquals(5, points.length);
        assertEquals(0.5, points[2][0], 1e-9);
        assertEquals(1.75, points[2][1], 1e-9);
        assertEquals(0.75, points[3][0], 1e-9);
        assertEquals(2.3125, points[3][1], 1e-9);
        assertArrayEquals(new double[] {1, 3}, points[4], 1e-9);
    }
}
