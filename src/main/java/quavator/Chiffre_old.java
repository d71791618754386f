/*
 * Keeps the same fraction model and three renderers as Chiffre, but with an int numerator and
 * denominator. The setters store values unchecked, so any int pair is accepted, including a zero
 * denominator. Each renderer overwrites its default string through the same ordered chain of
 * checks, so the last matching rule wins.
 */
package quavator;

public class Chiffre_old {

    private int Numerateur = 0;
    private int Denominateur = 1;

    private String Commentaire = "";

    public Chiffre_old(){
        this.setNumerateur(0);
        this.setDenominateur(1);
    }

    public Chiffre_old(int Numerateur){
        this.setNumerateur(Numerateur);
        this.setDenominateur(1);
    }

    public Chiffre_old(int Numerateur, int Denominateur){
        this.setNumerateur(Numerateur);
        this.setDenominateur(Denominateur);
    }

    public void setNumerateur(int Numerateur){
        this.Numerateur = Numerateur;
    }

    public void setDenominateur(int Denominateur){
        this.Denominateur = Denominateur;
    }

    public void setCommentaire(String Commentaire) {
        this.Commentaire = Commentaire;
    }

    public int getNumerateur(){
        return this.Numerateur;
    }

    public int getDenominateur(){
        return this.Denominateur;
    }

    public String getCommentaire(){return this.Commentaire;}

    /**
     * Both operands are cast to double before dividing. So 1/4 gives 0.25 instead of 0, and a zero
     * denominator yields Infinity or NaN instead of throwing ArithmeticException.
     */
    public double Get_Valeur_decimale() {
        double resultat = (double)this.Numerateur / (double)this.Denominateur;

        return  resultat;
    }


    public String toString(){
        String sChiffre = "";

        int Numerateur = this.getNumerateur();
        int Denominateur = this.getDenominateur();

        sChiffre = String.valueOf(Numerateur) + "/" + String.valueOf(Denominateur);

        if (Numerateur==0){sChiffre = "0";}
        // Unlike Chiffre.toString, equal parts print "1" here, so 4/4 gives "1". 0/0 passes
        // through "0" and then "1", and ends as "Infini".
        if (Numerateur==Denominateur){sChiffre = "1";}
        if (Denominateur==0){sChiffre = "Infini";}
        if (Denominateur==1){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur > 1) {
            sChiffre = String.valueOf(Numerateur) + "/" + String.valueOf(Denominateur);
            if (Numerateur==0){sChiffre = "0";}
            if (Numerateur==Denominateur){sChiffre = "1";}
        }

        return sChiffre;
    }

    public String toStringLatex(){
        String sChiffre = "";

        int Numerateur = this.getNumerateur();
        int Denominateur = this.getDenominateur();

        sChiffre = "\\frac{" + Numerateur + "}{" + Denominateur + "}";

        if (Numerateur==0){sChiffre = "0";}
        if (Numerateur==Denominateur){sChiffre = "1";}
        if (Denominateur==0){sChiffre = "Infini";}
        if (Denominateur==1){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur > 1) {
            sChiffre = "\\frac{" + Numerateur + "}{" + Denominateur + "}";
            if (Numerateur==0){sChiffre = "0";}
            if (Numerateur==Denominateur){sChiffre = "1";}
        }

        return sChiffre;
    }

    public String toStringDecimal(){
        String sChiffre = "";

        int Numerateur = this.getNumerateur();
        int Denominateur = this.getDenominateur();

        // Computed once and reused in the final block. With denominator 1 the int text wins, so
        // 7/1 gives "7" while 7/2 gives "3.5".
        double dResultat = (double)Numerateur / (double)Denominateur;

        sChiffre = String.valueOf(dResultat);

        if (Numerateur==0){sChiffre = "0";}
        if (Numerateur==Denominateur){sChiffre = "1";}
        if (Denominateur==0){sChiffre = "Infini";}
        if (Denominateur==1){sChiffre = String.valueOf(Numerateur);}

        if (Denominateur > 1) {
            sChiffre = String.valueOf(dResultat);
            if (Numerateur==0){sChiffre = "0";}
            if (Numerateur==Denominateur){sChiffre = "1";}
        }

        return sChiffre;
    }

}
