/*
 * Runs matrix arithmetic and Gauss-Jordan solving on Matrice objects whose cells are Chiffre
 * values, and evaluates polynomials held in plain double arrays. The element-wise sum and
 * difference, the block-diagonal sum and the product all combine cells through Operation_chiffre
 * add, subtract and multiply. Every Gauss-Jordan variant needs an n × (n+1) augmented system and
 * follows the same steps for each row in turn. It first moves a non-zero pivot into place with
 * echange_ligne_pivot, then divides that row by its pivot, then subtracts a multiple of it from
 * every other row. The Chiffre variants differ only in the plain or LaTeX step log they append
 * and, for V2, in optional reduction and the static progress counters. The polynomial evaluators
 * read coefficients from the last column, the layout a solved augmented matrix has.
 */
package quavator;

import java.math.BigInteger;

public class Operation_matrice {
	/**
	 * Progress counter for V2. V2 resets it to 0, then adds one per pivot row and one per row
	 * visited in the elimination loop, so it reaches _NB_OPERATIONS_TOTAL when a solve ends. Being
	 * static, it is shared by every call.
	 */
	public static int _NB_OPERATIONS_EN_COURS;
	/**
	 * Target count that V2 sets to rows × columns before it starts.
	 */
	public static int _NB_OPERATIONS_TOTAL;
	//Somme de deux matrices
	public static Matrice somme(Matrice matrice1,Matrice matrice2){
		// Stays null when the two shapes differ, so callers must test the result. Both inputs need
		// at least one row, because the widths are read from row 0.
		Matrice matrice_resultat = null;
		int nb_lignes1 = matrice1.getValeur_matrice().length;
		int nb_colonnes1 = matrice1.getValeur_matrice()[0].length;
		int nb_lignes2 = matrice2.getValeur_matrice().length;
		int nb_colonnes2 = matrice2.getValeur_matrice()[0].length;
		if( (nb_lignes1 == nb_lignes2) &&(nb_colonnes1 == nb_colonnes2) ){
			 matrice_resultat = new Matrice(nb_lignes1,nb_colonnes1);

			 for(int ligne = 0;ligne<nb_lignes1;ligne++){
				 for(int colonne=0;colonne<nb_colonnes1;colonne++){
					 Chiffre chiffre_m1 = matrice1.getValeur_matrice()[ligne][colonne];
					 Chiffre chiffre_m2 = matrice2.getValeur_matrice()[ligne][colonne];
					 // Cells are combined by Operation_chiffre rather than Java arithmetic, so
					 // each result stays a Chiffre with its numerator and denominator.
					 Chiffre val = Operation_chiffre.add(chiffre_m1,chiffre_m2);
					 matrice_resultat.getValeur_matrice()[ligne][colonne] = val;
				 }
			 }
		}
		return matrice_resultat;
	}
	
