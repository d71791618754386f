/*
 * Lets the user type n points (x, y) into a two-column table of EditText cells, solves for the
 * polynomial through them, and shows the result as rendered LaTeX and as a plot. The cells carry
 * ids 0 to 2n-1, with x at even ids and y at odd ones, and every read, write and check finds them
 * by those ids. At start a worker thread fills the array P while a poller thread reports progress;
 * the solve button stays disabled until the poller's final message. Solving runs on its own
 * thread, stores its text and matrix in fields, and hands display back through mHandler's arg1
 * codes.
 */
package com.lorvenex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Pattern;

import quavator.Chiffre;
import quavator.Matrice;
import quavator.Operation_chiffre;
import quavator.Operation_matrice;

import maximsblog.blogspot.com.jlatexmath.core.AjLatexMath;
import maximsblog.blogspot.com.jlatexmath.core.Insets;
import maximsblog.blogspot.com.jlatexmath.core.TeXConstants;
import maximsblog.blogspot.com.jlatexmath.core.TeXFormula;
import maximsblog.blogspot.com.jlatexmath.core.TeXIcon;

public class Points_equation extends AppCompatActivity {

	/**
	 * Filled by the worker thread in Lancer_calculs_premier_thread and passed into both
	 * Operation_matrice calls in resoudre.
	 */
	int[] P ;

	Button button_plus = null;
	Button button_moins = null;
	Button button_raz0 = null;
	Button button_rand = null;
	Button button_resoudre  = null;

	TextView textView_resultat = null;

	/**
	 * Number of point rows. The table holds twice as many data cells, with ids 0 to 2n-1. The plus
	 * and minus buttons keep it between 1 and _nb_points_max.
	 */
	int _NB_Taille_tableau_Point = 2 ;
	/**
	 * Used as the 100% mark when the handler turns the poller's count into a percentage.
	 */
	int _nb_chiffres_premiers = Utilitaire._Nb_chiffres_premiers;
	/**
	 * Inclusive bounds for Random_valeur_saisie: with 10 and 0, each draw is an integer from 0 to
	 * 10.
	 */
	int _Rand_max_valeur = 10;
	int _Rand_min_valeur = 0;

	int _nb_points_max = Utilitaire._nb_points_max;

	//**************** mise en place du thread pour les nombres premiers *********************

	private Thread mThread = null;
	private Thread mThread_regarde_calcul_premiers = null;
	/**
	 * Set true before the worker and poller start and cleared by the worker once P is assigned.
	 * The poller reads it to know when to stop, and both launch methods read it to avoid starting
	 * a second pair.
	 */
	volatile boolean Thread_en_cours	= false ;

	//************ thread resolution *************
	private Thread Thread_calcul_resoudre = null;
	/**
	 * Written by the solve thread before it sends code 4, and read by the handler on the main
	 * thread when it handles that code.
	 */
	Matrice matrice_res_resoudre ;
	String texte_latex_resoudre = "";

	ImageView mImageView;
	/**
	 * The last rendered result. LatexToimg recycles it before drawing the next one.
	 */
	Bitmap image;

