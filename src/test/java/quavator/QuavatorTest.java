package quavator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuavatorTest {

    private static final int[] PREMIERS = Operation_chiffre.get_tableau_chiffre_premiers(1000, 3000);

    private static Chiffre reduite(String numerateur, String denominateur) {
        return Operation_chiffre.reduire(new Chiffre(numerateur, denominateur), PREMIERS, 2000);
    }

    @Test
    public void les_premiers_sont_calcules_dans_l_ordre_et_le_compteur_atteint_le_total() {
        int[] premiers = Operation_chiffre.get_tableau_chiffre_premiers(10, 3000);
        assertArrayEquals(new int[] {2, 3, 5, 7, 11, 13, 17, 19, 23, 29}, premiers);
        assertEquals(10, Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS);
        assertEquals(7919, PREMIERS[999]);
    }

    @Test
    public void la_reduction_divise_par_chaque_facteur_premier_commun() {
        Chiffre fraction = reduite("-4", "6");
        assertEquals("-2/3", fraction.toString());
        assertEquals("(2)/(2) * -2/3", fraction.getCommentaire());
        assertEquals("7/9", reduite("7", "9").toString());
        assertEquals("0", reduite("0", "5").toString());
    }

    @Test
    public void l_affichage_d_une_fraction_suit_son_denominateur() {
        assertEquals("0", new Chiffre("0", "5").toString());
        assertEquals("3", new Chiffre("3", "1").toString());
        assertEquals("Infini", new Chiffre("5", "0").toString());
        assertEquals("1/-2", new Chiffre("1", "-2").toString());
        assertEquals("0.25", new Chiffre("1", "4").toStringDecimal());
        assertEquals("2.0", new Chiffre("-2", "-1").toStringDecimal());
        assertEquals("1", new Chiffre("3", "3").toStringLatex());
        assertEquals("$\\frac{2}{3}", new Chiffre("2", "3").toStringLatex());
    }

    @Test
    public void les_operations_gardent_les_fractions_exactes() {
        Chiffre demi = new Chiffre("1", "2");
        Chiffre tiers = new Chiffre("1", "3");
        assertEquals("5/6", Operation_chiffre.add(demi, tiers).toString());
        assertEquals("1/6", Operation_chiffre.subtract(demi, tiers).toString());
        assertEquals("1/6", Operation_chiffre.multiply(demi, tiers).toString());
        assertEquals("3/2", Operation_chiffre.divide(demi, tiers).toString());
    }

    @Test
    public void une_matrice_s_ecrit_en_equations_sans_coefficients_0_ni_1() {
        Matrice matrice = new Matrice(new Chiffre[][] {
            {new Chiffre("2"), new Chiffre("-1"), new Chiffre("3")},
            {new Chiffre("0"), new Chiffre("1"), new Chiffre("0")}});
        assertEquals("\\begin{cases}\n2a-1b=3 \\\\\nb=0 \\\\\n\\end{cases}", matrice.toStringMatricetoEquationLatex());
    }

    @Test
    public void l_elimination_ne_traite_que_les_systemes_de_n_lignes_et_n_plus_1_colonnes() {
        Matrice systeme = new Matrice(new Chiffre[][] {
            {new Chiffre("1"), new Chiffre("1"), new Chiffre("3")},
            {new Chiffre("1"), new Chiffre("-1"), new Chiffre("1")}});
        Matrice solution = Operation_matrice.Reduit_chiffre_matrice(Operation_matrice.Elimination_Gauss_jordan(systeme), PREMIERS, 300);
        assertEquals(2.0, solution.getValeur_matrice()[0][2].Get_Valeur_entiere(), 0);
        assertEquals(1.0, solution.getValeur_matrice()[1][2].Get_Valeur_entiere(), 0);

        Matrice carree = new Matrice(new Chiffre[][] {{new Chiffre("2"), new Chiffre("4")}, {new Chiffre("6"), new Chiffre("8")}});
        assertEquals("2\t4\t\n6\t8\t\n", Operation_matrice.Elimination_Gauss_jordan(carree).toString());
    }

    @Test
    public void la_courbe_du_polynome_est_echantillonnee_sur_l_intervalle() {
        double[][] coefficients = {{1}, {1}, {1}};
        double[][] points = Operation_matrice.Calcul_valeurs_fonction_polynomialeV2(coefficients, 0, 1, 4);
        assertEquals(5, points.length);
        assertEquals(0.5, points[2][0], 1e-9);
        assertEquals(1.75, points[2][1], 1e-9);
        assertEquals(0.75, points[3][0], 1e-9);
        assertEquals(2.3125, points[3][1], 1e-9);
    }
}