	/**
	 * Builds the block-diagonal direct sum: an (r1+r2) × (c1+c2) result with matrice1 at the
	 * top-left and matrice2 at the bottom-right, so 2×2 and 1×3 give 3×5. The two off-diagonal
	 * blocks are never written and keep whatever new Matrice puts there. There is no shape check,
	 * and cell references are placed as they are.
	 */
	public static Matrice somme_directe(Matrice matrice1,Matrice matrice2){
		Matrice matrice_resultat = null;
		int nb_lignes1 = matrice1.getValeur_matrice().length;
		int nb_colonnes1 = matrice1.getValeur_matrice()[0].length;
		int nb_lignes2 = matrice2.getValeur_matrice().length;
		int nb_colonnes2 = matrice2.getValeur_matrice()[0].length;
		
			matrice_resultat = new Matrice(nb_lignes1+nb_lignes2,nb_colonnes1+nb_colonnes2);

			 for(int ligne = 0;ligne<nb_lignes1;ligne++){
				 for(int colonne=0;colonne<nb_colonnes1;colonne++){

					 matrice_resultat.getValeur_matrice()[ligne][colonne] = matrice1.getValeur_matrice()[ligne][colonne];
				 }
			 }
			 for(int ligne = 0;ligne<nb_lignes2;ligne++){
					 for(int colonne=0;colonne<nb_colonnes2;colonne++){ 
						 // Offsetting both indices by matrice1's size moves matrice2 past the
						 // first block; with a 2×2 first block, matrice2[0][0] lands at [2][2].
						 matrice_resultat.getValeur_matrice()[ligne+nb_lignes1][colonne+nb_colonnes1] = matrice2.getValeur_matrice()[ligne][colonne];
					 }
				 }
		
		return matrice_resultat;
	}
//Soustraction deux matrices
	public static Matrice soustraction(Matrice matrice1,Matrice matrice2){
		// Returns null on a shape mismatch, the same way somme does.
		Matrice matrice_resultat = null;
		int nb_lignes1 = matrice1.getValeur_matrice().length;
		int nb_colonnes1 = matrice1.getValeur_matrice()[0].length;
		int nb_lignes2 = matrice2.getValeur_matrice().length;
		int nb_colonnes2 = matrice2.getValeur_matrice()[0].length;
		if( (nb_lignes1 == nb_lignes2) &&(nb_colonnes1 == nb_colonnes2) ){
			 matrice_resultat = new Matrice(nb_lignes1,nb_colonnes1);

			 for(int ligne = 0;ligne<nb_lignes1;ligne++){
				 for(int colonne=0;colonne<nb_colonnes1;colonne++){
					 Chiffre chiffre_m1 = matrice1.getValeur_matrice()[ligne][colonne];
					 Chiffre chiffre_m2 = matrice2.getValeur_matrice()[ligne][colonne];
					 Chiffre val = Operation_chiffre.subtract(chiffre_m1,chiffre_m2);
					 matrice_resultat.getValeur_matrice()[ligne][colonne] = val;
				 }
			 }
		}
		return matrice_resultat;
	}
//Produit matriciel de deux matrices
	public static Matrice produit_matriciel(Matrice matrice1,Matrice matrice2){
		// Stays null unless matrice1's column count equals matrice2's row count. The result has
		// nb_lignes1 rows and nb_colonnes2 columns.
		Matrice matrice_resultat = null;
		int nb_lignes1 = matrice1.getValeur_matrice().length;
		int nb_colonnes1 = matrice1.getValeur_matrice()[0].length;
		int nb_lignes2 = matrice2.getValeur_matrice().length;
		int nb_colonnes2 = matrice2.getValeur_matrice()[0].length;
		//1-verification de la compatibilité du produit matriciel
		//colonnes matrice1 = lignes matrice2 
		//calcul de la matrice du résultat
		//nb-colonnes = nb-colonnes2
		//nb-lignes = nb-lignes1
		//Boucle sur chaque case de la matrice resulat
		/*
		 * Choix du type de boucle Geometrie matrice resultat
		 *  boucle 1 sur lignes
		 *  	boucle 2 sur colonne
		 *  		boucle 3 
		 *  		chiffre1 = M1(ligne1)*M2(colonne1)
		 *  		chiffre2 = M1(ligne1)*M2(colonne2)
		 *  		..
		 *  		resultat(ligne,colonne) = somme (chaque calcul)
		 */
		if( nb_colonnes1 == nb_lignes2 ){
			matrice_resultat = new Matrice(nb_lignes1, nb_colonnes2);
			int nb_lignes_r = matrice_resultat.getValeur_matrice().length;
			int nb_colonnes_r = matrice_resultat.getValeur_matrice()[0].length;
			for(int ligne=0;ligne<nb_lignes_r;ligne++){
				for(int colonne=0;colonne<nb_colonnes_r;colonne++){	
					// Cell [ligne][colonne] is the dot product of row ligne of matrice1 and column
					// colonne of matrice2; for example [1 2]·[3 4] = 1·3 + 2·4 = 11.
					for(int c_i=0;c_i<nb_colonnes1;c_i++){
						Chiffre chiffre_result;
						Chiffre chiffre_m1;
						
						//Calcul avec matrice 1 (ligne,colonne_i) x matrice 2 (colonne_i,colonne)
						chiffre_m1 = Operation_chiffre.multiply(matrice1.getValeur_matrice()[ligne][c_i],matrice2.getValeur_matrice()[c_i][colonne]);
						// The running sum starts from the cell exactly as new Matrice created it.
						// The product is only correct if that initial cell is a zero Chiffre that
						// add accepts.
						chiffre_result = matrice_resultat.getValeur_matrice()[ligne][colonne];
						matrice_resultat.getValeur_matrice()[ligne][colonne] = Operation_chiffre.add(chiffre_m1, chiffre_result);
					}
				}
			}
		}
		return matrice_resultat;
	}	
	//Méthode d'élimination GAUSS/JORDAN sans commentaires
	public static Matrice Elimination_Gauss_jordan(Matrice matrice){
		
		// Expects an n × (n+1) augmented system; any other shape skips elimination and returns the
		// matrix built below untouched. Example [[2,4,6],[1,3,5]]: row 0 ÷ 2 gives [1,2,3] and row
		// 1 − 1·row 0 gives [0,1,2]. Then row 1 ÷ 1 changes nothing and row 0 − 2·row 1 gives
		// [1,0,−1], so x = −1 and y = 2.
		int nb_lignes = matrice.getValeur_matrice().length;
		int nb_colonnes = matrice.getValeur_matrice()[0].length;
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		if(nb_colonnes == nb_lignes+1){
			int c_i = 0; //la colonne sur laquelle on va agir...
			// A zero diagonal entry is first swapped with a row below it, then each diagonal entry
			// in turn is passed to divide as the divisor.
			for(int l_i=0;l_i<nb_lignes;l_i++){
				//Chaque ligne
				echange_ligne_pivot(matrice_resolue, l_i, c_i);
				// The pivot is read after the swap, so it is whatever entry now sits in row l_i.
				Chiffre pivot = matrice_resolue.getValeur_matrice()[l_i][c_i]; //on prend le chiffre de la ligne situé dans la colonne traitée
				// Every column is divided, including those left of c_i; earlier steps have already
				// brought those to zero in this row.
				for(int c_i_j=0;c_i_j<nb_colonnes;c_i_j++){   //Traitement Division ligne par pivot )
					Chiffre chiffre_col;
					chiffre_col=matrice_resolue.getValeur_matrice()[l_i][c_i_j];
					Chiffre Result = Operation_chiffre.divide(chiffre_col, pivot);
					matrice_resolue.getValeur_matrice()[l_i][c_i_j] = Result;
				}
				for(int l_i_j=0;l_i_j<nb_lignes;l_i_j++){
					// c_i always equals l_i here, since both start at 0 and rise together, so this
					// test skips the pivot row itself.
					if(l_i_j != c_i ){
						Chiffre coeff_multi = matrice_resolue.getValeur_matrice()[l_i_j][c_i];
						// Starting at c_i skips columns where the pivot row is already zero, since
						// subtracting there would change nothing.
						for(int c_i_j=c_i;c_i_j<nb_colonnes;c_i_j++){
								Chiffre chiffre_important;
								chiffre_important = matrice_resolue.getValeur_matrice()[l_i_j][c_i_j];
								Chiffre chiffre_a_soustraire;
								// After the division the pivot row holds 1 in column c_i, so
								// subtracting coeff_multi times it leaves 0 in that column of row
								// l_i_j.
								chiffre_a_soustraire = Operation_chiffre.multiply(coeff_multi, matrice_resolue.getValeur_matrice()[l_i][c_i_j]);
								Chiffre Result;
								Result = Operation_chiffre.subtract(chiffre_important, chiffre_a_soustraire);
								matrice_resolue.getValeur_matrice()[l_i_j][c_i_j] = Result;
						}
					}
				}
				c_i++;
			}
		}
		return matrice_resolue;
	}
	//Méthode d'élimination GAUSS/JORDAN avec commentaires
	public static Matrice Elimination_Gauss_jordan_commentaires(Matrice matrice){
		// Performs the same elimination as Elimination_Gauss_jordan, and also appends a text line
		// for each step to the result's comment log. The log covers the pivot, the divided matrix,
		// each row operation written as L_j = L_j − (k * L_i), and the matrix after it.
		int nb_lignes = matrice.getValeur_matrice().length;
		int nb_colonnes = matrice.getValeur_matrice()[0].length;
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		matrice_resolue.reset_commentaires();
		matrice_resolue.add_commentaires("Elimination de GAUSS_JORDAN");
		matrice_resolue.add_commentaires("Matrice à résoudre : ");
		// The input is rendered before any change, so the log opens with the original system.
		matrice_resolue.add_commentaires(matrice.toString());
		if(nb_colonnes == nb_lignes+1){
			int c_i = 0; //la colonne sur laquelle on va agir...
			for(int l_i=0;l_i<nb_lignes;l_i++){
				//Chaque ligne
				matrice_resolue.add_commentaires("Traitement COLONNE : " + c_i);
				echange_ligne_pivot(matrice_resolue, l_i, c_i);
				Chiffre pivot = matrice_resolue.getValeur_matrice()[l_i][c_i]; //on prend le chiffre de la ligne situé dans la colonne traitée
				// c_i is printed as the row number because it always equals l_i.
				matrice_resolue.add_commentaires("  pivot (ligne " + c_i + ") :"+pivot);
				for(int c_i_j=0;c_i_j<nb_colonnes;c_i_j++){   //Traitement Division ligne par pivot )
					Chiffre chiffre_col;
					chiffre_col=matrice_resolue.getValeur_matrice()[l_i][c_i_j];
					Chiffre Result = Operation_chiffre.divide(chiffre_col, pivot);
					matrice_resolue.getValeur_matrice()[l_i][c_i_j] = Result;
				}
				matrice_resolue.add_commentaires("  Division de la ligne n°"+c_i+" par le pivot "+pivot+":");
				matrice_resolue.add_commentaires(matrice_resolue.toString("\t\t", "\t", "\n"));
				matrice_resolue.add_commentaires("  Mise à zéro de la colonne du pivot des autres lignes : ");
				for(int l_i_j=0;l_i_j<nb_lignes;l_i_j++){
					// Testing against l_i has the same effect as testing c_i in
					// Elimination_Gauss_jordan, because the two indices move together.
					if(l_i_j != l_i ){
						Chiffre coeff_multi = matrice_resolue.getValeur_matrice()[l_i_j][c_i];
						matrice_resolue.add_commentaires("\t --> Mise à zéro ligne n°"+l_i_j+" soit  L"+l_i_j+" = L"
						                         +l_i_j+"-("+coeff_multi+"* L"+l_i+")");
						for(int c_i_j=c_i;c_i_j<nb_colonnes;c_i_j++){
								Chiffre chiffre_important;
								chiffre_important = matrice_resolue.getValeur_matrice()[l_i_j][c_i_j];
								Chiffre chiffre_a_soustraire;
								chiffre_a_soustraire = Operation_chiffre.multiply(coeff_multi, matrice_resolue.getValeur_matrice()[l_i][c_i_j]);
								Chiffre Result;
								Result = Operation_chiffre.subtract(chiffre_important, chiffre_a_soustraire);
								matrice_resolue.getValeur_matrice()[l_i_j][c_i_j] = Result;
						}
						matrice_resolue.add_commentaires(matrice_resolue.toString("\t\t\t", "\t", "\n"));
					}else{
						matrice_resolue.add_commentaires("\t --> Mise à zéro ligne n°"+l_i_j+" : non car cette ligne a été traitée par la division du pivot");
					}
				}
				matrice_resolue.add_commentaires("  Résultat intermédiaire :");
				matrice_resolue.add_commentaires(""+matrice_resolue.toString("\t", "\t", "\n"));
				c_i++;
			}
		}
		return matrice_resolue;
	}
	public static Matrice Elimination_Gauss_jordan_commentaires_latex(Matrice matrice){
		
		// Performs the same elimination and logging steps as
		// Elimination_Gauss_jordan_commentaires, but the log is LaTeX. Prose goes through
		// add_commentaires_latex, while matrix renders go through add_commentaires with a trailing
		// \\ line break.
		int nb_lignes = matrice.getValeur_matrice().length;
		int nb_colonnes = matrice.getValeur_matrice()[0].length;
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		matrice_resolue.reset_commentaires();
		matrice_resolue.add_commentaires_latex(" \\textbf{Résolution d'équations par la méthode d'élimination de GAUSS-JORDAN  } \\\\ ");
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{50mm}}");
		// The system is shown first as equations and then as a matrix, and both are taken from the
		// unmodified input.
		matrice_resolue.add_commentaires_latex("\\textbf{Soit le système d'équations à résoudre :}"+matrice.toStringMatricetoEquationLatex());
		matrice_resolue.add_commentaires_latex(" \\textbf{ } \\\\");
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{30mm}}");
		matrice_resolue.add_commentaires_latex("\\text{Ce qui donne la matrice suivante : } ");
		matrice_resolue.add_commentaires(matrice.toStringLatex());
		matrice_resolue.add_commentaires_latex("\\\\"); 
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{30mm}}");
		if(nb_colonnes == nb_lignes+1){
			int c_i = 0; //la colonne sur laquelle on va agir...
			for(int l_i=0;l_i<nb_lignes;l_i++){
				//Chaque ligne
				matrice_resolue.add_commentaires_latex("\\underline{\\text{Traitement de la colonne n°"+c_i+" :}}\\\\");
				echange_ligne_pivot(matrice_resolue, l_i, c_i);
				Chiffre pivot = matrice_resolue.getValeur_matrice()[l_i][c_i]; //on prend le chiffre de la ligne situé dans la colonne traitée
				matrice_resolue.add_commentaires_latex("\\text{\\hspace{30mm}Le pivot pour la ligne n°" + c_i + " est \""+pivot+"\"}\\\\"); 
				for(int c_i_j=0;c_i_j<nb_colonnes;c_i_j++){   //Traitement Division ligne par pivot )
					Chiffre chiffre_col;
					chiffre_col=matrice_resolue.getValeur_matrice()[l_i][c_i_j];
					Chiffre Result = Operation_chiffre.divide(chiffre_col, pivot);
					matrice_resolue.getValeur_matrice()[l_i][c_i_j] = Result;
				}
				matrice_resolue.add_commentaires_latex("\\text{\\hspace{30mm}Division de la ligne n°"+c_i+" par le pivot "+pivot+": }");
				matrice_resolue.add_commentaires(matrice_resolue.toStringLatex()+"\\\\");
				matrice_resolue.add_commentaires_latex("\\text{\\hspace{30mm}Mise à zéro de la colonne du pivot des autres lignes : }"+"\\\\");
				for(int l_i_j=0;l_i_j<nb_lignes;l_i_j++){
					if(l_i_j != l_i ){
						Chiffre coeff_multi = matrice_resolue.getValeur_matrice()[l_i_j][c_i];
						matrice_resolue.add_commentaires_latex("\\text{\\hspace{60mm}--> Mise à zéro ligne n°"+l_i_j+" soit  L"+l_i_j+" = L"
						                         +l_i_j+"-("+coeff_multi+"* L"+l_i+"): }");
						for(int c_i_j=c_i;c_i_j<nb_colonnes;c_i_j++){
								Chiffre chiffre_important;
								chiffre_important = matrice_resolue.getValeur_matrice()[l_i_j][c_i_j];
								Chiffre chiffre_a_soustraire;
								chiffre_a_soustraire = Operation_chiffre.multiply(coeff_multi, matrice_resolue.getValeur_matrice()[l_i][c_i_j]);
								Chiffre Result;
								Result = Operation_chiffre.subtract(chiffre_important, chiffre_a_soustraire);
								matrice_resolue.getValeur_matrice()[l_i_j][c_i_j] = Result;
						}
						matrice_resolue.add_commentaires(matrice_resolue.toStringLatex()+"\\\\");
					}else{
						matrice_resolue.add_commentaires_latex("\\text{\\hspace{60mm}--> Mise à zéro ligne n°"+l_i_j+" : non car cette ligne a été traitée par la division du pivot }"+"\\\\");
					}
				}
				matrice_resolue.add_commentaires_latex("\\text{\\hspace{90mm}  Résultat intermédiaire : } ");
				matrice_resolue.add_commentaires(matrice_resolue.toStringLatex()+"\\\\");
				c_i++;
			}
		}
		return matrice_resolue;
	}
