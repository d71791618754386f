/*
 * Reduces a fraction typed by the user, once a table of primes has been built on a background
 * thread. onCreate disables the solve button and starts the prime worker and a monitor thread; the
 * monitor posts progress to mHandler every 250 ms, and once the worker has stored the table in P
 * and cleared Thread_en_cours, a final message enables the button. Solving parses the text with
 * StringToChiffre and Stringtofraction into a Chiffre and refuses a denominator of 0 or 1. It then
 * reduces the value with Operation_chiffre.reduire using P and shows the steps as text, plus a
 * LaTeX image drawn by LatexToimg when the numerator changed, then sends a trace record with the
 * time taken.
 */
package com.lorvenex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.util.Random;

import quavator.Chiffre;
import quavator.Operation_chiffre;

import maximsblog.blogspot.com.jlatexmath.core.AjLatexMath;
import maximsblog.blogspot.com.jlatexmath.core.Insets;
import maximsblog.blogspot.com.jlatexmath.core.TeXConstants;
import maximsblog.blogspot.com.jlatexmath.core.TeXFormula;
import maximsblog.blogspot.com.jlatexmath.core.TeXIcon;

public class Simplification_fraction extends AppCompatActivity {

    /**
     * Prime table written once by the worker thread started in Lancer_calculs_premier_thread and
     * read by reduire; it stays null until that worker ends, which is why the solve button starts
     * disabled.
     */
    int[] P = null;

    // Nombre de nombres premiers a calculer
    int _nb_chiffres_premiers = Utilitaire._Nb_chiffres_premiers;

    /**
     * Bounds for the random fraction: the numerator is drawn from 0 to 100000000 inclusive, the
     * denominator from 0 to 1000000.
     */
    int _Rand_max_valeur = 100000000;
    int _Rand_min_valeur = 0;

    ///////////////////////////////////////////////////////////////////////////////
// Threads de calcul des nombres premiers
    private Thread mThread = null;
    private Thread mThread_regarde_calcul_premiers = null;
    /**
     * Set true on the UI thread before the threads start and cleared by the worker after P is
     * stored; volatile so the monitor thread sees the change.
     */
    volatile boolean Thread_en_cours = false;
    TextView textView_resultat = null;

    ///////////////////////////////////////////////////////////////////////////////

    EditText editText_fraction = null;
    Button button_resoudre = null;
    Button button_rand = null;

    /**
     * Size handed to the LaTeX icon builder and to getLeading for the line spacing.
     */
    private float mTextSize = 12;
    /**
     * Last rendered formula, kept so the next render can recycle it.
     */
    Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplification_fraction);
        AjLatexMath.init(this);

        button_resoudre = (Button) findViewById(R.id.button_resoudre);
        // Stays disabled until mHandler gets the end message with arg1 = 1, so simplifier does not
        // run before the prime table is built.
        button_resoudre.setEnabled(false);

        button_resoudre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lancer_button_resoudre();
            }
        });

        editText_fraction = (EditText) findViewById(R.id.editText_fraction);

        editText_fraction.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Checked when the field loses focus: an invalid entry has already been turned
                    // red by verif_valeur_cellule_matrice, and a toast is added.
                    if (verif_valeur_cellule_matrice(editText_fraction.getId(), 0) == false) {
                        Toast.makeText(getBaseContext(), getString(R.string.T_FRACTION_erreur_saisie), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        editText_fraction.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int pos, KeyEvent keyEvent)
            {
                // Runs on every key event, down and up, only to recolour the field; returning
                // false lets the EditText still handle the key.
                verif_valeur_cellule_matrice(editText_fraction.getId(), 0);
                return false;
            }
        });

        button_rand = (Button) findViewById(R.id.button_rand);
        button_rand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lancer_button_rand();
            }
        });

        // Each new instance of this screen builds its own prime table, since Thread_en_cours
        // starts false.
        Lancer_calculs_premier_thread();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ////////////////////////////////////////////////////////////
        // Google AdMob(r)
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ////////////////////////////////////////////////////////////
    }

    ////////////////////////////////////////////////////
//     Bouton résoudre
    public void lancer_button_resoudre()
    {
        editText_fraction = (EditText) findViewById(R.id.editText_fraction);
        String saisie = editText_fraction.getText().toString();
        simplifier( saisie );

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try
        {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(super.getCurrentFocus().getWindowToken(), 0);
        }
        catch(Exception e)
        {
        }
    }

    ////////////////////////////////////////////////////