	Bitmap scaleimage;
	//***************** Handler  ********************************************
	private final Handler mHandler = new Handler() {
		@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	int action = msg.arg1;
	double pourcentage = 0;
	double nb_premier_max = _nb_chiffres_premiers;
	double _nb_chiffres_premiers_en_cours = msg.arg2;

	// Progress in percent. For instance, with _nb_chiffres_premiers at 400 and arg2 at 100,
	// 100/400*100 gives 25, shown as 25%. Doubles keep the fraction until the cast to int
	// truncates it.
	pourcentage = _nb_chiffres_premiers_en_cours/nb_premier_max*100;

		// The view is looked up again on every message instead of being kept from onCreate.
		textView_resultat = (TextView) findViewById(R.id.textView_resultat) ;
		String txt_Msg ="";

		// Code 0: periodic progress sent by the poller.
		if (action == 0)
		{
			txt_Msg = getString(R.string.T_PT_EQuation_java_calc_nb_premier) + (int)pourcentage + "%";
		}
		// Code 1: sent once after the poller's loop ends. This is what first enables the solve
		// button after onCreate disabled it.
		if (action == 1)
		{
			txt_Msg = getString(R.string.T_PT_EQuation_java_calc_nb_premier) + "100 %" ;
			((Button) findViewById(R.id.button_resoudre)).setEnabled(true);

		}

		// Code 2: sent at the start of resoudre. The button stays disabled until code 3 arrives.
		if (action == 2)
		{
			txt_Msg = getString(R.string.T_PT_EQuation_java_calc_nb_premier_en_cours) ;
			textView_resultat.setTextColor(Color.RED);
			((Button) findViewById(R.id.button_resoudre)).setEnabled(false);
		}

		// Code 3: the matrix has been reduced. The button is enabled again while the LaTeX text is
		// still being built on the solve thread.
		if (action == 3)
		{
			txt_Msg = getString(R.string.T_PT_EQuation_java_calc_termine) ;
			textView_resultat.setTextColor(Color.GREEN);
			((Button) findViewById(R.id.button_resoudre)).setEnabled(true);
		}

	// Code 4: resoudre has already stored texte_latex_resoudre and matrice_res_resoudre. The
	// render, the PNG save and the plot all run here on the main thread.
	if (action == 4)
	{
		txt_Msg = getString(R.string.T_PT_EQuation_java_calc_termine) ;
		textView_resultat.setTextColor(Color.rgb(10, 200, 10) ) ;

		mImageView = (ImageView) findViewById(R.id.mImageView);
		LatexToimg(texte_latex_resoudre, mImageView);

		MAJ_Graphique(matrice_res_resoudre);
		((XYPlot) findViewById(R.id.xyplot)).setVisibility(XYPlot.VISIBLE);
		((TextView) findViewById(R.id.textView_representation_graphique)).setVisibility(TextView.VISIBLE);

	}


	// Any other code leaves txt_Msg empty and blanks the status line.
	textView_resultat.setText(txt_Msg);

}

};
	//****************************************************************************

	private float mTextSize = 12;

	/**
	 * Sets up the screen in the order the rest relies on. The LaTeX library is initialised before
	 * any formula is built, the solve button is disabled before the background threads start, and
	 * the default table exists before anything reads cell ids.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_equation);


		AjLatexMath.init(this);


		Button button_plus = (Button) findViewById(R.id.button_plus);
		Button button_moins = (Button) findViewById(R.id.button_moins);
		Button button_raz0 = (Button) findViewById(R.id.button_raz0);
		Button button_rand = (Button) findViewById(R.id.button_rand);
		Button button_resoudre = (Button) findViewById(R.id.button_resoudre);


		// Ajout de l'evenet onclick
		button_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lancer_button_plus() ;
			}
		});
		button_moins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lancer_button_moins() ;
			}
		});
		button_raz0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lancer_button_raz0() ;
			}
		});
		button_rand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lancer_button_rand() ;
			}
		});
		button_resoudre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// verif valeur saisie

				lancer_button_resoudre() ;
			}
		});

		(( Button ) findViewById(R.id.button_resoudre)).setEnabled(false);

		Lancer_calculs_premier_thread();


		// Builds two rows, ids 0 to 3, each holding "0". The plot and its caption stay hidden
		// until a solve shows them.
		MAJ_tableau(_NB_Taille_tableau_Point);
		(( XYPlot ) findViewById(R.id.xyplot)).setVisibility(XYPlot.INVISIBLE);
		(( TextView ) findViewById(R.id.textView_representation_graphique)).setVisibility(TextView.INVISIBLE);


		// Keeps the soft keyboard from opening on its own when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

//***************ads**************************
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
	}



	//********************** CALCUL DES NOMBRES PREMIERS  **************************************
	public void Lancer_calculs_premier_thread(){
		// Resets the shared static counter that the poller reports as progress. It then builds a
		// worker that fills P under the limit Utilitaire._Temps_max_calc_chiffres_premiers, and a
		// poller that relays the counter to mHandler. The reset happens even when the threads
		// below end up not being started.
		Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {

				// P is assigned before the volatile flag is cleared. By the time the poller sees
				// false and sends code 1, P already holds the worker's result.
				P= Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers, Utilitaire._Temps_max_calc_chiffres_premiers);
				Thread_en_cours = false;
			}
		});
		mThread_regarde_calcul_premiers = new Thread(new Runnable() {
			@Override
			public void run() {
				boolean fini = false;
				while (!fini){
					// Envoie du nombre de chiffre premieur à afficher
					double _nb_premier_en_cours = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS;

					// obtainMessage(what, arg1, arg2) starts from zeros, and arg1 and arg2 are
					// overwritten just after. A fresh Message is taken on each pass because a sent
					// Message then belongs to the queue.
					Message message = mHandler.obtainMessage(0, 0, 0);
					message.arg1 = 0; // message calcul en cours
					message.arg2 = (int)_nb_premier_en_cours; // nombre de chiffres premiers deja calcules
					mHandler.sendMessage(message);
					// Polling stops once this screen's worker has given P and cleared the flag,
					// then message 1 enables the solve button. The counter is read every
					// 250 ms, so progress updates are at most four per second.
					if (!Thread_en_cours)
						fini = true;
					try {
						Thread.sleep(250);

					} catch (InterruptedException e) {
						// An interrupt only prints its trace, and the loop carries on polling.
						e.printStackTrace();
					}
				}
				// Finalise le calcul
				Message message = mHandler.obtainMessage(0, 0, 0);
				message.arg1 = 1; // message calcul termine
				mHandler.sendMessage(message);
			}
		});


		// Both threads are built either way, but they start only when no run is flagged. A call
		// during a run drops the new pair unstarted, and the running pair keeps reporting.
		if (!Thread_en_cours ){
			Thread_en_cours = true;
			mThread.start();
			mThread_regarde_calcul_premiers.start();
		}
	}

	// methodes u tableau de valeurs
	//********************************* generation des tableaux ******************************************
	public EditText generateEditText_coul(String value, TableRow.LayoutParams params, final int Couleur, final int id, final boolean Boolean_editable) {

		// Builds one table cell. The id given here is what findViewById later looks up, so data
		// cells must get 0 to 2n-1 in row order. Editable cells are checked when they lose focus,
		// with a toast on error, and on each key event, with colour only.
		final EditText result = new EditText(this);

		result.setBackgroundColor(Couleur);
		result.setId(id);
		result.setTextColor(Color.BLACK);
		result.setGravity(Gravity.CENTER);
		result.setPadding(0,0,0,0);
		result.setText(value);
		result.setTextSize(13);
		result.setVisibility(EditText.VISIBLE);
		result.setLayoutParams(params);
		result.setWidth(100);
		result.setMaxWidth(300);


		// TYPE_NULL stops the keyboard from editing a cell; the header cells use it to keep their
		// x and y labels.
		if (!Boolean_editable )
			result.setInputType(InputType.TYPE_NULL); // cellule non editable

		result.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		result.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// verifier la valeur saisie
				if (!hasFocus) {
					// A bad value is only reported by red text and a toast; the typed text itself
					// is kept.
					if (!verif_valeur_cellule_matrice(result.getId(), 0)){
						Toast.makeText(getBaseContext(), getString(R.string.T_PT_EQuation_java_erreur_saisie), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// The listener runs before the view's own key handling, so a key-down sees the text before
		// that key applies and the key-up sees it after. Returning false lets the EditText still
		// process the key.
		result.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				verif_valeur_cellule_matrice(result.getId(), 0);
				return false;


			}
		});

		return result;

	}

	public void lancer_button_plus()
	{
		// The size is raised before values are read, so recupere_valeur_tableau reads one row past
		// the old table; those ids have no view and come back as "0". For example, 2 rows become
		// 3: ids 0 to 3 keep their text and ids 4 and 5 read as "0". At _nb_points_max the size
		// stays put and the same table is rebuilt.
		_NB_Taille_tableau_Point =  _NB_Taille_tableau_Point + 1;
		if (_NB_Taille_tableau_Point > _nb_points_max)
			_NB_Taille_tableau_Point =_nb_points_max;

		// Read, rebuild, then write back, because MAJ_tableau resets every cell to "0".
		String[] tab_valeur = recupere_valeur_tableau();
		MAJ_tableau(_NB_Taille_tableau_Point);
		insere_valeur_tableau(tab_valeur);
	}

	public void lancer_button_moins()
	{

		// The size is lowered before reading, so only the first 2n cells of the old table are
		// kept. Going from 3 rows to 2, ids 0 to 3 are copied and the values in ids 4 and 5 are
		// lost. The table never shrinks below one row.
		_NB_Taille_tableau_Point =  _NB_Taille_tableau_Point - 1;
		if (_NB_Taille_tableau_Point < 1)
			_NB_Taille_tableau_Point =1;

		String[] tab_valeur = recupere_valeur_tableau();
		MAJ_tableau(_NB_Taille_tableau_Point);
		insere_valeur_tableau(tab_valeur);
	}


	public void lancer_button_raz0()
	{

		// Every data cell becomes "0". The header cells are untouched because their id is -1.
		chiffre_valeur_saisie("0");


	}

	public void lancer_button_rand()
	{
		// assignation

		Random_valeur_saisie();

	}

	public void lancer_button_resoudre()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


		//***************************** Choix taille du graphique *************************************************
		LinearLayout ly_XYplot= ((LinearLayout) findViewById(R.id.LinearLayoutXYPlot));

// Get the size of the current LinearLayout
		ViewGroup.LayoutParams params = ly_XYplot.getLayoutParams();
		params.width=LinearLayout.LayoutParams.MATCH_PARENT;

		// The plot container is set to 250 dp, converted to pixels for this screen; at a density
		// of 2.0 that is 500 px.
		params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, this.getResources().getDisplayMetrics() );

// This is where you need to set it
		ly_XYplot.setLayoutParams(params);


		//***************************** desactivation clavier *********************************************************
		try
		{

			// getCurrentFocus() is null when nothing has focus. The resulting exception is caught
			// and ignored, so the solve goes on either way.
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

		}
		catch ( Exception e ) {

		}

		// Every cell is checked, and each bad one is coloured red, before any thread starts. Each
		// valid press starts a new thread running resoudre.
		if (verif_valeurs_matrice()) {

			 Thread_calcul_resoudre = new Thread(new Runnable() {
				@Override
				public void run() {

					resoudre();

				}



			});
			Thread_calcul_resoudre.start();
		}
		else{
			Toast.makeText(getBaseContext(), getString(R.string.T_PT_EQuation_java_erreur_tableau), Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * With null, MAJ_Graphique plots the table's points against its built-in default
	 * four-coefficient matrix.
	 */
	public void lancer_button_test()
	{
		// assignation

		MAJ_Graphique(null);

	}

	public void resoudre (){

		// Runs on the solve thread. It reads the table, builds the augmented system, reduces it
		// through Operation_matrice and builds a LaTeX account of it. It stores the text and
		// matrix in fields and posts codes 2, 3 and 4 to mHandler, in that order.
		String Texte = "";// TEXTE LATEX

		long temps_demarrage = System.currentTimeMillis();

		Message message = mHandler.obtainMessage(0, 0, 0);
		message.arg1 = 2; // message calcul en cours
		mHandler.sendMessage(message);


		//**************** Generatio des valeurs a resoudre**********************

			// Recuperation des valeurs du tableau
			String[] valeurs_tableau = recupere_valeur_tableau();
			// Repartition des valeurs x et f(x)
			String[] Valeur_X = new String[valeurs_tableau.length/2];
			String[] Valeur_Y = new String[valeurs_tableau.length/2];
			int index = 0 ;
			// Cells come in x, y order for each row. For example, values 1, 2, 3, 5 give X = 1, 3
			// and Y = 2, 5.
			for (int f = 0; f < valeurs_tableau.length/2; f++){
				Valeur_X[f]= valeurs_tableau[index];
				Valeur_Y[f]= valeurs_tableau[index+1];
				index = index + 2;
			}

		// Row l of the n by n+1 matrix is 1, x, x², …, x^(n-1), then y, so column m holds the
		// coefficient of x^m. For example, with n = 3 and the point (1/2, 5) the row is 1, 1/2,
		// 1/4, 5, because numerator and denominator are each raised to m separately.
		Matrice matrice_a_resoudre = new Matrice(Valeur_X.length, Valeur_X.length+1);
		for (int l = 0 ; l < Valeur_X.length ; l++)
			for (int m = 0; m <Valeur_X.length+1 ; m++ )
			{
				if ( m != Valeur_X.length) {
					Chiffre val_temp = StringToChiffre(Valeur_X[l]);
					val_temp.setNumerateur(val_temp.getNumerateur().pow(m));
					val_temp.setDenominateur(val_temp.getDenominateur().pow(m));
					matrice_a_resoudre.getValeur_matrice()[l][m] = val_temp;
				}
				else {
					Chiffre val_temp = StringToChiffre(Valeur_Y[l]);
					matrice_a_resoudre.getValeur_matrice()[l][m] = val_temp;
				}

			}
		//**************** Apelle des differentes methodes de calcul************************

		// Calcul la réduction de la matrice
		Matrice matrice_resultat = Operation_matrice.Reduit_chiffre_matrice(Operation_matrice.Elimination_Gauss_jordan_commentaires_latexV2(matrice_a_resoudre, true,P,Utilitaire._Temps_max_reduction_chiffre),P,Utilitaire._Temps_max_reduction_matrice);


		//**************** Mise a jour du handler avec la matrice juste reduite***********
		Message message_2 = mHandler.obtainMessage(0, 0, 0);
		// Code 3 goes out before the LaTeX text below is built.
		message_2.arg1 = 3; // message calcul termine
		mHandler.sendMessage(message_2);

		// first text for matrix
		Texte = Texte + "\\textbf{Soit le système d'équations à résoudre :}\\\\";
		// adding matrix
		Texte = Texte + matrice_a_resoudre.toStringLatex() ;
		// adding space between matrix and after caption
		Texte = Texte + "\\\\";

		Texte = Texte + "\\textbf{Ce qui donne le résultat suivant :}";
		Texte = Texte + "\\\\";
		Texte = Texte + matrice_resultat.toStringMatricetoEquationLatex() ;

		// adding space between matrix and after caption
		Texte = Texte + "\\\\";
		//adding captain for after matrix
		Texte = Texte + "\\textbf{Pour la fonction suivante :}";
		Texte = Texte + "\\\\";

		//fonction de la matrice
		char a = 'a';

		String string_fonction = "f(x) = " ;
		for (int loop = 0; loop < matrice_resultat.getValeur_matrice().length; loop++ ){

			if (loop == 0){
				string_fonction = string_fonction + String.valueOf(a) ;
			}else{
				string_fonction = string_fonction + " + ";
				if (loop == 1 ) {
					string_fonction = string_fonction +   String.valueOf(a) + "x " ;
				}else{
					string_fonction = string_fonction +   String.valueOf(a) + "x" + "^{"+ loop +"}" ;
				}
			}
			a ++;
		}

		Texte = Texte +string_fonction;


		// ajout de la signature
		Texte = Texte + "\\\\" +" \\vspace{5mm} \\textit{ "+ Utilitaire.signature + "}" ;

		//********** traduction *************
		Texte = traduire_latex(Texte);

		// Both fields are written before code 4 is sent, because the handler reads them when it
		// handles that code.
		texte_latex_resoudre = Texte;

		// sauvegarde de la matrice finale
		matrice_res_resoudre = matrice_resultat;

		// Traitement des données
		Message message_3 = mHandler.obtainMessage(0, 0, 0);
		message_3.arg1 = 4; // message affichage du resultat
		mHandler.sendMessage(message_3);



		// The elapsed time covers the whole solve and is reported through Utilitaire.Trace_util
		// together with the row count.
		long temps_calcul = System.currentTimeMillis() - temps_demarrage ;
		Utilitaire.Trace_util(
				// va chercher le context de l'application et non du thread
				Points_equation.this,
				"id_appareil",
				"Point-Eq",
				String.valueOf(_NB_Taille_tableau_Point),
				String.valueOf(temps_calcul),
				"",
				"",
				"",
				"",
				"",
				"");
	}

	public String traduire_latex(String param)
	{
		// String.replace matches literally, not as a regex, so accents, spaces and colons must
		// match exactly. A phrase that is absent leaves the text unchanged.
		String new_param = "";

		new_param = param.replace("Soit le système d'équations à résoudre :",getString(R.string.T_PT_EQuation_latex1));
		new_param = new_param.replace("Ce qui donne le résultat suivant :",getString(R.string.T_PT_EQuation_latex2));
		new_param = new_param.replace("Pour la fonction suivante :",getString(R.string.T_PT_EQuation_latex3));
		new_param = new_param.replace("* Image générée par l'application ANDROID 'Matrice : Gauss-Jordan",getString(R.string.T_PT_EQuation_latex4));

		return new_param;
	}


	//********************************** maj des parametres ***********************************
	public void MAJ_tableau(int Taille_tableau)
	{

		// Tableau yi
		int C_ligne_paire = Color.parseColor("#ff6699ff");
		// tableau de sortie
		int C_ligne_impaire = Color.parseColor("#AA6699AA");

		int C_ligne_titre = Color.parseColor("#DDDDDDDD");// GRAY
		String texte_cell="";


		// layout principal de prise en compte des valeurs
		TableLayout tableLayout = (TableLayout) findViewById(R.id.TableLayout_PointsXY);

		TableRow.LayoutParams centeredRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		// Every old row is removed and all typed values go with it. Callers that need the values
		// back read them first and write them again after.
		tableLayout.removeAllViews();

// generation du titre
		TableRow.LayoutParams centeredRowParams2 = new TableRow.LayoutParams( TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		centeredRowParams2.setMargins(1,1,1,1);
		// ligne de titre : x, y
		TableRow contentROW_TITRE = new TableRow(this);
		contentROW_TITRE.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

		// The header cells use id -1 so that the id-based loops, which start at 0, never reach
		// them.
		contentROW_TITRE.addView(generateEditText_coul("x", centeredRowParams2, C_ligne_titre, -1, false));

		contentROW_TITRE.addView(generateEditText_coul("y", centeredRowParams2, C_ligne_titre, -1, false));


		tableLayout.addView(contentROW_TITRE, centeredRowParams2);

		String intitule="";

		int id = 0;
		// Rows get ids in sequence: row y holds its x at 2y and its y at 2y+1, so the last id is
		// 2·Taille_tableau − 1. Every cell starts at "0".
		for (int y = 0; y < Taille_tableau; y++)
		{
			TableRow.LayoutParams centeredRowParams3 = new TableRow.LayoutParams( TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			centeredRowParams3.setMargins(1,1,1,1);

			TableRow contentROW = new TableRow(this);
			contentROW.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));


			for (int x =0; x < 2; x++ )
			{
				texte_cell = "0";
				intitule = String.valueOf((char)(x + 'a'));


				// The second cell, the y value, takes C_ligne_impaire; the x cell takes
				// C_ligne_paire.
				if (x == 1 )
					contentROW.addView(generateEditText_coul("" + texte_cell, centeredRowParams3, C_ligne_impaire, id, true));
				else
					contentROW.addView(generateEditText_coul("" + texte_cell, centeredRowParams3, C_ligne_paire, id, true));


				id = id + 1; // generation pour toute la ligne
			}

			tableLayout.addView(contentROW, centeredRowParams3);



		}
	}
	public void Random_valeur_saisie(){

		// Fills each of the 2n cells, then overwrites every x cell (even id) with its own id. The
		// x values come out as 0, 2, 4 and so on and never repeat; only y cells keep a random
		// value.
		int id = _NB_Taille_tableau_Point *  2;


		for (int l = 0 ; l < id ; l++)
		{
			EditText editText = (EditText) findViewById(l);


			Random rand	 = new Random();

			// Generation entier positif
			int N = _Rand_max_valeur;
			int M = _Rand_min_valeur;

			// rand_fraction picks the form of the value. A draw of 9 or 10, two of the eleven
			// outcomes from 0 to 10, gives a fraction; any other draw gives a whole number.
			int rand_entier = (rand.nextInt((N-M) + 1) + M);
			int rand_entier1 = (rand.nextInt((N-M) + 1) + M);
			int rand_fraction = (rand.nextInt((N-M) + 1) + M);

			// gestion du nombre entier positive par defaut
			if (rand_entier1 == 0){
				rand_entier1 = 1;
			}

			if (rand_fraction > 8)
				editText.setText(rand_entier + "/" + rand_entier1);
			else
				editText.setText(String.valueOf(rand_entier));

			if ( l % 2 == 0) editText.setText( String.valueOf(l));

			// Black text clears any red mark left by an earlier failed check.
			editText.setTextColor(Color.BLACK);

		}


	}

	public void chiffre_valeur_saisie(String val){

		// Writes the same text into cells 0 to 2n-1 and leaves their text colour as it was.
		int id = _NB_Taille_tableau_Point *  2;


		for (int l = 0 ; l < id ; l++)
		{
			EditText editText = (EditText) findViewById(l);

			editText.setText(val);

		}


	}


	public	String[] recupere_valeur_tableau(){

		// Returns 2n strings in id order. An id with no view yields "0", which is how
		// lancer_button_plus fills its new row.
		int id = _NB_Taille_tableau_Point * 2;
		String[] tableau_valeur = new String[id];
		for (int l = 0 ; l < id ; l++)
		{
			EditText edt = (EditText) findViewById(l);

			if (edt != null)
				tableau_valeur[l] = edt.getText().toString();
			else
				tableau_valeur[l] = "0";

		}

		return tableau_valeur;
	}

	public void insere_valeur_tableau(String[] tab)
	{
		// Writes tab[l] into cell l. Both callers pass an array of exactly 2n entries, so every
		// index falls inside it.
		int taille_boucle = _NB_Taille_tableau_Point * 2;
		int taille_tab = tab.length;
		for (int l = 0 ; l < taille_boucle ; l++) {
			EditText edt = (EditText) findViewById(l);
			if (l <= taille_tab) {

				edt.setText(tab[l]);

			}
			else
			{
				// 0 par defaut
				edt.setText("0");
			}

		}



	}

	//********************** methodes controles des cellules *****************
	public void	Relancer_calculs_premier_thread() {
		// Runs the same sequence as Lancer_calculs_premier_thread: it resets the counter, builds
		// the worker and poller, and starts them only when no run is flagged.
		Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0;

		mThread = new Thread(new Runnable() {
			@Override
			public void run() {

				P= Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers, Utilitaire._Temps_max_calc_chiffres_premiers);
				Thread_en_cours = false;
			}
		});
		mThread_regarde_calcul_premiers = new Thread(new Runnable() {
			@Override
			public void run() {
				boolean fini = false;
				while (!fini){
					// Envoie du nombre de chiffre premieur à afficher
					double _nb_premier_en_cours = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS;

					Message message = mHandler.obtainMessage(0, 0, 0);
					message.arg1 = 0; // message calcul en cours
					message.arg2 = (int)_nb_premier_en_cours; // nombre de chiffres premiers deja calcules
					mHandler.sendMessage(message);
					if (!Thread_en_cours)
						fini = true;
					try {
						Thread.sleep(250);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Finalise le calcul
				Message message = mHandler.obtainMessage(0, 0, 0);
				message.arg1 = 1; // message calcul termine
				mHandler.sendMessage(message);
			}
		});




		if (!Thread_en_cours ){
			Thread_en_cours = true;
			mThread.start();
			mThread_regarde_calcul_premiers.start();
		}
	}

	public boolean isChiffreoufraction(String editText_num)
	{
		// The whole string must match: an optional sign, then a number with at most one dot that
		// ends in a digit, optionally two of them split by one '/'. An empty cell is rejected.
		return Pattern.matches(Utilitaire._Motif_chiffre_ou_fraction, editText_num);
	}

	public boolean verif_valeur_cellule_matrice(int num_cellule, int num_ligne) {
		// Verification chiffre
		EditText edit_cellule = (EditText) findViewById(num_cellule);//
		String valeur = "";
		boolean verif = true;

		if (edit_cellule != null) {

			valeur = edit_cellule.getText().toString();

			if (!isChiffreoufraction(valeur)) {
				edit_cellule.setTextColor(Color.parseColor("#FF0000"));
				verif = false;

			} else {
				edit_cellule.setTextColor(Color.parseColor("#000000"));
			}
		}

		return verif;
	}

	public boolean verif_valeurs_matrice(){
		// The loop does not stop at the first failure, so every bad cell turns red in one pass.
		int id = _NB_Taille_tableau_Point * 2 ;

		boolean verif = true;
		for (int l = 0 ; l < id ; l++) {
			if (!verif_valeur_cellule_matrice(l, Color.parseColor("#AA6699AA"))) {
				verif = false;
			}
		}
		return verif;

	}

	public Chiffre Stringtofraction(String val){

		// Turns a decimal into an unreduced fraction. "2.75" splits into 2 and 75, the denominator
		// becomes 10² = 100, and the numerator becomes the digits joined, 275, giving 275/100.
		// "-0.5" gives -05, read as -5, so -5/10. ".5" gives 5/10. Text without a dot goes to the
		// numerator over 1.
		Chiffre val_trans;
		val_trans = new Chiffre("1", "1");

		String[] decompose = val.split("\\.");

		if (decompose.length == 2 ){
			// Conversion en entier apres virgule
			String numerateur = decompose[0];
			String denominateur = decompose[1];
			// conversion partie apres virgule en fraction
			denominateur = String.valueOf(BigInteger.TEN.pow(decompose[1].length()));
			// numeroteur devenant entier
			numerateur = String.valueOf(new BigInteger(numerateur + decompose[1]));

			// add decimale en fraction
			val_trans.setNumerateur(numerateur);
			val_trans.setDenominateur(denominateur);

		}
		else {
			// simple ajour au numerateur
			val_trans.setNumerateur(val);
			val_trans.setDenominateur("1");
		}
		return val_trans;

	}
	public Chiffre StringToChiffre(String val){
		// methodes usis locales
		Chiffre res;
		Chiffre num;
		Chiffre denom;
		// Chiffre par defaut
		res = new Chiffre("1", "1");


		if( isChiffreoufraction(val) ) {
			// ************* passage Chiffre sans virgule à fraction ***************
			if (Pattern.matches("[+-]?([\\d.]+)", val)) {
				res = Stringtofraction(val);

			}


			else
				// ****************** passage Chiffre fraction ************************
				if (Pattern.matches("[+-]?([\\d.]*\\/[\\d.]+)", val)) {
					// Each side of the '/' is converted on its own and then divided. For example,
					// "1.5/2" becomes 15/10 divided by 2/1.
					String[] split_val = val.split("/");
					String numerateur =split_val[0];
					String denominateur = split_val[1];
					num = Stringtofraction(numerateur);
					denom = Stringtofraction(denominateur);
					res = Operation_chiffre.divide(num, denom);
				}
		}
		return res;
	}
	//*********************** methode image latex **********************************************

	public Bitmap Latex_to_Bitmap(String latexString){

		// *****************************************creation image sous forme Canvas *************************************************
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Only the screen width is used, as the maximum line width, so longer formulas wrap.
		int width =dm.widthPixels;
		int height = dm.heightPixels;

		TeXFormula texFormula = new TeXFormula(latexString);

		// alignement 0 : gauche
		TeXIcon icon = texFormula.new TeXIconBuilder()
				.setStyle(TeXConstants.STYLE_DISPLAY)
				.setSize(mTextSize)
				.setWidth(TeXConstants.UNIT_PIXEL, width, 0)
				.setIsMaxWidth(true)
				.setInterLineSpacing(TeXConstants.UNIT_PIXEL,
						AjLatexMath.getLeading(mTextSize))
				.build();
		icon.setInsets(new Insets(5, 5, 5, 5));

		// *********************************************Convertion image canvas en bitmap*************************************************
		Bitmap finalBitmap = Bitmap.createBitmap(icon.getIconWidth(),
				icon.getIconHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		// The background is transparent here, while LatexToimg paints white.
		canvas.drawColor(Color.TRANSPARENT);

		icon.paintIcon(canvas, 0, 0);

		// Copies into a bitmap of the same size. The first bitmap is recycled inside the call, so
		// only the returned one may be used.
		finalBitmap = scaleBitmapAndKeepRation(finalBitmap ,icon.getIconHeight(), icon.getIconWidth());

		return finalBitmap ;

	}

	public Bitmap scaleBitmapAndKeepRation(
			Bitmap targetBmp,int reqHeightInPixels,int reqWidthInPixels){

		// Draws targetBmp at the origin, without scaling, into a new bitmap of the requested size.
		// A larger source is cropped and a smaller one leaves transparent margins. Height comes
		// before width in the parameters, and targetBmp is recycled here, so callers must not use
		// it afterwards.
		Bitmap bmp = Bitmap.createBitmap(reqWidthInPixels, reqHeightInPixels, Bitmap.Config.ARGB_8888);

		Canvas canvasMatrice = new Canvas(bmp);

//Draw the image bitmap into the cavas

		canvasMatrice.drawBitmap(targetBmp, 0, 0, null);



		targetBmp.recycle();

		return bmp;


	}

	public void LatexToimg( String str_latex, ImageView mImage_view) {
		// ************* Récupere la taille de l'écran ******************//
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width =dm.widthPixels;
		int height = dm.heightPixels;


		try {

			if (image != null) {
				// The old bitmap is detached from the view before it is recycled, so the view
				// never draws a recycled bitmap.
				mImage_view.setImageDrawable(null); //clears imageview

				//  the recycle() method is used to force the bitmap's internal memory to be released
				image.recycle();
				// prompts the garbage collector to collect all the unused objects in our application

				System.gc();
			}

			TeXFormula texFormula = new TeXFormula(str_latex);


			// alignement 0 : gauche
			TeXIcon icon = texFormula.new TeXIconBuilder()
					.setStyle(TeXConstants.STYLE_DISPLAY)
					.setSize(mTextSize)
					.setWidth(TeXConstants.UNIT_PIXEL, width, 0)
					.setIsMaxWidth(true)
					.setInterLineSpacing(TeXConstants.UNIT_PIXEL, AjLatexMath.getLeading(mTextSize))
					.build();
			// Important la
			icon.setInsets(new Insets(5, 5, 5, 5));

			// super impose l'image
			int iconHeight = icon.getIconHeight();
			int iconWidth = icon.getIconWidth();
			image = Bitmap.createBitmap(
					iconWidth, iconHeight, Bitmap.Config.ARGB_8888);



			final Canvas canvas = new Canvas(image);



			canvas.drawColor(Color.WHITE);

			icon.paintIcon(canvas,0,0);
			mImage_view.setImageBitmap(image);


			try {
				// The PNG goes to the public Downloads folder under a fixed name, so each solve
				// replaces the previous file. A failed write shows a toast but leaves the image on
				// screen.
				File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				String dirname = sdCard.toString();
				File file = new File(dirname, "image_gauss_jordan" + ".png");

				OutputStream out = new FileOutputStream(file);
				image.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				Toast.makeText(getBaseContext(), "Résultat sauvegardé dans le répertoire suivant : "+file.getAbsolutePath(), Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(), "Erreur : " + e.toString(), Toast.LENGTH_SHORT).show();

			}


		}catch (Exception e)
		{
			// A failure while parsing or rendering the LaTeX ends here as a toast; by then the
			// view may already have been cleared.
			Toast.makeText(getBaseContext(), "Erreur : " + e.toString(), Toast.LENGTH_SHORT).show();
		}

	}
	/************************************ graphique **************************************************/
	public void MAJ_Graphique(Matrice matrice)
	{
		//****************************************Affichage**************************************

		Chiffre[][] mat = new Chiffre[4][];

		// Default coefficients, one per row in the last column, used only when no matrix is passed
		// in.
		mat[0] = new Chiffre[] { new Chiffre("1"), new Chiffre("0"), new Chiffre("0"), new Chiffre("0"), new Chiffre("2") };

		mat[1] = new Chiffre[] { new Chiffre("0"), new Chiffre("1"), new Chiffre("0"), new Chiffre("0"), new Chiffre("-28", "3") };

		mat[2] = new Chiffre[] { new Chiffre("0"), new Chiffre("0"), new Chiffre("1"), new Chiffre("0"), new Chiffre("39", "8") };

		mat[3] = new Chiffre[] { new Chiffre("0"), new Chiffre("0"), new Chiffre("0"), new Chiffre("1"), new Chiffre("-29", "48") };


		// matrice par defaut !
		Matrice mat_equation;
		if (matrice == null) {
			 mat_equation = new Matrice(mat);
			System.out.println( "Matrice nulle --> param par défaut");
		}
		else
		{
			 mat_equation = matrice;
			System.out.println( "Matrice remplie !");
		}


		// Recuperation des valeurs du tableau
		String[] valeurs_tableau = recupere_valeur_tableau();
		// Repartition des valeurs x et f(x)
		String[] Valeur_X = new String[valeurs_tableau.length/2];
		String[] Valeur_Y = new String[valeurs_tableau.length/2];
		int index = 0 ;
		for (int f = 0; f < valeurs_tableau.length/2; f++){
			Valeur_X[f]= valeurs_tableau[index];
			Valeur_Y[f]= valeurs_tableau[index+1];
			index = index + 2;
		}


		Double[] X = new Double[Valeur_X.length];
		Double[] Y = new Double[Valeur_X.length];

		for (int i =0 ; i < Valeur_X.length ; i++){
			X[i] = StringToChiffre(Valeur_X[i]).Get_Valeur_decimale();
			Y[i] = StringToChiffre(Valeur_Y[i]).Get_Valeur_decimale();
		}
		// Both bounds start at 0, so the plotted range always includes x = 0. Points at x = 2 and
		// 5 give 0 to 5, and points at -3 and -1 give -3 to 0.
		Double min_X = 0.00;
		Double max_X = 0.00;

		for (int i =0 ;i < Valeur_X.length ; i++){
			if (X[i] > max_X)
			{
				max_X = X[i];
			}
			if (X[i] < min_X)
			{
				min_X = X[i];
			}
		}

		//*******************************
		// Maj du graphique
		//******************************

		/******************************************  ETAPE 1 : 	generation du graphique relle *************************************************************/
		//******************************************************* RELLE
		XYPlot plot = (XYPlot) findViewById(R.id.xyplot);
     	// Clearing first stops series from earlier solves from piling up.
     	plot.clear();

		SimpleXYSeries serie_1 = new SimpleXYSeries(
				Arrays.asList(X),
				Arrays.asList(Y),
				getString(R.string.T_PT_EQuation_java_graph_points));

		/******************************************  ETAPE 2 : 	Calcul des parametres du graphique calculee *************************************************************/

		double x_min = min_X - (double)1/1000;
		double x_max = max_X+ (double)1/1000;

		//parcours de la fonction
		double[][] parametres_a_estimer = new double[mat_equation.getValeur_matrice().length][mat_equation.getValeur_matrice()[0].length];

		for (int l_par = 0; l_par <mat_equation.getValeur_matrice().length ; l_par++)
			for (int c_par = 0 ; c_par <mat_equation.getValeur_matrice()[0].length ; c_par++)
			{
				// Every entry of the matrix, coefficients included, is turned into a double for
				// the sampling routine.
				parametres_a_estimer[l_par][c_par] = mat_equation.getValeur_matrice()[l_par][c_par].Get_Valeur_decimale();
			}


		// Asks for 1000 samples, each an x, y pair. The copy loop below reads exactly 1000, so
		// both counts must change together.
		double[][] XY_a_estimer = Operation_matrice.Calcul_valeurs_fonction_polynomialeV2(parametres_a_estimer, x_min, x_max, 1000);

		Number[] X_t = new Number[1000];
		Number[] Y_t = new Number[1000];
		int index_t = 0;
		for (int l_xy = 0; l_xy < 1000; l_xy ++){

			X_t[index_t] = XY_a_estimer[index_t][0];
			Y_t[index_t] = XY_a_estimer[index_t][1];

			System.out.println("points calculés"+ index_t + " (" + X_t[index_t] + " , " + Y_t[index_t] +")");

			index_t++;
		}


		/******************************************  ETAPE 3 : 	generation du graphoque*************************************************************/

		SimpleXYSeries serie_2 = new SimpleXYSeries(
				Arrays.asList(X_t),
				Arrays.asList(Y_t),
				getString(R.string.T_PT_EQuation_java_graph_courbe_calc));

		// Colour 0 is fully transparent, so the entered points show as red dots with no joining
		// line. The curve below is the reverse: a blue line with no dots.
		LineAndPointFormatter formatter = new LineAndPointFormatter(
				0,                   // line color
				Color.rgb(255, 0, 0),                   // point color
				null, null);

		LineAndPointFormatter formatter_2 = new LineAndPointFormatter(
				Color.rgb(100, 100, 255),                   // line color
				0,                   // point color
				null, null);



		plot.addSeries(serie_1, formatter);
		plot.addSeries(serie_2, formatter_2);

		// This int-truncating format is replaced further down by DecimalFormat("#.#"), which is
		// the one the plot keeps.
		plot.setDomainValueFormat(new Format() {
			@Override
			public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
				Number numbers=((Number)object);

				return  new StringBuffer(""+numbers.intValue());
			}

			@Override
			public Object parseObject(String string, ParsePosition position) {
				return null;
			}
		});

		//*************************************************
		//**************paramétrage graphique**************
		//************************************************

		// affiche le titre
		plot.setDomainLabel("Année");
		plot.setRangeLabel("Taux");
		//change le pas entre les valeurs
		plot.setDomainStep(XYStepMode.SUBDIVIDE, (valeurs_tableau.length/2)); // Parcours de 0 à la fin sur x points ( defini par SUBDIVIDE et le int qui suit )

		// format des valeurs
		plot.setDomainValueFormat(new DecimalFormat("#.#"));

		//************************************
		// cache les bordures , coins, grille
		//*************************************
		// enleve les bordures blanches
		plot.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The border and every background layer are made transparent; only the labels and origin
		// lines are drawn in black.
		plot.getBorderPaint().setColor(Color.TRANSPARENT);

		//couleur de fond du graphique

		plot.getBackgroundPaint().setColor(Color.TRANSPARENT);


		// fond de widget
		plot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
		plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);

		//***********************************
		// ce les valeurs x , y
		//*************************************

		// couleur des taries
		plot.getGraphWidget().getDomainLabelPaint().setColor(Color.BLACK);
		plot.getGraphWidget().getRangeLabelPaint().setColor(Color.BLACK);
		// ce les 0 de X, Y
		plot.getGraphWidget().getDomainOriginLabelPaint().setColor(Color.BLACK);
		// ce les lignes x=0 , y=
		plot.getGraphWidget().getDomainOriginLinePaint().setColor(Color.BLACK);
		plot.getGraphWidget().getRangeOriginLinePaint().setColor(Color.BLACK);

		plot.setEnabled(true);

	}

	public Matrice get_matrice_polynoliale(String[][] matrice_){
		Matrice resultat;


		resultat= null;
		return resultat;
	}

}