/**
 * When reduit is true, each new cell goes through Operation_chiffre.reduire with chiffre_premier
 * and temps_max, and after each pivot step the whole matrix does too. Unlike the other LaTeX
 * variant, only the final matrix is rendered into the log, after the intro text.
 */
public static Matrice Elimination_Gauss_jordan_commentaires_latexV2(Matrice matrice,boolean reduit,int[] chiffre_premier,long temps_max ){
		
		int nb_lignes = matrice.getValeur_matrice().length;
		int nb_colonnes = matrice.getValeur_matrice()[0].length;
		// The counters are reset on every call. For a 3 × 4 system the total is 12, and each of
		// the three pivot steps adds 1 + 3 = 4, ending at 12.
		_NB_OPERATIONS_EN_COURS = 0;
		_NB_OPERATIONS_TOTAL = nb_lignes * nb_colonnes;
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		matrice_resolue.reset_commentaires();
		matrice_resolue.add_commentaires_latex(" \\textbf{Résolution d'équations par la méthode d'élimination de GAUSS-JORDAN  } \\\\ ");
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{50mm}}");
		matrice_resolue.add_commentaires_latex("\\textbf{Soit le système d'équations à résoudre :}"+matrice.toStringMatricetoEquationLatex());
		matrice_resolue.add_commentaires_latex(" \\textbf{ } \\\\");
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{30mm}}");
		matrice_resolue.add_commentaires_latex("\\text{Ce qui donne la matrice suivante : } ");
		matrice_resolue.add_commentaires(matrice.toStringLatex());
		matrice_resolue.add_commentaires_latex("\\\\"); 
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{30mm}}");
		matrice_resolue.add_commentaires_latex("\\textbf{Application de la méthode d'élimintation de GAUSS/JORDAN. } \\\\");
		matrice_resolue.add_commentaires_latex(" \\textbf{\\vspace{30mm}}");
		matrice_resolue.add_commentaires_latex("\\text{Ce qui donne le résultat suivant : } \\\\");
		// If the shape is not n × (n+1), the progress counter stays at 0 and the log ends with the
		// intro text, with no result matrix.
		if(nb_colonnes == nb_lignes+1){
			int c_i = 0; //la colonne sur laquelle on va agir...
			for(int l_i=0;l_i<nb_lignes;l_i++){
				//Chaque ligne
				_NB_OPERATIONS_EN_COURS++;
				echange_ligne_pivot(matrice_resolue, l_i, c_i);
				Chiffre pivot = matrice_resolue.getValeur_matrice()[l_i][c_i]; //on prend le chiffre de la ligne situé dans la colonne traitée
				for(int c_i_j=0;c_i_j<nb_colonnes;c_i_j++){   //Traitement Division ligne par pivot )
					Chiffre chiffre_col;
					chiffre_col=matrice_resolue.getValeur_matrice()[l_i][c_i_j];
					Chiffre Result = Operation_chiffre.divide(chiffre_col, pivot);
					if(reduit){
						Result = Operation_chiffre.reduire(Result,chiffre_premier,temps_max);
					}
					matrice_resolue.getValeur_matrice()[l_i][c_i_j] = Result;
				}
				for(int l_i_j=0;l_i_j<nb_lignes;l_i_j++){
					if(l_i_j != l_i ){
						Chiffre coeff_multi = matrice_resolue.getValeur_matrice()[l_i_j][c_i];
						for(int c_i_j=c_i;c_i_j<nb_colonnes;c_i_j++){
								Chiffre chiffre_important;
								chiffre_important = matrice_resolue.getValeur_matrice()[l_i_j][c_i_j];
								Chiffre chiffre_a_soustraire;
								// This is the pivot row's own cell object, so the n/n rewrite
								// below also changes the stored matrix.
								chiffre_a_soustraire = matrice_resolue.getValeur_matrice()[l_i][c_i_j];
								// une fraction n/n est ramenée à 1/1
								if(chiffre_a_soustraire.getNumerateur().compareTo(chiffre_a_soustraire.getDenominateur()) == 0)
								{
									chiffre_a_soustraire.setNumerateur(new BigInteger("1"));
									chiffre_a_soustraire.setDenominateur(new BigInteger("1"));
								}
								chiffre_a_soustraire = Operation_chiffre.multiply(coeff_multi, chiffre_a_soustraire);
								Chiffre Result;
								Result = Operation_chiffre.subtract(chiffre_important, chiffre_a_soustraire);
								if(reduit)
								{
									Result = Operation_chiffre.reduire(Result,chiffre_premier,temps_max);
								}
								matrice_resolue.getValeur_matrice()[l_i_j][c_i_j] = Result;
						}
					}
					// This runs for every row, the pivot row included, so each pivot step adds
					// nb_lignes here.
					_NB_OPERATIONS_EN_COURS++;
				}
				if(reduit)
				{
					// Reduit_chiffre_matrice returns a new Matrice that carries over the comment
					// log, so the intro text survives the replacement. Later pivot steps then work
					// on the replaced object.
					matrice_resolue = Reduit_chiffre_matrice(matrice_resolue, chiffre_premier,temps_max);
				}
				c_i++;
			}
			matrice_resolue.add_commentaires(matrice_resolue.toStringLatex()+"\\\\");
		}
		return matrice_resolue;
	}