//     Bouton nombre aleatoire
    public void lancer_button_rand()
    {
        genere_chiffre_aleatoire();
    }
    public void genere_chiffre_aleatoire()
    {
        Random rand = new Random();

        // nextInt(bound) yields 0 to bound - 1, so adding 1 to the span makes the top value
        // inclusive: with the defaults, 0 to 100000000.
        int nombre_1 = rand.nextInt((_Rand_max_valeur - _Rand_min_valeur) + 1) + _Rand_min_valeur;
        // The span divides both bounds by 100 but adds the undivided minimum; with a minimum of 0
        // this gives 0 to 1000000.
        int nombre_2 = rand.nextInt(((_Rand_max_valeur/100) - (_Rand_min_valeur/100)) + 1) + _Rand_min_valeur;
        int nombre_3 = rand.nextInt((_Rand_max_valeur - _Rand_min_valeur) + 1) + _Rand_min_valeur;

        Chiffre chiffre = new Chiffre( String.valueOf(nombre_1), String.valueOf(nombre_2) );

        editText_fraction = (EditText) findViewById(R.id.editText_fraction);
        editText_fraction.setText( chiffre.toString() );
    }

    ////////////////////////////////////////////////////
//     Résolution de la fraction
    public void simplifier( String saisie )
    {
        ImageView iv = (ImageView)findViewById(R.id.imageView_resultat);
        // Clears any earlier formula image so that a result without simplification shows no stale
        // picture.
        iv.setImageBitmap(null);

        long startTime = System.currentTimeMillis();

        Boolean erreur_detecte = false;

        Chiffre chiffre_fraction_resolu = new Chiffre();

        String resultat_texte = "";

        // Text that fails the pattern comes back as 1/1, which the check below reports as not a
        // fraction.
        Chiffre chiffre_fraction = StringToChiffre( saisie );

        /////////////////////////////////////////////////////////////////////////////
        // Controle de la saisie
        if( erreur_detecte == false )
        {
            // 0 and 1 are both refused: "12" parses to 12/1, a whole number rather than a
            // fraction.
            Boolean denominator_is_zero = (chiffre_fraction.getDenominateur().compareTo(new BigInteger("0")) == 0);
            Boolean denominator_is_one = (chiffre_fraction.getDenominateur().compareTo(new BigInteger("1")) == 0);

            if( ( denominator_is_zero) || ( denominator_is_one ) )
            {
                erreur_detecte = true;
                textView_resultat = (TextView) findViewById(R.id.textView_resultat);
                textView_resultat.setText(getString(R.string.T_FRACTION_chiffre_pas_fraction));
            }
        }
        /////////////////////////////////////////////////////////////////////////////
        // Resolution de la fraction
        if( erreur_detecte == false )
        {
            // _Temps_max_reduction_chiffre_bonus (2000) is the time limit given to reduire, and P
            // is the table built at start-up.
            Chiffre FractionReduite = Operation_chiffre.reduire(chiffre_fraction, P, Utilitaire._Temps_max_reduction_chiffre_bonus);
            chiffre_fraction_resolu = FractionReduite;
            String fraction_saisie_string = chiffre_fraction.toString();
            String reduction_fraction_string = FractionReduite.toString();
            resultat_texte = fraction_saisie_string + " --> " + reduction_fraction_string + "\n\n";
            // Only a changed numerator counts as a simplification; when it is unchanged, only the
            // "input --> result" line is shown, with no steps and no image.
            if( chiffre_fraction.getNumerateur().compareTo( FractionReduite.getNumerateur() ) != 0 )
            {
                resultat_texte = resultat_texte + getString(R.string.T_FRACTION_detail_simplification) + "\n";
                resultat_texte = resultat_texte + FractionReduite.getCommentaire() + "\n";
                resultat_texte = resultat_texte + "\n" + getString(R.string.T_FRACTION_resultat_graphique) + "\n";

                // Turns the step text into LaTeX; ")/(" is replaced first so its parentheses are
                // not caught by the single-character replacements, and a text such as "(3)/(4)"
                // becomes "\frac{3}{4}".
                String fraction_reduite_aff = FractionReduite.getCommentaire().replace(")/(","}{").replace(")","}").replace("(","\\frac{");
                // The left side comes from the parsed numerator and denominator, so an entry of
                // 0.5 appears as \frac{5}{10}.
                String texte_affiche = "\\frac{" + chiffre_fraction.getNumerateur() + "}{" + chiffre_fraction.getDenominateur() + "}";
                texte_affiche = texte_affiche + " = " + fraction_reduite_aff;

                ImageView imageView_resultat = (ImageView) findViewById(R.id.imageView_resultat);
                LatexToimg(texte_affiche, imageView_resultat);
            }

            textView_resultat = (TextView) findViewById(R.id.textView_resultat);
            textView_resultat.setText(resultat_texte);
        }

        long endTime = System.currentTimeMillis();
        // Wall-clock milliseconds for parsing, reduction and display, sent as the third info value
        // of the trace.
        long duree = endTime - startTime;

        // Sent for every attempt, refused input included, in which case the result is the
        // untouched default Chiffre.
        Utilitaire.Trace_util(  this, "id_appareil", "Simplification_fraction", chiffre_fraction.toString(), chiffre_fraction_resolu.toString(), String.valueOf(duree), "", "", "", "", "" );
    }
    ////////////////////////////////////////////////////////////////////////////
