/*
 * Holds a fraction as a BigInteger numerator and denominator, plus a free-text note, and renders
 * it as plain text, LaTeX or a decimal. Values are stored as given: nothing reduces 6/3, moves a
 * sign or rejects a zero denominator. Each renderer starts from a default string and runs a chain
 * of checks in which later matches overwrite earlier ones. The order of those if statements
 * therefore decides the output.
 */
package quavator;

import java.math.BigInteger;

public class Chiffre {

    private BigInteger Numerateur = new BigInteger("0");
    private BigInteger Denominateur = new BigInteger("1");

    private String Commentaire = "";

    public Chiffre(){
        this.setNumerateur(new BigInteger("0"));
        this.setDenominateur(new BigInteger("1"));
    }

    /**
     * The numerator is parsed with new BigInteger(String), so text such as "1.5" throws
     * NumberFormatException. The denominator is fixed at 1.
     */
    public Chiffre(String Numerateur){
        this.setNumerateur(Numerateur);
        this.setDenominateur(new BigInteger("1"));
    }

    public Chiffre(String Numerateur, String Denominateur){
        this.setNumerateur(new BigInteger(Numerateur));
        this.setDenominateur(new BigInteger(Denominateur));
    }

    public Chiffre(BigInteger Numerateur){
        this.setNumerateur(Numerateur);
        this.setDenominateur(new BigInteger("1"));
    }

    public Chiffre(BigInteger Numerateur, BigInteger Denominateur){
        this.setNumerateur(Numerateur);
        this.setDenominateur(Denominateur);
    }

    public void setNumerateur(BigInteger Numerateur){
        this.Numerateur = Numerateur;
    }

    public void setNumerateur(String Numerateur){
        this.Numerateur = new BigInteger(Numerateur);
    }

    public void setDenominateur(BigInteger Denominateur){
        this.Denominateur = Denominateur;
    }

    public void setDenominateur(String Denominateur){
        this.setDenominateur(new BigInteger(Denominateur));
    }

    public void setCommentaire(String Commentaire) {
        this.Commentaire = Commentaire;
    }

    public BigInteger getNumerateur(){
        return this.Numerateur;
    }

    public BigInteger getDenominateur(){
        return this.Denominateur;
    }

    public String getCommentaire(){return this.Commentaire;}

    /**
     * Returns the double quotient. For example, 1/4 gives 0.25. A zero denominator gives Infinity,
     * or NaN for 0/0.
     */
    public double Get_Valeur_decimale() {
        double resultat = this.Numerateur.doubleValue() / this.Denominateur.doubleValue();

        return  resultat;
    }

    /**
     * Traces: 3/4 stays "3/4", 0/5 becomes "0" and 7/1 becomes "7". 0/0 ends as "Infini" because
     * the zero-denominator check runs after the zero-numerator one. Unlike toStringLatex, equal
     * parts are not turned into "1", so 4/4 prints "4/4". A negative denominator skips every
     * override, so 3/-4 prints "3/-4".
     */
    public String toString(){
        String sChiffre = "";

        BigInteger Numerateur = this.getNumerateur();
        BigInteger Denominateur = this.getDenominateur();

        sChiffre = Numerateur + "/" + Denominateur;

        if (Numerateur.compareTo(new BigInteger("0")) ==0){sChiffre = "0";}

        if (Denominateur.compareTo(new BigInteger("0")) ==0){sChiffre = "Infini";}
        if (Denominateur.compareTo(new BigInteger("1")) ==0){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur.compareTo(new BigInteger("1")) > 0) {
            sChiffre = Numerateur + "/" + Denominateur;
            if (Numerateur.compareTo(new BigInteger("0")) ==0){sChiffre = "0";}
        }

        return sChiffre;
    }

    public String toStringLatex(){
        String sChiffre = "";

        BigInteger Numerateur = this.getNumerateur();
        BigInteger Denominateur = this.getDenominateur();

        sChiffre = "\\frac{" + Numerateur + "}{" + Denominateur + "}";

        if (Numerateur.compareTo(new BigInteger("0")) == 0){sChiffre = "0";}

        // Equality is tested on the raw values, so 4/4 and -3/-3 both give "1", while 2/4 stays
        // \frac{2}{4} because nothing reduces the fraction.
        if (Numerateur.compareTo(Denominateur)==0){sChiffre = "1";}
        if (Denominateur.compareTo(new BigInteger("0")) == 0){sChiffre = "Infini";}
        if (Denominateur.compareTo(new BigInteger("1")) == 0){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur.compareTo(new BigInteger("1")) > 0) {
            sChiffre = "\\frac{" + Numerateur + "}{" + Denominateur + "}";
            if (Numerateur.compareTo(new BigInteger("0")) ==0){sChiffre = "0";}
            if (Numerateur.compareTo(Denominateur)==0){sChiffre = "1";}
        }

        return sChiffre;
    }

    public String toStringDecimal(){
        String sChiffre = "";

        BigInteger Numerateur = this.getNumerateur();
        BigInteger Denominateur = this.getDenominateur();

        // Both parts are converted to double before dividing. So 1/4 gives "0.25" and 6/3 gives
        // "2.0", while 7/1 is later replaced by the exact "7". A part too large for a double
        // becomes Infinity.
        sChiffre = String.valueOf(Numerateur.doubleValue()/Denominateur.doubleValue());

        if (Numerateur.compareTo(new BigInteger("0")) == 0){sChiffre = "0";}

        if (Numerateur.compareTo(Denominateur)==0){sChiffre = "1";}
        if (Denominateur.compareTo(new BigInteger("0")) == 0){sChiffre = "Infini";}
        if (Denominateur.compareTo(new BigInteger("1")) == 0){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur.compareTo(new BigInteger("1")) > 0) {
            sChiffre = String.valueOf(Numerateur.doubleValue()/Denominateur.doubleValue());
            if (Numerateur.compareTo(new BigInteger("0")) ==0){sChiffre = "0";}
            if (Numerateur.compareTo(Denominateur)==0){sChiffre = "1";}
        }

        return sChiffre;
    }

}