//Normal sans commentaires
	static double[][] Elimination_GaussJordan_xav(double[][] Gauss){
		// Works in place: the caller's array is changed and the same array is returned. A zero
		// pivot with only zeros below it gives Infinity or NaN under double arithmetic.
		int rowCount=Gauss.length;
		int columnCount=Gauss[0].length;
		int pivotIndex=0;
		for(int rowIndex=0;rowIndex<rowCount;rowIndex++){
			// Each pass swaps row rowIndex with the next lower row while the pivot entry is still
			// zero. With rows A and B zero in that column and C non-zero, the order goes A,B,C →
			// B,A,C → C,A,B.
			for(int r=rowIndex+1; r<rowCount && Gauss[rowIndex][pivotIndex]==0; r++){
				double[] ligne=Gauss[rowIndex]; Gauss[rowIndex]=Gauss[r]; Gauss[r]=ligne;
			}
			double Pivot=Gauss[rowIndex][pivotIndex];
			for(int i=0; i<columnCount; i++){
				Gauss[rowIndex][i]/=Pivot;
			}
			for(int r=0; r<rowCount; r++){
				if(r!=pivotIndex){
					double eliminationMultiplier=Gauss[r][pivotIndex];
					for(int c=pivotIndex; c<columnCount; c++){
						// Row r loses eliminationMultiplier times the pivot row from column
						// pivotIndex on. For example, row [3,5,7] with multiplier 3 against pivot
						// row [1,2,4] becomes [0,−1,−5].
						Gauss[r][c]=Gauss[r][c]-Gauss[rowIndex][c]*eliminationMultiplier;
					}
				}
			}
			pivotIndex++;
		}
		return Gauss;
	}
	/**
	 * When the pivot in row l_i, column c_i is zero, swaps that row with the first row below it
	 * whose entry in column c_i is not zero. Without such a row nothing moves.
	 */
	static void echange_ligne_pivot(Matrice matrice, int l_i, int c_i){
		Chiffre[][] valeurs = matrice.getValeur_matrice();
		// Zero is tested on the numerator alone. Each pass swaps with the next lower row while row
		// l_i still has a zero there, so zero rows A and B above a non-zero row C end up in the
		// order C, A, B.
		for(int l_s=l_i+1;l_s<valeurs.length && valeurs[l_i][c_i].getNumerateur().signum()==0;l_s++){
			Chiffre[] ligne = valeurs[l_i];
			valeurs[l_i] = valeurs[l_s];
			valeurs[l_s] = ligne;
		}
	}
	/**
	 * Builds a new Matrice from the values and stores reduire's result for each cell. It then
	 * copies every Commentaires entry through add_commentaires, plus the commentaire field, so a
	 * caller that swaps in the result keeps its log.
	 */
	public static Matrice Reduit_chiffre_matrice(Matrice matrice,int[] chiffre_premier,long temps_max)
	{
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		for(int l_i=0;l_i<matrice.getValeur_matrice().length;l_i++){
			for(int c_i=0;c_i<matrice.getValeur_matrice()[0].length;c_i++){
				Chiffre chiffre_a_remplacer;
				chiffre_a_remplacer = Operation_chiffre.reduire(matrice.getValeur_matrice()[l_i][c_i],chiffre_premier ,temps_max);
				matrice_resolue.getValeur_matrice()[l_i][c_i] = chiffre_a_remplacer;
				
		}
		}
		for(int itera=0;itera<matrice.Commentaires.length;itera++)
		{
			matrice_resolue.add_commentaires(matrice.Commentaires[itera]);
		}
		matrice_resolue.commentaire=matrice.commentaire;
		return matrice_resolue;
		
	}
	/**
	 * Works like Reduit_chiffre_matrice, but each cell goes through Operation_chiffre.reduire_10,
	 * which takes no prime list or time limit.
	 */
	public static Matrice Reduit_chiffre_matrice_10(Matrice matrice)
	{
		Matrice matrice_resolue = new Matrice(matrice.getValeur_matrice());
		for(int l_i=0;l_i<matrice.getValeur_matrice().length;l_i++){
			for(int c_i=0;c_i<matrice.getValeur_matrice()[0].length;c_i++){
				Chiffre chiffre_a_remplacer;
				chiffre_a_remplacer = Operation_chiffre.reduire_10(matrice.getValeur_matrice()[l_i][c_i]);
				matrice_resolue.getValeur_matrice()[l_i][c_i] = chiffre_a_remplacer;
				
		}
		}
		for(int itera=0;itera<matrice.Commentaires.length;itera++)
		{
			matrice_resolue.add_commentaires(matrice.Commentaires[itera]);
		}
		matrice_resolue.commentaire=matrice.commentaire;
		return matrice_resolue;
		
	}
	/**
	 * Coefficients are read from the last column, with row k as the coefficient of x^k. For
	 * example, an_deb 0 and an_fin 3 give a 4-row array for x = 0, 1, 2 and 3. If an_fin is below
	 * an_deb, the size is negative and the allocation throws.
	 */
	public static double[][] Calcul_valeurs_fonction_polynomiale(double[][] matrice_resultat,int an_deb,int an_fin){
		//retourne un tableau
		//chaque ligne = somme(coeff_equation)
		//boucle sur axe des abscisses
		int nb_lignes = matrice_resultat.length; //nombre de coefficients pour notre equation...
		int nb_colonnes = matrice_resultat[0].length;
		double taux_an;
		// Holds one row per integer x, an_fin − an_deb + 1 rows in all, each holding [x, P(x)].
		double [][] tableau_valeurs_an = new double [an_fin-an_deb+1] [2];  // [nb_annees]  [annee] [taux]
		System.out.println("Type équation :");
		for(int k=0;k<nb_lignes;k++){
			System.out.print(matrice_resultat[k][nb_colonnes-1] + "x^" + k + " + ");
		}
		System.out.println("");
		int compt = 0;
		while(an_deb<=an_fin){
			taux_an = 0;
			for(int l=0;l<nb_lignes;l++){
			   // Math.pow(0, 0) is 1.0, so at x = 0 the constant term still counts. For
			   // coefficients 1 and 2 (1 + 2x), x = 3 gives 1·1 + 2·3 = 7.
			   taux_an = taux_an + ( Math.pow( (double)an_deb,(double)l ) *  matrice_resultat[l][nb_colonnes-1]);
			}
			System.out.println("an : " + an_deb + " Taux -->" + taux_an);
			double [] valeurs_an = tableau_valeurs_an[compt];
			valeurs_an[0] = an_deb;
			valeurs_an[1] = taux_an;
			compt++;
			// an_deb serves as the loop variable, so its original value is lost after the loop.
			an_deb++;
		}
		return tableau_valeurs_an;
	}
	public static double[][] Calcul_valeurs_fonction_polynomialeV2(double[][] matrice_resultat,double an_deb,double an_fin,int nombre_echantillon)
	{
		int nb_lignes = matrice_resultat.length; //nombre de coefficients pour notre equation...
		int nb_colonnes = matrice_resultat[0].length;
		// Step between samples. From 0 to 1 with 4 samples it is 0.25, giving x = 0, 0.25, 0.5,
		// 0.75 and 1 across 5 rows. If an_deb is above an_fin, the loop never runs and every row
		// stays [0, 0].
		double pas_an = Math.abs((an_deb-an_fin)/nombre_echantillon);
		double taux_an;
		double [][] tableau_valeurs_an = new double [nombre_echantillon+1] [2];  // [nb_annees]  [annee] [taux]
		System.out.println("Type équation :");
		for(int k=0;k<nb_lignes;k++){
			System.out.print(matrice_resultat[k][nb_colonnes-1] + "x^" + k + " + ");
		}
		System.out.println("");
		int compt = 0;
		while(an_deb<=an_fin+pas_an/2){
			taux_an = 0;
			for(int l=0;l<nb_lignes;l++){
			   taux_an = taux_an + ( Math.pow( (double)an_deb,(double)l ) *  matrice_resultat[l][nb_colonnes-1]);
			}
			// The value is printed before the guard below, so a point that does not fit is still
			// printed but never stored.
			System.out.println("an : " + an_deb + " Taux -->" + taux_an);
			// Repeated adding of pas_an can drift, so the loop allows half a step past an_fin to
			// keep the end point. This guard keeps compt within the nombre_echantillon+1 rows.
			if(compt>
			nombre_echantillon)
			{
				break;
			}
			double [] valeurs_an = tableau_valeurs_an[compt];
			valeurs_an[0] = an_deb;
			valeurs_an[1] = taux_an;
			compt++;
			an_deb = an_deb + pas_an;
			}
		return tableau_valeurs_an;
	}
	public static Matrice regression_polynomiale(){
		return null;
	}
	public static Matrice Somme_X_ip(Matrice Xi){
		return null;
	}
	public static Matrice Somme_X_ip_Yi(Matrice matrice){
		return null;
	}
	

}
