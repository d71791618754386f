/*
 * Stores a grid of Chiffre fractions and renders it as tab-separated text, a LaTeX pmatrix, or a
 * LaTeX system with one equation per row. The equation renderers take each cell's string from
 * Chiffre.toStringLatex or toStringDecimal and treat the exact strings "0" and "1" specially.
 * Their output therefore follows Chiffre's rules for unreduced values and signs. A growable array
 * of comment strings sits beside the grid and is filled and read through the commentaires methods.
 */
package quavator;

public class Matrice {
    Chiffre[][] Valeur_matrice;
    String[] Commentaires = new String[0];
    String commentaire = "";

    /**
     * Every cell gets its own new Chiffre equal to 0/1, so a fresh matrix renders as zeros and
     * each cell can be changed on its own.
     */
    public Matrice(int ligne, int colonne){
        Valeur_matrice = new Chiffre[ligne][colonne];
        for (int i = 0; i < Valeur_matrice.length; i++) {
            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                Valeur_matrice[i][j] = new Chiffre();
            }
        }
    }

    public Matrice(Chiffre[][] matrice){
        this.setValeur_matrice(matrice);
    }

    /**
     * The column count comes from row 0, so the input needs at least one row and every row must be
     * at least as long as the first. Longer rows are cut to that length. The outer and row arrays
     * are new, but the cells are the same Chiffre objects as in the argument.
     */
    public void setValeur_matrice(Chiffre[][] matrice){
        int ligne = matrice.length;
        int colonne = matrice[0].length;
        Chiffre[][] nouvelle_matrice = new Chiffre[ligne][colonne];

        for (int i = 0; i < nouvelle_matrice.length; i++) {
            for (int j = 0; j < nouvelle_matrice[i].length; j++) {
                nouvelle_matrice[i][j] = matrice[i][j];
            }
        }

        Valeur_matrice = nouvelle_matrice;
    }

    /**
     * Returns the internal array itself, so writes through it change this matrix.
     */
    public Chiffre[][] getValeur_matrice(){
        return this.Valeur_matrice;
    }

    public String toString(){
        String sMatrice = "";

        for (int i = 0; i < Valeur_matrice.length; i++) {
            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                sMatrice += Valeur_matrice[i][j] + "\t";
            }
            sMatrice += "\n";
        }

        // The returned text comes from the three-argument version. A 2x2 grid with rows 1,2 and
        // 3,4 gives 1, tab, 2, tab, newline, then 3, tab, 4, tab, newline, so a tab also follows
        // the last cell of each row.
        sMatrice = this.toString("", "\t", "\n");

        return sMatrice;
    }

    public String toString(String avant_ligne, String fin_colonne, String fin_ligne){
        String sMatrice = "";

        for (int i = 0; i < Valeur_matrice.length; i++) {
            sMatrice += avant_ligne;

            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                sMatrice += Valeur_matrice[i][j] + fin_colonne;
            }
            sMatrice += fin_ligne;
        }

        return sMatrice;
    }

    /**
     * Every row ends with a LaTeX line break, the last one included. So [[1,2],[3,4]] gives
     * \begin{pmatrix}1&2\\3&4\\\end{pmatrix}.
     */
    public String toStringLatex(){
        String sMatrice = "\\begin{pmatrix}";

        for (int i = 0; i < Valeur_matrice.length; i++) {

            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                if (j>0){sMatrice += "&";}
                sMatrice += Valeur_matrice[i][j].toStringLatex();
            }

            sMatrice += "\\\\";
        }
        sMatrice += "\\end{pmatrix}";

        return sMatrice;
    }

    /**
     * Reads each row as one equation. The last column is the right-hand side and earlier columns
     * are the variables a, b, c, and so on. For example, [2, -1, 3] gives "2a-1b=3", [1, 1, 0]
     * gives "a+b=0", [0, 2, 5] gives "2b=5" and [0, 0, 5] gives "=5".
     */
    public String toStringMatricetoEquationLatex(){
        String equation = "";
        String signe = "";
        char abc = 97; //a: 97; b: 98; ...
        String nom_variable = "";
        String str_Valeur_Latex = "";
        String strValeur = "";

        boolean Premier_chiffre;

        for (int i = 0; i < Valeur_matrice.length; i++) {
            abc = 97; //a: 97; b: 98; ...; z: 122;
            Premier_chiffre = true;

            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                //Recherche si c'est 0 ou 1
                str_Valeur_Latex = Valeur_matrice[i][j].toStringLatex();
                // A cell rendering as "0" writes nothing, and one rendering as "1" writes only its
                // letter. The exception is the last column, where the value itself is written
                // after "=".
                if (str_Valeur_Latex.compareToIgnoreCase("0")==0) {
                    strValeur = "";
                    if (j == Valeur_matrice[i].length - 1) {
                        strValeur = Valeur_matrice[i][j].toStringLatex();
                    }
                }else if(str_Valeur_Latex.compareToIgnoreCase("1")==0){
                    strValeur = "";
                    if (j == Valeur_matrice[i].length - 1) {
                        strValeur = Valeur_matrice[i][j].toStringLatex();
                    }
                }else{
                    strValeur = Valeur_matrice[i][j].toStringLatex();
                }


                nom_variable = "";
                if (j < Valeur_matrice[i].length - 1){nom_variable = String.valueOf(abc);}
                if (str_Valeur_Latex.compareToIgnoreCase("0")==0){nom_variable = "";}



                signe = (j<Valeur_matrice[i].length-1 && Valeur_matrice[i][j].Get_Valeur_decimale() < 0 ? "" : "+");
                if (j == Valeur_matrice[i].length-1){signe = "=";}
                if (j == 0 ){signe = "";}
                if (nom_variable == "" && signe == "+"){signe = "";}
                // No sign is written before the first visible term, even if earlier zero terms
                // were skipped. The "=" before the last column always stays.
                if (Premier_chiffre && j < Valeur_matrice[i].length-1){signe = "";}


                //Formattage du résultat
                equation += signe + strValeur + nom_variable;

                // A coefficient of 1 still sets a variable name, so it clears the flag. For
                // example, [1, 2, 5] gives "a" and then "+2b=5", which is "a+2b=5".
                if (nom_variable != ""){Premier_chiffre = false;}

                abc++; //Lettre suivante
            }
            // Each row, the last one included, ends with a LaTeX line break and a newline inside
            // the cases environment.
            equation += " \\\\\n";
        }
        equation = "\\begin{cases}\n" + equation;
        equation += "\\end{cases}";

        return equation;
    }

    /**
     * Uses the same layout rules as toStringMatricetoEquationLatex, but cells come from
     * toStringDecimal. So 1/2 prints "0.5a" and 4/2 prints "2.0b". 3/3 renders as "1" and so
     * prints only its letter.
     */
    public String toStringMatricetoEquationLatex_decimal(){
        String equation = "";
        String signe = "";
        char abc = 97; //a: 97; b: 98; ...
        String nom_variable = "";
        String str_Valeur_Latex = "";
        String strValeur = "";

        boolean Premier_chiffre;

        for (int i = 0; i < Valeur_matrice.length; i++) {
            abc = 97; //a: 97; b: 98; ...; z: 122;
            Premier_chiffre = true;

            for (int j = 0; j < Valeur_matrice[i].length; j++) {
                //Recherche si c'est 0 ou 1
                str_Valeur_Latex = Valeur_matrice[i][j].toStringDecimal();
                if (str_Valeur_Latex.compareToIgnoreCase("0")==0) {
                    strValeur = "";
                    if (j == Valeur_matrice[i].length - 1) {
                        strValeur = str_Valeur_Latex;
                    }
                }else if(str_Valeur_Latex.compareToIgnoreCase("1")==0){
                    strValeur = "";
                    if (j == Valeur_matrice[i].length - 1) {
                        strValeur = str_Valeur_Latex;
                    }
                }else{
                    strValeur = str_Valeur_Latex;
                }


                nom_variable = "";
                if (j < Valeur_matrice[i].length - 1){nom_variable = String.valueOf(abc);}
                if (str_Valeur_Latex.compareToIgnoreCase("0")==0){nom_variable = "";}



                signe = (j<Valeur_matrice[i].length-1 && Valeur_matrice[i][j].Get_Valeur_decimale() < 0 ? "" : "+");
                if (j == Valeur_matrice[i].length-1){signe = "=";}
                if (j == 0 ){signe = "";}
                if (nom_variable == "" && signe == "+"){signe = "";}
                if (Premier_chiffre && j < Valeur_matrice[i].length-1){signe = "";}


                //Formattage du résultat
                equation += signe + strValeur + nom_variable;

                if (nom_variable != ""){Premier_chiffre = false;}

                abc++; //Lettre suivante
            }
            equation += " \\\\\n";
        }
        equation = "\\begin{cases}\n" + equation;
        equation += "\\end{cases}";

        return equation;
    }

    /**
     * Each call copies the whole array into a new one that is one slot longer, keeping insertion
     * order. Adding n comments therefore copies n(n-1)/2 entries in total.
     */
    public void add_commentaires(String commentaire_en_cours){
        String[] TEMP_commentaires =  new String[Commentaires.length + 1];

        for (int i = 0; i <  this.Commentaires.length; i++) {
            TEMP_commentaires[i] = this.Commentaires[i];
        }

        TEMP_commentaires[this.Commentaires.length] = commentaire_en_cours;

        this.Commentaires = TEMP_commentaires;
    }

    public void add_commentaires_latex(String commentaire_en_cours){
        String[] TEMP_commentaires =  new String[Commentaires.length + 1];

        for (int i = 0; i <  this.Commentaires.length; i++) {
            TEMP_commentaires[i] = this.Commentaires[i];
        }

        // Concatenating with "" turns a null argument into the text "null", whereas
        // add_commentaires would store null itself.
        TEMP_commentaires[this.Commentaires.length] = "" + commentaire_en_cours;

        this.Commentaires = TEMP_commentaires;
    }

    public void reset_commentaires(){
        String[] TEMP_commentaires =  new String[0];
        this.Commentaires = TEMP_commentaires;
    }

    /**
     * The separator follows every entry, the last one included, so ["x","y"] with ", " gives "x,
     * y, ". With no entries the result is an empty string.
     */
    public String get_commentaires_asString(String sSeparateur){
        String sResultat = "";
        for (int i = 0; i < this.Commentaires.length; i++) {
            sResultat += this.Commentaires[i] + sSeparateur;
        }

        return sResultat;
    }

    /**
     * Returns the internal array. The add and reset methods replace it instead of changing it, so
     * an array obtained earlier keeps its old contents.
     */
    public String[] get_commentaires(){
        return this.Commentaires;
    }
}