// Afficher une formule latex dans une ImageView
    public void LatexToimg(String texte, ImageView imageView_resultat)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        try
        {
            // The ImageView is detached from the old bitmap before it is recycled, because drawing
            // a recycled bitmap throws.
            if (image != null)
            {
                imageView_resultat.setImageDrawable(null);
                image.recycle();
                System.gc();
            }

            TeXFormula formula = new TeXFormula(texte);
            // Display style at mTextSize, wrapped to at most the screen width in pixels, with line
            // spacing from AjLatexMath.getLeading.
            TeXIcon icon = formula.new TeXIconBuilder().setStyle(TeXConstants.STYLE_DISPLAY).setSize(
                    mTextSize).setWidth(TeXConstants.UNIT_PIXEL, screenWidth, 0).setIsMaxWidth(true)
                    .setInterLineSpacing(TeXConstants.UNIT_PIXEL, AjLatexMath.getLeading(mTextSize))
                    .build();
            icon.setInsets(new Insets(5, 5, 5, 5));

            int w = icon.getIconWidth();
            int h = icon.getIconHeight();
            // The bitmap takes the icon's size, read after the 5-pixel insets are set, so the
            // formula is not clipped at its edges.
            image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(image);
            canvas.drawColor(Color.TRANSPARENT);
            icon.paintIcon(canvas, 0, 0);
            imageView_resultat.setImageBitmap(image);
        }
        catch (Exception e)
        {
            // Any failure, such as a formula TeXFormula cannot parse, is shown in a short toast
            // with the exception text.
            int duree_toast_apercu = Toast.LENGTH_SHORT;
            String message = "Erreur : " + e.toString();
            Toast toast = Toast.makeText(getBaseContext(), message, duree_toast_apercu);
            toast.show();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
// Calcul de tous les nombres premiers avant d'initialiser le programme
// Nombre premiers
    public void Lancer_calculs_premier_thread()
    {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The counter is a static field of Operation_chiffre shared by every screen; resetting it
        // makes this screen's progress start from 0%.
        Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0;

        mThread = new Thread( new Runnable()
        {
            public void run()
            {
                // P is assigned before the flag is cleared, so once the monitor sees false the
                // table is already stored.
                P = Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers, Utilitaire._Temps_max_calc_chiffres_premiers);

                Thread_en_cours = false;
            }
        });

        // Polls the shared counter every 250 ms and posts arg1 = 0 with the count in arg2. It ends
        // when mThread has set P and cleared Thread_en_cours, whatever another screen's run left
        // in the shared counter. It then posts arg1 = 1.
        mThread_regarde_calcul_premiers = new Thread(new Runnable()
        {
            public void run()
            {
                boolean fin_trouver = false;
                while( fin_trouver == false )
                {
                    int Nb_chiffres_premiers_en_cours = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS;
                    Message msg = mHandler.obtainMessage(0, 0, 0);
                    msg.arg1 = 0;
                    msg.arg2 = Nb_chiffres_premiers_en_cours;
                    mHandler.sendMessage(msg);

                    // The progress message is posted before this check, so at least one update is
                    // always sent, and after seeing false the loop still sleeps once before the
                    // end message.
                    if( Thread_en_cours == false )
                    {
                        fin_trouver = true;
                    }

                    try
                    {
                        Thread.sleep(250);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt only cuts a sleep short; the loop keeps polling.
                        e.printStackTrace();
                    }
                }

                Message msg = mHandler.obtainMessage(0, 0, 0);
                msg.arg1 = 1;
                mHandler.sendMessage(msg);
            }
        });

        // The flag is set before either thread starts; if the monitor started while it was still
        // false, it would stop after its first poll and enable the button before P exists.
        if(    ( Thread_en_cours == false )		)
        {
            Thread_en_cours = true;
            mThread.start();
            mThread_regarde_calcul_premiers.start();
        }
    }
    ////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    // Affichage de l'avancement du calcul des nombres premiers
    private final Handler mHandler = new Handler()
    {
        // The Handler is created with no looper argument while the activity is built on the main
        // thread, so these messages run there and may touch views.
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            int fin = msg.arg1;
            int Nb_chiffres_premiers_en_cours = (msg.arg2);
            // Progress as a share of _nb_chiffres_premiers: 450000 of 900000 gives 50.0, shown as
            // 50% after truncation to int.
            double pource = (double)Nb_chiffres_premiers_en_cours / (double)_nb_chiffres_premiers * 100.0;

            textView_resultat = (TextView) findViewById(R.id.textView_resultat);

            String texte_a_afficher ="";
            if( fin == 0 ) {  texte_a_afficher = texte_a_afficher + getString(R.string.T_FRACTION_thread_en_cours) + (int)pource + "%";  }

            // The end message enables the solve button and clears the progress text.
            if( fin == 1 )
            {
                Button button_resoudre = (Button) findViewById(R.id.button_resoudre);
                button_resoudre.setEnabled(true);
                texte_a_afficher = "";
            }

            textView_resultat.setText(texte_a_afficher);
        }
    };
    ////////////////////////////////////////////////////
    // Verification d'une chaine de caractere de type chiffre entier ou type fraction
    public boolean verif_valeur_cellule_matrice(int cellule_id, int discret)
    {
        // The field is looked up by id; if no view is found, the value counts as valid. Red marks
        // text that is neither a number nor a fraction, and black restores a valid one.
        EditText cellule = (EditText) findViewById(cellule_id);
        if (cellule != null)
        {
            String valeur = cellule.getText().toString();
            if (isChiffreoufraction( valeur ) == false)
            {
                cellule.setTextColor(Color.parseColor("#FF0000"));
                return false;
            }

            cellule.setTextColor(Color.parseColor("#000000"));
        }
        return true;
    }

    public boolean isChiffreoufraction(String valeur)
    {
        // Optional sign, then either "number / number" or "number", each number with at most one
        // dot and ending in a digit ("/4" and "5." do not match); an empty string does not match.
        boolean fraction = valeur.matches(Utilitaire._Motif_chiffre_ou_fraction);
        return fraction;
    }

    public Chiffre StringToChiffre( String valeur )
    {
        // Default result for text that fails the pattern; simplifier refuses it because its
        // denominator is 1.
        Chiffre fraction = new Chiffre( "1", "1" );

        if (isChiffreoufraction(valeur) == true)
        {
            // A single number, with or without a dot, is converted directly: "2.5" becomes 25/10.
            if( valeur.matches("[+-]?([\\d.]+)") )
            {
                // De nombre décimal à fraction
                fraction = Stringtofraction( valeur );
            }

            // Two numbers around "/" are converted one by one and divided, so "1.5/2" gives 15/10
            // divided by 2/1; a sign stays on the numerator text, as in "-3/4".
            if( valeur.matches("[+-]?([\\d.]*\\/[\\d.]+)") )
            {
                // Sépare les partie numérateur et dénominateur
                String valeur_div[] = valeur.split("/");
                String numerateur_string = valeur_div[0];
                String denominateur_string = valeur_div[1];

                // Convertie la partie numérateur et dénominateur en fraction
                Chiffre numerateur_chiffre = Stringtofraction(numerateur_string);
                Chiffre denominateur_chiffre = Stringtofraction(denominateur_string);

                fraction = Operation_chiffre.divide( numerateur_chiffre, denominateur_chiffre );
            }
        }

        return fraction;
    }

    ////////////////////////////////////////////////////
    // Converti un nombre décimal string en fraction
    public Chiffre Stringtofraction( String value)
    {
        Chiffre fraction = new Chiffre( "1", "1" );

        // Splits on a literal dot; validated input has at most one, so the array has one or two
        // parts, and ".5" gives an empty first part.
        String Cellule_value_split[] = value.split("\\.");
        int nb_Split = Cellule_value_split.length;

        if( nb_Split == 2 )
        {
            String partie_entiere_string = Cellule_value_split[0];
            String partie_flotante_string = Cellule_value_split[1];

            int taille_partie_flotante_int = partie_flotante_string.length();
            // Drops the dot and scales by ten to the number of decimals: "12.34" gives 1234/100,
            // ".5" gives 5/10, and "0.05" gives 5/100 because BigInteger drops the leading zeros.
            String numerateur_string = partie_entiere_string + partie_flotante_string;
            BigInteger numerateur_integer = new BigInteger(numerateur_string);
            BigInteger denominateur_integer = BigInteger.TEN.pow(taille_partie_flotante_int);

            fraction.setNumerateur( String.valueOf(numerateur_integer) );
            fraction.setDenominateur( String.valueOf(denominateur_integer) );
        }
        else
        {
            // Without a dot the text itself becomes the numerator over 1, so "7" gives 7/1.
            fraction.setNumerateur( value );
            fraction.setDenominateur("1");
        }

        return fraction;
    }

}
