/*
 * Performs exact fraction arithmetic on Chiffre values, which hold BigInteger numerators and
 * denominators. It also builds a prime table and reduces fractions. The four arithmetic methods
 * combine parts by cross multiplication and never simplify, so reduction is a separate step.
 * get_tableau_chiffre_premiers fills an ascending prime table within a millisecond budget. reduire
 * and is_chiffre_premier take that table as input, and reduire_10 removes shared factors of ten
 * without one. A public static counter reports how many primes the generator has found so far.
 */
package quavator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class Operation_chiffre {

	/**
	 * Count of primes found so far, refreshed before each divisor test and set to the requested
	 * count on return, even after a timeout.
	 */
	public static int _NB_CHIFFRE_PREMIER_EN_COURS=0;
	
	

	/**
	 * No reduction is done, so 2/3 * 3/4 gives 6/12.
	 */
	public static Chiffre multiply(Chiffre a, Chiffre b) {
		
		BigInteger numerateur = a.getNumerateur().multiply(b.getNumerateur());
		
		BigInteger denominateur = a.getDenominateur().multiply(b.getDenominateur());
		
		return new Chiffre(numerateur,denominateur);
	}
	
	/**
	 * Multiplies by the reciprocal of b using cross products: 1/2 ÷ 3/4 gives 4/6.
	 */
	public static Chiffre divide(Chiffre a, Chiffre b) {
		
		BigInteger numerateur = a.getNumerateur().multiply(b.getDenominateur());
		BigInteger denominateur = a.getDenominateur().multiply(b.getNumerateur());
		
		return new Chiffre(numerateur,denominateur);
	}
	
	/**
	 * Uses the product of the denominators as the common denominator: 1/2 + 1/3 gives (1*3 +
	 * 1*2)/6 = 5/6.
	 */
	public static Chiffre add(Chiffre a, Chiffre b) {
		BigInteger numerateur = a.getNumerateur().multiply(b.getDenominateur()).add(b.getNumerateur().multiply(a.getDenominateur()));
		BigInteger denominateur = a.getDenominateur().multiply(b.getDenominateur());
		return new Chiffre(numerateur,denominateur);
	}
	
	
	/**
	 * Same common denominator as add: 1/2 - 1/3 gives (3 - 2)/6 = 1/6.
	 */
	public static Chiffre subtract(Chiffre a, Chiffre b) {
		BigInteger numerateur = a.getNumerateur().multiply(b.getDenominateur()).subtract(b.getNumerateur().multiply(a.getDenominateur()));
		BigInteger denominateur = a.getDenominateur().multiply(b.getDenominateur());
		return new Chiffre(numerateur,denominateur);
	}
	
	
	/**
	 * 3.0 gives true and 2.5 false; NaN and infinities leave a NaN remainder and give false.
	 */
	public static boolean is_entier(double a) {
		boolean resultat = false;
		
		if (Double.compare(a%1.0,0.0)==0) {
			resultat=true;
		}
	
		return resultat;
	}

	/**
	 * Linear search for an exact match, so it returns false for an empty table or for any prime
	 * beyond the table.
	 */
	public static boolean is_chiffre_premier(int[] chiffre_premier, BigInteger a) {
		boolean resultat = false;
		

		for(int indice_chiffre_premier=0;indice_chiffre_premier<chiffre_premier.length;indice_chiffre_premier=indice_chiffre_premier+1) {
			if (a.compareTo(new BigInteger(""+chiffre_premier[indice_chiffre_premier]))==0) {
				resultat=true;
				break;
			}
		}
		
		return resultat;
	}
	
	/**
	 * Trial division of odd candidates by the primes already stored. Slots start at 2, so after a
	 * timeout the unfilled tail still holds 2. nb_chiffre_premier must be at least 1, because
	 * index 0 is written.
	 */
	public static int[] get_tableau_chiffre_premiers(int nb_chiffre_premier, int temps_max) {
		
		


		int[] resultat = new int[nb_chiffre_premier];


		long temps_deb = System.currentTimeMillis();
		
		long temps_en_cours = System.currentTimeMillis();
		
		
		for(int each_chiffre=0;each_chiffre<nb_chiffre_premier;each_chiffre++) {
			resultat [each_chiffre] = 2;
		}
		resultat[0]=2;
		

        long current=3;
        // Number of filled slots; current is the next odd candidate.
        int dernier_chiffre_premier_connu=1;
        
		// nombre_sqrt parcourt les premiers connus pour tester le candidat impair current
		for (int nombre_sqrt=0;nombre_sqrt<dernier_chiffre_premier_connu;nombre_sqrt=nombre_sqrt+1) {
			
			temps_en_cours = System.currentTimeMillis() - temps_deb;
			if (temps_en_cours>temps_max) {
				
				
				System.out.println("--> temps dépassé : arrêt calc chiffre premier : " + temps_en_cours + " ("+current+")");
				break;
			}
			_NB_CHIFFRE_PREMIER_EN_COURS = dernier_chiffre_premier_connu;
			// Stops once the count reaches the requested size, so index writes stay in range.
			if (dernier_chiffre_premier_connu>nb_chiffre_premier-1) {
				break;
			}
			
			
			
			if (current%resultat[nombre_sqrt]==0) {
				// candidat divisible : on passe à l'impair suivant et on reprend les tests
				current=current+2;
				// The loop increment turns this 0 into 1, so a restarted candidate skips dividing
				// by 2, which is harmless for odd numbers.
				nombre_sqrt=0;
				
				
				
			}
			else {
				
				// diviseur testé au-delà de la racine : current est premier
				for (;resultat[nombre_sqrt]>Math.sqrt(current);current=current+2,nombre_sqrt=0) {
					// A divisor above √current proves current prime: for 5, 5%3=2 and 3 > 2.24, so
					// 5 is stored at index 2. After the reset the test compares 2 with √current,
					// which holds only below 4.
					resultat[dernier_chiffre_premier_connu] = (int) current;

					dernier_chiffre_premier_connu = dernier_chiffre_premier_connu + 1;
				}
				
			}
			
			

			 
			
		}
		
		
		
		_NB_CHIFFRE_PREMIER_EN_COURS = nb_chiffre_premier;

		return resultat;
	}
	
	
	
	
	/**
	 * Divides out primes shared by numerator and denominator, restarting from the first prime
	 * after each division. For 12/18: 2 gives 6/9, 3 gives 2/3, then 3 > 2 stops the loop. Shared
	 * factors beyond the table stay.
	 */
	public static Chiffre reduire(Chiffre a, int[] chiffre_premier, long temps_max) {
		
		
		Chiffre resultat = new Chiffre();
		
		BigInteger numerateur = a.getNumerateur();
		BigInteger denominateur = a.getDenominateur();
		
		BigInteger zero = new BigInteger("0");
		BigInteger un = new BigInteger("1");
		double numerateur_double_copie;
		double denominateur_double_copie;
		
		long temps_deb = System.currentTimeMillis();
		
		long temps_en_cours = System.currentTimeMillis();
		String reduction = "";
		
		boolean stop=false;
		
		while (stop==false) {
			stop=true;
			
			// Zero or exactly 1 in either part returns the parts unchanged; -1 does not stop it.
			if (numerateur.compareTo(zero)==0) {
				break;
				
			}
			
			if (denominateur.compareTo(zero)==0) {
				break;
				
			}
			
			if (numerateur.compareTo(un)==0) {
				break;
				
			}
			
			if (denominateur.compareTo(un)==0) {
				break;
				
			}
			
			
			for (int tableau_index=0;tableau_index<chiffre_premier.length;tableau_index++) {
				
				
				
				temps_en_cours = System.currentTimeMillis() - temps_deb;
				if (temps_en_cours>temps_max) { 
					System.out.println("--> temps dépassé : arrêt réduction chiffre : " + temps_en_cours);
					stop=true;
					break;
					
				}
				
				
				// The size test uses quotients rounded to 5 decimals and turned into doubles;
				// divisibility is tested exactly on the integers.
				numerateur_double_copie=new BigDecimal(numerateur).divide(new BigDecimal(chiffre_premier[tableau_index]),5,RoundingMode.HALF_UP).doubleValue();
				denominateur_double_copie=new BigDecimal(denominateur).divide(new BigDecimal(chiffre_premier[tableau_index]),5,RoundingMode.HALF_UP).doubleValue();
				
				// A prime larger than either part gives a quotient below 1 and ends the reduction.
				if ((Double.compare(Math.abs(numerateur_double_copie),1.0)>=0)&&(Double.compare(Math.abs(denominateur_double_copie),1.0)>=0)) {
					
					BigInteger premier = BigInteger.valueOf(chiffre_premier[tableau_index]);
					if ((numerateur.mod(premier).signum()==0)&&(denominateur.mod(premier).signum()==0)){
						
						numerateur = numerateur.divide(premier);
						denominateur = denominateur.divide(premier);
						
						
						
						if (reduction != ""){
							reduction = reduction + "*" + chiffre_premier[tableau_index];
						}else {
							reduction = ""+chiffre_premier[tableau_index];
						}
						
						
						// division effectuée : on recommence avec le premier nombre premier
						stop=false;
						
						
						break;
					}
				}
				else {
					// le nombre premier dépasse le numérateur ou le dénominateur : fin de la réduction
					stop=true;
					
					break;
				}
				
				
				
						
			}
			
			// Reached when a full pass finds no shared prime, a prime outgrows a part, or time
			// runs out.
			if (stop==true) {
				break;
			}
			
		}
		
		
		
		
		resultat.setNumerateur(numerateur);
		resultat.setDenominateur(denominateur);
		// Records the removed primes as a product over itself, e.g. "(2*3)/(2*3) * ", followed by
		// the result's string form.
		resultat.setCommentaire("("+reduction+")"+"/"+"("+reduction+")"+" * " + resultat);
		
		
		return resultat;
		
	}


	
	
	
	
	
	
	
	/**
	 * Strips common trailing zeros: 1200/300 becomes 120/30 and then 12/3, stopping because 1.2 is
	 * not whole.
	 */
	public static Chiffre reduire_10(Chiffre a) {
		Chiffre resultat = new Chiffre();
		
		boolean continuer = true;
		
		BigInteger numerateur = a.getNumerateur();
		BigInteger denominateur = a.getDenominateur();
		
		BigDecimal numerateur_copie = new BigDecimal(a.getNumerateur());
		BigDecimal denominateur_copie = new BigDecimal(a.getDenominateur());
		
		
		
		
	
		while (continuer==true) {
			continuer=false;
		
			// Exact division; a copy gains a decimal point as soon as its value is not a multiple
			// of 10.
			numerateur_copie = numerateur_copie.divide(new BigDecimal("10"));
			denominateur_copie = denominateur_copie.divide(new BigDecimal("10"));
		


			
			
			// A zero in either part stops the loop, so 0/50 is returned unchanged.
			if ((numerateur_copie.abs().compareTo(new BigDecimal("0"))==1)&&(denominateur_copie.abs().compareTo(new BigDecimal("0"))==1)) {
				
				if ((numerateur_copie.toPlainString().contains("."))||(denominateur_copie.toPlainString().contains("."))) {
					
				}
				else {
				
					continuer=true;
					
					
					numerateur = numerateur.divide(new BigInteger("10"));
					denominateur = denominateur.divide(new BigInteger("10"));
					
				}
			}
			
			
			
		}
		
		
		
		// Unlike reduire, no commentaire is set.
		resultat.setNumerateur(numerateur);
		resultat.setDenominateur(denominateur);
		
		return resultat;
		
	}
}
