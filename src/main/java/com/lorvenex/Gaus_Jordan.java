package com.lorvenex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Random;

import quavator.Chiffre;
import quavator.Matrice;
import quavator.Operation_chiffre;
import quavator.Operation_matrice;

import maximsblog.blogspot.com.jlatexmath.core.AjLatexMath;
import maximsblog.blogspot.com.jlatexmath.core.Insets;
import maximsblog.blogspot.com.jlatexmath.core.TeXConstants;
import maximsblog.blogspot.com.jlatexmath.core.TeXFormula;
import maximsblog.blogspot.com.jlatexmath.core.TeXIcon;




public class Gaus_Jordan extends AppCompatActivity {
	Bitmap image;
	Bitmap scaleimage;
	ImageView mImageView;
	/**
	 * Stays 0 until onCreate sets the default size of 3.
	 */
	int _TailleMatrice =0 ;
	int _TailleMaxMatrice = Utilitaire._TailleMaxMatrice;
	//Chiffres générés au hasard:
	int _Rand_max_valeur = 10;
	int _Rand_min_valeur = 0;
	//Nombre de chiffre premiers à calculer pour le traitement des chiffres :
	int _nb_chiffres_premiers =  Utilitaire._Nb_chiffres_premiers;
	Button Button_plus = null;
	Button Button_moins = null;
	Button Button_resoudre = null;
	Button Button_random = null;
	Button button_zero = null;
	Button button_un = null;
	Button button_import = null;
	Button button_export = null;
	Button button_test = null;
	TextView textView_titre = null;
	TextView textView_taille_matrice = null;
	
	private Thread mThread = null;
	private Thread mThread_regarde_calcul_premiers = null;
	
	volatile boolean Thread_en_cours = false ;
	private Thread Thread_resoudre = null;
	String Texte_latex_thread = "";
	private Thread thread_resoudre_calcul = null;
	boolean Thread_resourdre_en_cours = false;
	/**
	 * Filled by the prime thread and passed to the reduction and elimination routines.
	 */
	int[] P;
	/**
	 * Runs on the thread that creates the activity, so the worker threads never touch views
	 * themselves: they post messages here. arg1 selects the event (0 and 1 for prime progress and
	 * its end, 2 and 3 for solving started and finished, 4 and 5 for solving progress and its
	 * end), and arg2 carries the progress value.
	 */
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			//msg.arg1 : 0 --> Calculs chiffres premiers.
			//msg.arg1 : 1 --> Calculs chiffres premiers terminé.
			//msg.arg1 : 2 --> Calculs résolotion matrice.
			//msg.arg1 : 3 --> Calculs résolotion matrice terminé.
			//msg.arg1 : 4 --> Suivi de l'avancement du thread de résoluton.
			//msg.arg1 : 5 --> Suivi de l'avancement du thread de résoluton terminé.
			int statut_traitement = msg.arg1;
			
			//On récupère l'avancement du calcul des nombres premiers et on le stocke dans message.
			int avancement_numeraiseur = msg.arg2;
			// Only meaningful for event 0, where arg2 is a count of primes: 250 of 1000 gives
			// 25.0. Event 4 already sends a percentage in arg2 and shows it directly instead.
			double avancement_calcul = avancement_numeraiseur / (double)_nb_chiffres_premiers * 100;
			
			String message = "";
			
			textView_titre = (TextView) findViewById(R.id.textView_titre);
			
			//Lancement des calculs des nombres premiers : 
			if(statut_traitement == 0)
			{
				message = message + getString(R.string.T_GAUSS_JORDAN_thread1) + (int) avancement_calcul + "%";   
				((Button) findViewById(R.id.button_resoudre)).setEnabled(false);
			}
			
			//Fin des calculs des nombres premiers : 
			if(statut_traitement == 1) 
			{
				((Button) findViewById(R.id.button_resoudre)).setEnabled(true);
			}
			if(statut_traitement == 2) 
			{
				message = message + getString(R.string.T_GAUSS_JORDAN_thread2_en_cours) ;   
				((Button) findViewById(R.id.button_resoudre)).setEnabled(false);
				textView_titre.setTextColor(Color.RED);
			}
			if(statut_traitement == 3) 
			{
				message = message + getString(R.string.T_GAUSS_JORDAN_thread3_termine);
				((Button) findViewById(R.id.button_resoudre)).setEnabled(true);
				textView_titre.setTextColor(Color.GREEN); 
				
				//affichage du résultat sous forme d'image.
				
				//Tentatife d'affichage avec JLATEX.
				mImageView = (ImageView) findViewById(R.id.imageView);
				// Texte_latex_thread is assigned by resoudre before it posts event 3, so the final
				// text is available when the image is drawn here.
				LatexToimg(Texte_latex_thread,mImageView);
			}
			if(statut_traitement == 4) 
			{
				message = message + getString(R.string.T_GAUSS_JORDAN_thread2_en_cours) + avancement_numeraiseur + "%" ;   
			}
			if(statut_traitement == 5) 
			{
				message = message + getString(R.string.T_GAUSS_JORDAN_thread3_termine);
			}
		    textView_titre.setText(message);			
		}
	};

    // initial text size in em
 	private float mTextSize = 12;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaus__jordan);
        
        AjLatexMath.init(this);
	    
	    //Bouton addition ------------------------------------------------------
	    Button_plus = (Button) findViewById(R.id.Button_plus);
	    Button_plus.setOnClickListener(new View.OnClickListener() 
	    {
			public void onClick(View v) 
			{
				// Capped at _TailleMaxMatrice. The grid is rebuilt with zeros and the old result
				// is cleared.
				_TailleMatrice = _TailleMatrice + 1 ; 
				if (_TailleMatrice > _TailleMaxMatrice) { _TailleMatrice = _TailleMaxMatrice ; }
				Maj_Matrice();
				reinitialise_resultat();
			}
		});
	    //Bouton moins
	    Button_moins = (Button) findViewById(R.id.Button_moins);
	    Button_moins.setOnClickListener(new View.OnClickListener() 
	    {
			
			@Override
			public void onClick(View v) 
			{
				// A size below 1 is not allowed.
				_TailleMatrice = _TailleMatrice - 1 ; 
				if (_TailleMatrice < 1) { _TailleMatrice = 1 ; }
				Maj_Matrice();
				reinitialise_resultat();
			}
		});
	    //Bouton résoudre
	    Button_resoudre = (Button) findViewById(R.id.button_resoudre);
	    Button_resoudre.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				//Effacement de l'ancien résultat :
				reinitialise_resultat();
				
				// The solver only starts when every cell holds a number or fraction.
				if(verif_valeurs_matrice())
				{
				   lance_resoudre_thread();
				}else{
					   Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_arreur_saisie_matrice), Toast.LENGTH_SHORT).show();
				}
			}
		});
	    //Bouton random
	    Button_random = (Button) findViewById(R.id.Button_random);
	    Button_random.setOnClickListener(new View.OnClickListener() 
	    {
			public void onClick(View v) 
			{
				Random_valeur_saisie();
				//Effacement de l'ancien résultat :
				reinitialise_resultat();
			}
		});
	    //Bouton zero
	    button_zero  = (Button) findViewById(R.id.button_zero);
		button_zero.setOnClickListener(new View.OnClickListener() 
	    {
		public void onClick(View v) 
		{
				chiffre_valeur_saisie("0");
				//Effacement de l'ancien résultat :
				reinitialise_resultat();
			}
		});
		
		//Bouton un
	    button_un  = (Button) findViewById(R.id.button_un);
		button_un.setOnClickListener(new View.OnClickListener() 
	    {
		public void onClick(View v) 
		{
				chiffre_valeur_saisie("1");
				//Effacement de l'ancien résultat :
				reinitialise_resultat();
			}
		});
			
		//Bouton import
	    button_import  = (Button) findViewById(R.id.button_import);
		button_import.setOnClickListener(new View.OnClickListener() 
	    {
		public void onClick(View v) 
		{
				import_fichier();
				//Effacement de l'ancien résultat :
				reinitialise_resultat();
			}
		});
		
		//Bouton export
	    button_export  = (Button) findViewById(R.id.button_export);
		button_export.setOnClickListener(new View.OnClickListener() 
	    {
		public void onClick(View v) 
		{
				export_fichier();
			 }
		});
		
		
		// Messages from the watcher thread are only handled after onCreate returns, because they
		// share this thread. The solve button is therefore disabled below before event 1 can
		// enable it again.
		Lancer_calculs_premier_thread();
		
		
		//Bouton Résoudre désactivé au lancement de l'application :
		Button_resoudre.setEnabled(false);
		//Chargement de la matrice1 (valeurs par défaut) :
		_TailleMatrice = 3 ;
		Maj_Matrice();
		
		//Enpèche le clavier de s'ouvrir au démarrage 
		//de l'activité :
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	    //Gestion de la bannière :
	    AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(
		new AdRequest.Builder()
		.build());
		
	}
	
	public void Lancer_detail_calculs()
	{
		try {
			
		    final Intent latex = new Intent(this, detail_latex_elimination.class);
		    startActivity(latex);
				
		} catch (Exception e) {
		}
	}
	

    /**
     * bloque set to true leaves the cell editable. When false, the input type is TYPE_NULL, which
     * is how the header cells become read-only.
     */
    public   EditText generateEditText_coul(String text, TableRow.LayoutParams p, int coul ,int id, boolean bloque) 
    {
		    final EditText result = new EditText(this);
		    result.setBackgroundColor(coul);
		    
		    result.setId(id);
		    
		    result.setTextColor(Color.BLACK);
		    
		    result.setGravity(Gravity.CENTER);
		    result.setPadding(0,0 , 0, 0); 
		    result.setText(text);
		    result.setTextSize(13);
		    result.setVisibility(android.view.View.VISIBLE);
		    result.setLayoutParams(p);
		    
		    result.setWidth(100);
		    result.setMaxWidth(300);
		    //Interdit la saisie dans les cellules non modifiables
		    //(en-tête des variables).
		    if (!bloque) {result.setInputType(InputType.TYPE_NULL); }
		    result.setOnClickListener(new View.OnClickListener() 
		    {
				public void onClick(View v) 
				{
				}
				
			});
		    // Checks the value when the cell loses focus and warns with a toast if it is not a
		    // number or fraction.
		    result.setOnFocusChangeListener(new View.OnFocusChangeListener()
		    {
				@Override
				public void onFocusChange(View v, boolean hasFocus) 
				{
					//edit on focus lost
					if (!hasFocus) {
						//Vérification valeur de la cellule, avertissement
						//si elle est nok (= non numérique).
						if (!verif_valeur_cellule_matrice(result.getId(),0)){
							Toast.makeText(getBaseContext(), "Erreur de saisie sur dernière cellule de la matrice", Toast.LENGTH_SHORT).show();
						}
					
					}
				}
			});
		    // Returning false lets the EditText still handle the key after the check.
		    result.setOnKeyListener(new View.OnKeyListener() 
		    {
			    public boolean onKey(View v, int keyCode, KeyEvent event) 
			    {
						//Vérification valeur de la cellule, avertissement
						//si elle est nok (= non numérique).
						verif_valeur_cellule_matrice(result.getId(),0);
					return false;
		      		}
		    	});
		    return result;
    }
    
    public   TextView generateTextView_coul(String text, TableRow.LayoutParams p, int coul ,int id) 
    {
		    final TextView result = new TextView(this);
		    result.setBackgroundColor(coul);
		    result.setId(id);
		    
		    result.setTextColor(Color.BLACK);
		    
		    result.setGravity(Gravity.CENTER);
		    result.setPadding(0, 0, 0, 0);
		    result.setText(text);
		    result.setTextSize(13);
		    result.setVisibility(android.view.View.VISIBLE);
		    result.setLayoutParams(p);
		    
		    result.setWidth(80);
		    
		    result.setOnClickListener(new View.OnClickListener() 
		    {
	    	
				public void onClick(View v) 
				{
					Toast.makeText(getBaseContext(), "Test :" + result.getId(), Toast.LENGTH_SHORT).show();
				}
		    });
		    
		  return result;
	    }
    
      
    //Pour effacer l'ancien résultat de la zone de résultat quand
    //les données d'entrée ont été modifiées :
    public void reinitialise_resultat()
    {
    	//Effacement du texte
    	((TextView) findViewById(R.id.textView_resultat)).setText(getString(R.string.T_GAUSS_JORDAN_zone_resultat));
    	//Effacement de l'image :
    				((ImageView) findViewById(R.id.imageView)).setImageBitmap(null);
    				//*******************************************************************
    				//Récupération de la mémoire de l'image.
    				//******************************************************************
    				System.gc();				
    }
    
    //.......................................................................................................
    //Rafraichissement de la matrice à l'affichage :
    public void Maj_Matrice() 
    {
	    //Modification de l'affichage de la taille de matrice :
	    ((TextView) findViewById(R.id.textView_taille_matrice)).setText( String.valueOf(_TailleMatrice) );
		//---------------------------------------------------------------------------------------------------
		//Rafraichissement de la matrice de saisie en fonction de la nouvelle taille modifiée
		//---------------------------------------------------------------------------------------------------
		affiche_matrice(_TailleMatrice);
    } 
  //.........................................................................................................
    //Cree une matrice de saisie données dans
    //un tableau d'editTexts
    //.........................................................................................................
    public void affiche_matrice(int _N)
    {
    	int coul1 = Color.parseColor("#ff6699ff");  
    	int coul2 = Color.parseColor("#AA6699AA"); 
    	int coul3 = Color.parseColor("#DDDDDDDD"); 
    	
    			// The table is emptied first, so a redraw replaces the old grid instead of adding
    			// to it.
    			TableLayout tl_matrice1 = (TableLayout) findViewById(R.id.Tab_general);
    			TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);  
    			//On efface le contenu du tableau à l'écran (tableLayout)
    			//afin de ne pas l'ajouter à celui s'y trouvant déjà :
    			tl_matrice1.removeAllViews();
    			TableRow row = null;
    			EditText edittext;
    			TextView textView1;
    			TableRow.LayoutParams p = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    			
    			p.setMargins(1, 1, 1, 1);
    			
    			row = new TableRow(this);
    			row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    			
    			//1ére ligne contenant le nom des variables
    			for (int i=0;i<_N + 1 ; i++)
    			{
    				//Nom de la variable à créer (a,b,c,d ...)
    				String lettre = String.valueOf((char)(i + 'a'));
    				String texte_ajoute = "";
    				// The header has N+1 cells: letters from 'a' for the unknowns and "y" over the
    				// right-hand side column.
    				if (i==_N){ texte_ajoute = "y";			
    					        textView1 = generateEditText_coul(texte_ajoute, p, coul3 ,-1, false); 
    				} else {
    					    texte_ajoute = texte_ajoute + lettre;	
        					textView1 = generateEditText_coul(texte_ajoute, p, coul3 ,-1, false);  
    						}
    				//Ajout de la cellule à la ligne
    				row.addView(textView1);
    			}
    			tl_matrice1.addView(row,p);
    		    // Input cells get ids 0 to N*(N+1)-1 in row-major order. With N=3 the ids are 0 to
    		    // 11, and row j, column k has id j*4+k. Header cells all get -1. Every method that
    		    // walks the grid with findViewById(i) relies on this numbering.
    		    int id = 0;
    			for (int j=0;j<_N ; j++)
   			{
   			    TableRow.LayoutParams p0 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
   			    p0.setMargins(1, 1, 1, 1);
   			    row = new TableRow(this);
   			    row.setLayoutParams(new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
   			    //Chaque ligne contient une equation :
   			    for (int k=0;k<_N+1 ; k++) 
   			    {
   			    	//Définition de la cellule :
   			    	String lettre = String.valueOf((char)(k + 'a'));
   			    	// New cells always start at "0", so any resize discards the values already
   			    	// entered.
   			    	String valeur = "0"; 
   			    	//Si dernière cellule, on ajoute le "=" :
   			    	if (k==_N){ lettre = lettre + "="; } 
   			    	//Ajout de la cellule à la ligne
   			    	    if (k==_N) 
   			    	           {
   			    		         // The last column (right-hand side) uses coul2, and the
   			    		         // coefficient cells use coul1.
   			    		         edittext = generateEditText_coul(valeur, p0 ,coul2, id, true);
   			    	           } else {
   			    		                 edittext = generateEditText_coul(valeur, p0 ,coul1, id, true);
   			    		               }
   			    	    
   			    		row.addView(edittext);
   			    		id = id + 1;
   			    }
   		    	tl_matrice1.addView(row, p0);
   			}   
    } 
    
    
    /**
     * matches() must cover the whole string: an optional sign, then either a number with at most
     * one dot that ends in a digit, or two such numbers around a "/". "-3", "2.5" and "1/4" pass;
     * "", "1e3", "a", "5.", "1.2.3" and "/4" fail.
     */
    public boolean isChiffreoufraction(String mot)
    {
    	boolean res = false;
		if (mot.matches(Utilitaire._Motif_chiffre_ou_fraction)) { res = true; }
    	return res;
	}
    
    //*******************************************************************
    //Vérification de la valeur que l'on va rentrer dans une des cellules
    //de la matrice.
    //Cette valeur doit être numérique.
    //-------------------------------------------------------------------
    public boolean verif_valeur_cellule_matrice(int cellule_id , int coul)
    {
    			boolean res = true;
    			EditText edit =(EditText)findViewById(cellule_id); 
    			//Si l'objet existe :
    			if (edit!=null)
    				{
    					//Code pour valider l'entrée du chiffre dans la cellule
    					String valeur =	edit.getText().toString();
    					if(! isChiffreoufraction(valeur)){
    											//mauvaise valeur :
    										 	res = false;
    										 	//Mise en rouge du font de cette cellule
    										 	edit.setTextColor(Color.parseColor("#FF0000"));
    									 	}
    					else 
    									{
    		    			 			 	//Mise en noir du font de cette cellule 
    					                 	edit.setTextColor(Color.parseColor("#000000")); 
    										}
    				}
    				return res;
    }
    
    //*******************************************************************
    //Vérification de chaque cellule de la matrice.
    //Vérification de faite sur des chiffres
    //
    public boolean verif_valeurs_matrice()
    {
    	boolean res = true ;
    	
    	//Pour chaque valeur de la matrice :
    	for (int i=0;i< _TailleMatrice *(_TailleMatrice + 1)  ; i++) 
		{
    		//On valide la cellule ligne J , colonne K :
    		if (!verif_valeur_cellule_matrice(i,Color.parseColor("#AA6699AA")) )
    		{
    				//Si au moins une valeur manque ou n'est pas
    				// numérique on sort...
    				//On met "false" à la valeur qui est retournée
    				//par cette fonction qui valide La matrice.
    				res = false;
    		}
		}
    	//Retour résultat de la validation de la matrice :
    	return res;
    }
    
    //*******************************************************************
    //Création d'une fraction à partir d'un nombre décimal:
    //Division de 1257 par 100 pour obtenir 12.57 par exemple...
    //........................................................................................
    public Chiffre Stringtofraction(String valeur)
    {
    	Chiffre _frac = new Chiffre("1","1");
    	String[] decimaux = valeur.split("\\.");
		if (decimaux.length == 2)
		{
			//Ramener valeur chiffre à la puissance de 10;
			BigInteger puissance10 = BigInteger.TEN.pow(decimaux[1].length());
			BigInteger numerateur = new BigInteger(decimaux[0] + decimaux[1]);
			
			_frac.setNumerateur( String.valueOf(numerateur));
			_frac.setDenominateur( String.valueOf(puissance10));
			
		}else{ _frac.setNumerateur( valeur );
			   _frac.setDenominateur("1"); }
		
		return _frac;
    }
    //....................................................................................................
    // Transformation d'une valeur String d'une cellule de la matrice
    // en chiffre utilisable par le programme en Java :
    //....................................................................................................
    public Chiffre StringToChiffre(String valeur)
    {
    	Chiffre res = new Chiffre("1","1");
    	
    	//Si c'est un chiffre ou juste une fraction
    	if (isChiffreoufraction(valeur)){ 
    									//si c'est juste un chiffre (exemple : 2)
    								if (valeur.matches("[+-]?([\\d.]+)")) 
    											{
    									          res = Stringtofraction(valeur);
    									           }
    								   //si c'est une fraction
    					             if (valeur.matches("[+-]?([\\d.]*\\/[\\d.]+)"))
    					        	 {
    					        	   // The pattern allows exactly one "/", so the split gives
    					        	   // two parts.
    					        	   String[] numerateur_denominateur = valeur.split("/");
    					        	   
    					        	   //On calcule cette fraction :
    					        	   Chiffre num = Stringtofraction(numerateur_denominateur[0]);
    					        	   Chiffre denom = Stringtofraction(numerateur_denominateur[1]);
    					        	   res = Operation_chiffre.divide(num, denom);
    					        	 }
    								}
    	return res;
    }
    
    
    //*******************************************************************
    //Résolution de la matrice :
    //
    public void resoudre()
    {
    	//Meusure temps de résolution :
    	long debut = System.currentTimeMillis();
    	
    	//Message d'info thread calcul en cours :
        Message msg = mHandler.obtainMessage( 0,0, 0);
        // Event 2 disables the solve button and turns the title red while the calculation runs.
        msg.arg1 = 2;
        mHandler.sendMessage(msg);
    	
    	int i = 0;
    	
    	if(_TailleMatrice <= 0)
    	{ 
    		return; 
    	}
    	
    	//Sauvegarde de la matrice d'origine pour affichage :
    	int compteur = 0 ;
    	int L = 0;
    	int C = 0;
    	
    	String matrice1_string = "";
    	
    	// One cell per coefficient plus the right-hand side on each row: N=3 gives 12.
    	int nb_cellules = _TailleMatrice*(_TailleMatrice +1) ;
    	Chiffre[][] _Matrice = new Chiffre[_TailleMatrice][_TailleMatrice + 1];
    	
    	//Remplissage de la matrice à résoudre :
    	for (i=0;i< nb_cellules ; i++) 
		{
    		String valeur = ((EditText) findViewById(i)).getText().toString();
    		Chiffre chiffre = StringToChiffre(valeur);

        				// Cells are read in id order. C moves across the row, and after N+1 cells
        				// compteur resets and L moves to the next row.
        				_Matrice[L][C] = chiffre;
        				
        				//Avancement d'une colonne :
                		compteur =  compteur + 1 ;
                		C = C + 1 ;
        				
        				//Passage à la ligne suivante :
        				if (compteur >= _TailleMatrice + 1)
        				{
        					matrice1_string += "\n";
        					compteur = 0 ;
        					L = L + 1 ;
        					C = 0 ;
        				}
		}
    	
    	//Matrice à résoudre :
    	Matrice C3 = new Matrice(_Matrice);
    	//CALCUL DE LA MATRICE RESULTAT :
    	//.............................................................
    	Matrice Res = null;
    	// Systems below 4x4 use the commented elimination and reduce the fractions afterwards with
    	// the primes in P. Larger systems use the V2 elimination, which reduces while it
    	// eliminates under a time limit. Both paths depend on P from the prime thread.
    	if ( _TailleMatrice < 4 )
    		{//Résolution du système pour une matrice de dimensions < 4 x 4 :
	    		//Résultat renvoyé :
	    		Res = Operation_matrice.Elimination_Gauss_jordan_commentaires_latex(C3);
	    		//Affichage du résultat dans l'onglet "Résultat"
	    		Res.add_commentaires_latex(" \\\\ \\text{Après réduction des fractions : } \\\\");
	    		//-----------------------------------------------------
	    		//Détermination de la solution en chiffres décimaux :
	    		Matrice res_decimale = Operation_matrice.Reduit_chiffre_matrice(Res,P, Utilitaire._Temps_max_reduction_matrice);
	    		Res.add_commentaires_latex(res_decimale.toStringLatex());
	    		
	    		Res.add_commentaires_latex("\\\\");
	    		Res.add_commentaires_latex("\\text{Soit les solutions suivantes : } \\\\");
	    		Res.add_commentaires_latex(res_decimale.toStringMatricetoEquationLatex());
	    		
	    		Res.add_commentaires_latex("\\\\");
	    		Res.add_commentaires_latex("\\text{... en valeurs décimales : } \\\\");
	    		Res.add_commentaires_latex(res_decimale.toStringMatricetoEquationLatex_decimal());
    		}else{ 
    			//Résolution du système pour une matrice de dimensions >= 4 x 4 :
	    		//Résultat renvoyé :
    			boolean calcul_detail = true;
	    		Res = Operation_matrice.Elimination_Gauss_jordan_commentaires_latexV2(C3,calcul_detail, P, Utilitaire._Temps_max_reduction_chiffre);
	    		Res.add_commentaires_latex("\\\\");
	    		Res.add_commentaires_latex("\\text{Soit les solutions suivantes : } \\\\");
	    		Res.add_commentaires_latex(Res.toStringMatricetoEquationLatex());
	    		
	    		Res.add_commentaires_latex("\\\\");
	    		Res.add_commentaires_latex("\\text{... en valeurs décimales : } \\\\");
	    		Res.add_commentaires_latex(Res.toStringMatricetoEquationLatex_decimal());
    		}
    	//-----------------------------------------------------
    	
        //............................................................................................................
        //Chaine de tous les éléments de la résolution du système :
    	String res_asstring =  Res.get_commentaires_asString("\n");
        //--------------------------------------------------------------------------
    	//Mise en page des graphiques Latex :
    	//Réduction des espacements verticaux :
    	//--------------------------------------------------------------------------
    	    res_asstring = res_asstring.replace("\\vspace{50mm}", "\\vspace{5mm}");
    	    // Together with the replacement before it, this shrinks the vertical gaps (50mm to
    	    // 5mm, 30mm to 3mm) so the rendered image stays compact.
    	    res_asstring = res_asstring.replace("\\vspace{30mm}", "\\vspace{3mm}");
    	//--------------------------------------------------------------------------
        //Suppression des espaces trop grands :
                
                res_asstring = res_asstring.replace("\\hspace{30mm}", "");
                // The horizontal spacing commands are removed entirely, not shrunk.
                res_asstring = res_asstring.replace("\\hspace{60mm}", "");
                res_asstring = res_asstring.replace("\\hspace{90mm}", "");
                
                //--------------------------------------------------------------------------
      String res_comm = traduire_latex(res_asstring + "\\\\ \\vspace{5mm} \\textit{ "+ Utilitaire.signature + "}");
        //Affichage dans l'onglet latex 
      Texte_latex_thread = res_comm;
        
        //Affichage du résultat dans l'écran :
    	//Envoie du message au tracage du message :
        Message msg2 = mHandler.obtainMessage(0, 0, 0);
        //Indique que le thread est terminé :
        msg2.arg1 = 3;
        // Sent only after Texte_latex_thread holds the complete translated text.
        mHandler.sendMessage(msg2);

        
		//*********************************************************************************
		//Trace l'utilisation de l'activité :
		//*********************************************************************************
		long dif_heure_en_ms = System.currentTimeMillis() - debut;
		String imei = "id_appareil";
		String _ACTIVITE = "GAUSS_JORDAN";
		String _TAILLE_MATRICE = String.valueOf(_TailleMatrice);
		String _DUREE_CALCUL_MS = String.valueOf(dif_heure_en_ms);
		String _TYPE_CALCUL = "";
		String _DATE = "";
		String _HEURE = ""; 
		String _NOMBRE_ITERATION = ""; 
		String _NOMBRE_ITERATION_MAX = ""; 
		String _ERREUR_RET = ""; 
		Utilitaire.Trace_util( this, imei,  _ACTIVITE,
		 _TAILLE_MATRICE,  _DUREE_CALCUL_MS,
		 _TYPE_CALCUL,  _DATE,
		 _HEURE,  _NOMBRE_ITERATION,
		 _NOMBRE_ITERATION_MAX,  _ERREUR_RET);
        
	}
	
	public void lance_resoudre_thread()
	{
		// The keyboard is hidden before solving. If no view has focus, getCurrentFocus returns
		// null and the exception is ignored.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//Masque le clavier avant le calcul :
		try {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
		
    	//Suivi de l'avancement des calculs dans un thread
		//....................................................
		thread_resoudre_calcul =  new Thread(new Runnable() 
		{
			@Override
    		public void run() 
    		{
    				// Follows the solving thread and ends with it.
    				while (Thread_resoudre.isAlive())
    				{
    					//Mise à jour du pourcentage en fonction du nombre d'opérations réalisées par rapport
    					//au nombre total à réaliser:
    					int _NB_OPERATIONS_TOTAL_G = Operation_matrice._NB_OPERATIONS_TOTAL;
    					// Progress is the operations done divided by the number of cells, times
    					// 100. With N=3 and 6 operations done, that is 6/12*100 = 50.
    					double pourcentage = Operation_matrice._NB_OPERATIONS_EN_COURS / ( (double) _TailleMatrice * (_TailleMatrice + 1)) * 100;
    					
    					//Message d'info thread calcul en cours :
    			        Message msg = mHandler.obtainMessage( 0,0, 0);
    			        //Indique le % de calcul réalisé
    			        int avance = (int) pourcentage;
    			        msg.arg1 = 4;
    			        msg.arg2 = avance;
    			        mHandler.sendMessage(msg);
    					
    					//Si le nombre d'opérations à réaliser est atteint alors on 
    					//signale que le calcul est terminé :
    					if ( Operation_matrice._NB_OPERATIONS_EN_COURS >= Operation_matrice._NB_OPERATIONS_TOTAL - 1)
    						{
    			    		//Message d'info fin de thread calcul :
    			    		Message msg2 = mHandler.obtainMessage( 0,0, 0);
    			    		msg2.arg1 = 5;
    			    		msg2.arg2 = 0;
    			    		mHandler.sendMessage(msg2); }
    					
    					//Le thread se met en attente :
    					try {
    						Thread.sleep(250);
    					} catch (InterruptedException e) {
    						e.printStackTrace();
    					}
    				}		
    		}
    	});
		
    	//Lancement des calculs dans un thread
		//....................................................
		Thread_resoudre =  new Thread(new Runnable() 
		{
			@Override
    		public void run() 
    		{
    				resoudre();
    		}
    	});
		// The solving thread is started before the progress thread. The progress thread only reads
		// the shared counters in Operation_matrice.
		Thread_resoudre.start();
		
		thread_resoudre_calcul.start();
	}
    
    
    
    //*******************************************************************
    //Resources Latex...
    //...................................................................
    public void affiche_images_latex(String[] ligne0)
    {
    	//Récupération du tableau de TabLayout :
    	TableLayout t1 = (TableLayout)findViewById(R.id.TableLayout_tab_images);
    	//Effacer le contenu :
    	t1.removeAllViews();
    	
    	// Each string becomes its own image row in the table, after the spacing commands are
    	// stripped.
    	for (int i = 0; i < ligne0.length; i++) 
    	{
    		   
    		String texte_a_traiter = ligne0[i].replace("\\vspace{50mm}", "");
     		
    		//Correction pour ancienne taille d'images...
    		texte_a_traiter = texte_a_traiter.replace("\\vspace{30mm}", "");
    		texte_a_traiter = texte_a_traiter.replace("\\hspace{30mm}", "");
    		texte_a_traiter = texte_a_traiter.replace("\\hspace{60mm}", "");
    		texte_a_traiter = texte_a_traiter.replace("\\hspace{90mm}", "");
    		
    		Bitmap bitmap = Latex_to_Bitmap(texte_a_traiter);
    		//Création d'une image :
    		ImageView view1=new ImageView(this);
    		//Insertion de l'image dans l'ImageView :
    		view1.setImageBitmap(bitmap);
    		//Ajout de l'image à une ligne du tableau :
    		TableRow t_row = new TableRow(this);
    		t_row.addView(view1);
    		//Ajout de la ligne au tableau :
    		t1.addView(t_row); 
		}
    }
    
    public Bitmap Latex_to_Bitmap(String texte)
    {
    	int WIDTH = getResources().getDisplayMetrics().widthPixels;
    	int HEIGHT = getResources().getDisplayMetrics().heightPixels;
    	
        // Obtain a TeXFormula
        TeXFormula teXFormula = new TeXFormula(texte);
        // The formula is wrapped at the screen width in pixels, with a 0 alignment argument for
        // centred text.
        TeXIcon teXIcon = teXFormula.new TeXIconBuilder()
            .setStyle(TeXConstants.STYLE_DISPLAY)
            .setSize(mTextSize)
            //Alignement centré (0)
            .setWidth(TeXConstants.UNIT_PIXEL, WIDTH , 0)
            .setIsMaxWidth(true)
            .setInterLineSpacing(TeXConstants.UNIT_PIXEL,
            AjLatexMath.getLeading(mTextSize))
            .build();
        
    	//Agrandissement de la marge Afin de mieux voir l'image :
    	int value = 5;
    	// Adds 5 pixels of margin on every side before the icon size is read, so the bitmap
    	// includes the margin.
    	teXIcon.setInsets(new Insets(value, value, value, value));
        
    	//Récupération de la taille de l'image :
    	int p_iconHeight = teXIcon.getIconHeight(); 
    	int p_iconWidth = teXIcon.getIconWidth();
    	
    	// The background is transparent here, while LatexToimg paints white.
    	Bitmap image =Bitmap.createBitmap(p_iconWidth, p_iconHeight,Bitmap.Config.ARGB_8888);
        Canvas g2= new Canvas(image);
        g2.drawColor(Color.TRANSPARENT);
        teXIcon.paintIcon(g2, 0, 0);
        // Called with the icon's own height and width, so the result is the same image in a new
        // bitmap, and image is recycled.
        Bitmap image_zoom =  scaleBitmapAndKeepRation(image, teXIcon.getIconHeight(), teXIcon.getIconWidth()); 
    	
    	return image_zoom;
    }
    
  //*******************************************************************
    public void LatexToimg(String latexToRender, ImageView img) 
    {
		float size = mTextSize;
		
    	int WIDTH = getResources().getDisplayMetrics().widthPixels;
    	int HEIGHT = getResources().getDisplayMetrics().heightPixels;
    	
	    try
	    { 
		    TeXFormula tex = null;
		  
		    //Libère la mémoire de l'ancienne image utilisée.
	    	if (image !=null) 
		    	{
		    		//Effacement de l'image visualisée
		    		//Il faut effacer l'image de la ZONE WIDGET.
		    		img.setImageDrawable(null);
		    		
		    		image.recycle();
		    		
		    		System.gc();
		    	}
	    	
        tex = new TeXFormula(latexToRender);
 
        TeXIcon ti = tex.new TeXIconBuilder()
                       .setStyle(TeXConstants.STYLE_DISPLAY)       
                       .setSize(size)
                       //Alignement centré (0)
                       .setWidth(TeXConstants.UNIT_PIXEL, WIDTH , 0)
                       .setIsMaxWidth(true)
                       .setInterLineSpacing(TeXConstants.UNIT_PIXEL,
                               AjLatexMath.getLeading(size))
                       .build();
        
        //Ajout d'une marge sur l'image :
    	int value = 5;
    	ti.setInsets(new Insets(value, value, value, value));
        
    	//Récupération de la taille de l'image :
    	int p_iconHeight = ti.getIconHeight(); 
    	int p_iconWidth = ti.getIconWidth();
    	
    	//Creation de l'image en mémoire
	    image =  Bitmap.createBitmap(p_iconWidth, p_iconHeight,Bitmap.Config.ARGB_8888);
	    //Creation d'un espace de travail (canvas image)
        Canvas g2= new Canvas(image);
        // A white background keeps the exported PNG readable, since the formula is drawn without
        // its own background.
        g2.drawColor(Color.WHITE);
        //dessin de la formule dans le canvas en mémoire :
        ti.paintIcon(g2, 0, 0);

        //Insertion de l'image dans le widget image (ImageView)
        img.setImageBitmap(image);
        
         
        //******************************
        //Export de l'image sur disque :
        //******************************
        try {
 
 		        // The export has its own try, so a failed write shows an error but keeps the image
 		        // on screen.
 		        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
 		 
		        File file = new File(extStorageDirectory ,  "image_gauss_jordan.png");	
		        OutputStream outStream = new FileOutputStream(file);
		        image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		        outStream.flush();
		        outStream.close();
 		        
 		       Toast toast = Toast.makeText(getBaseContext(), "2131755053" + file.getAbsolutePath(), Toast.LENGTH_SHORT); toast.show();
 		        
 		} catch (Exception e) {
 		    e.printStackTrace();
 		    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_Erreur) + e.toString(), Toast.LENGTH_SHORT); toast.show();
 		} 
	    
        } 
	    catch (Exception e) 
	    {
	    		Toast toast = Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_Erreur) + e.toString(), Toast.LENGTH_SHORT); toast.show();
        }
    }
   
    /**
     * The bitmap is not rescaled. It is drawn at the top-left of a new bitmap of the requested
     * size and is cropped if that size is smaller. The input bitmap is recycled, so the caller
     * must use only the returned one.
     */
    public Bitmap scaleBitmapAndKeepRation(Bitmap TargetBmp,int reqHeightInPixels,int reqWidthInPixels)  
    {  
        Bitmap scaledBitmap = Bitmap.createBitmap(reqWidthInPixels,reqHeightInPixels, Bitmap.Config.ARGB_8888);  
        
        Canvas canvas = new Canvas(scaledBitmap);
        
        canvas.drawBitmap(TargetBmp,0,0, null);
        
        TargetBmp.recycle();
        
        return scaledBitmap;   
    } 
    
    
    //*******************************************************************
    
    public void Random_valeur_saisie()
    {
    	//Pour chaque valeur de la matrice :
    	for (int i=0;i < (_TailleMatrice) * (_TailleMatrice +1) ; i++) 
		{
    		//Recupération valeur cellule		
    		EditText edit =(EditText)findViewById(i); 
					//Génération d'un chiffre aléatoire :
					Random rand = new Random();
					// With min 0 and max 10, nextInt(11) gives 0 to 10 inclusive.
					int num = _Rand_min_valeur + rand.nextInt(_Rand_max_valeur - _Rand_min_valeur + 1) ;
	    			int denom = _Rand_min_valeur + rand.nextInt(_Rand_max_valeur - _Rand_min_valeur + 1);
	    			//Si le denom est nul, on met 1 à la place :
	    			if (denom == 0) {denom = 1; }
	    			int num_ou_frac = _Rand_min_valeur + rand.nextInt(_Rand_max_valeur - _Rand_min_valeur + 1);
	    			// Only 9 or 10 give a fraction, so about 2 cells in 11 are fractions.
	    			if (num_ou_frac > 8)
	    				{
	    					edit.setText(num + "/" + denom);
	    				} else {
	    	    				//Affichage de la valeur dans la cellule
	    			            edit.setText(String.valueOf(num));
	    							}
			         
			        //Modification de la couleur de la valeur (=noir)
			        edit.setTextColor(Color.parseColor("#000000"));
		}
    }
    
    //*******************************************************************
    
    public void chiffre_valeur_saisie(String chiffre)
    {
    	//Pour chaque valeur de la matrice :
    	for (int i=0;i < (_TailleMatrice) * (_TailleMatrice +1) ; i++) 
		{
    			// Fills every cell with the same text. Text colours are left as they are.
    			EditText edit =(EditText)findViewById(i); 
    					edit.setText(chiffre);
		}
    }
    
    
  //*******************************************************************

    public void import_fichier()
    {
        //Lecture des données saisies :
        String line = "";
		try {
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File (extStorageDirectory, "Matrice_Gauss_Jordan.txt");
            InputStream inputStream = new FileInputStream(file);
            line = "";
            //Lecture caractère par caractère du fichier :
            while(inputStream.available() > 0) 
            {
                // Each byte becomes one char, so only single-byte characters come back unchanged.
                line = line + (char) inputStream.read();
            }
            inputStream.close();
            
            Toast toast = Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_import) + file.getPath(), Toast.LENGTH_SHORT); toast.show();
        }catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_erreur_ouverture_fichier) + e.toString(), Toast.LENGTH_SHORT); toast.show();
            // The matrix on screen is kept.
            return;
        }
            
        //Lecture des données sauvegardées sur le téléphone dans le fichier :
        String [] ligne = line.split("\n");
        
        int taille_matrice = ligne.length;
        // The grid is built from the local count. _TailleMatrice and the size label are updated
        // just after.
        affiche_matrice(taille_matrice);
        
        //Affichage de la taille de l'équation (nombres de variables)
        _TailleMatrice = taille_matrice;
        
        textView_taille_matrice = (TextView)findViewById(R.id.textView_taille_matrice);
        textView_taille_matrice.setText(String.valueOf(taille_matrice));
        //Remplissage des valeurs de chaque cellule de la matrice :
        
        line = line.replace("\n", "");
        
        // Newlines are removed first, so the values are read as one flat row-major list that
        // matches the cell ids. Each of the N lines must hold N+1 values, and lines must end with
        // a bare "\n" or any other line-end character stays inside a value.
        String[] les_donnees = line.split(";");
        
        for (int i = 0; i < les_donnees.length; i++) 
        {
            ((EditText)findViewById(i)).setText(les_donnees[i]);
        }
    }
    
    //*******************************************************************

    public void export_fichier()
    {
    	int nb_cellules = (_TailleMatrice) * (_TailleMatrice + 1); // nombre de cellule de la matrice.
    	//Préparation des données a exporter :
    	//on exporte les valeurs des cellules séparées par ";" :
    	String matrice_export = "";
    	String valeur = "";
    	int compteur = 0;
    	for (int i = 0; i < nb_cellules; i++) 
    	{
    		
    		valeur = ((EditText) findViewById(i)).getText().toString();
    		
    			//On ajoute la valeur et le séparateur :
    			matrice_export = matrice_export + valeur + ";";
    		
    		// compteur counts the values already written on the current line. After N+1 values a
    		// newline is added, so N=2 produces "a;b;c;\nd;e;f;\n", the layout import_fichier
    		// reads back.
    		if (compteur == _TailleMatrice)
    		{ 
    			matrice_export = matrice_export + "\n";
    			compteur = 0 ;
    		}else{ 
    			compteur = compteur + 1 ;
    		}
    	} 
        
        try {
        	
            
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
 		 
	        File file = new File(extStorageDirectory ,  "Matrice_Gauss_Jordan.txt");	
	        OutputStream outStream = new FileOutputStream(file);
	        // Written in the platform default charset to the public Downloads folder, replacing
	        // any earlier export under the same name.
	        outStream.write(matrice_export.getBytes());
            outStream.flush();
	        outStream.close();
	        
	        Toast toast = Toast.makeText(getBaseContext(), getString(R.string.T_GAUSS_JORDAN_export_fichier_dans) + file.getAbsolutePath(), Toast.LENGTH_SHORT); toast.show();
        	
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getBaseContext(),getString(R.string.T_GAUSS_JORDAN_Erreur) + e.toString(), Toast.LENGTH_SHORT); toast.show();
        }
    }
        
        //*******************************************************************
        //Récupération des chiffres premiers Max pour le calcul :
        //-------------------------------------------------------------------
        public void Lancer_calculs_premier_thread()
        {
			// The shared counter is reset before the threads start, so the watcher does not see a
			// count left over from an earlier run.
			Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0;
		//*******************************************************************
		//Calcul dans un thread du tableau des chiffres premiers :
		//-------------------------------------------------------------------
		mThread = new Thread(new Runnable() 
		{
		    @Override
		    public void run() 
		    {
		        	// P is written by this worker thread and later read by the solving thread.
		        	P = Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers,Utilitaire._Temps_max_calc_chiffres_premiers);
		    			
		        	//Signale la fin du calcul :
		            Thread_en_cours = false;
		    }
		});
	
		//*******************************************************************
		//Thread qui permet de signaler la
		//progression du calcul des nombres premiers.
		//-------------------------------------------------------------------
			mThread_regarde_calcul_premiers = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
		    				
					boolean calcul_en_cours = true;
					while (calcul_en_cours)
					{
						//Récupération du nombre de chiffres premiers
						//en cours de calcul.
						int _NB_CHIFFRE_PREMIER_EN_COURS_GET = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS;
						
						
						//Message d'info thread calcul en cours :
				        Message msg = mHandler.obtainMessage( 0,0, 0);
				        //Indique le nombre de chiffres premiers calculés
				        int avance = _NB_CHIFFRE_PREMIER_EN_COURS_GET;
				        msg.arg1 = 0;
				        msg.arg2 = avance;
				        mHandler.sendMessage(msg);
				        
						//Si le calcul de ce tableau des chiffres premiers est fini (P est donné) alors on
						//signale que le calcul est terminé :
						if (Thread_en_cours == false)
							{
							calcul_en_cours = false; 
							}
						
						//Le thread se met en attente :
						try {
							Thread.sleep(250);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					
			    	//Message d'info fin de thread calcul :
			    	Message msg2 = mHandler.obtainMessage( 0,0, 0);
			    	
			    	msg2.arg1 = 1;
			    	
			    	mHandler.sendMessage(msg2);
				}
			});
	
			//*******************************************************************
			//LANCEMENT DES THREADS :
			//-------------------------------------------------------------------
			//Lancement des 2 threads si besoin :
			if (Thread_en_cours == false)
			{ 
				Thread_en_cours = true;
				//Nombre de chiffre premiers calculé :
				mThread.start();
				//Regard du niveau du calcul
				mThread_regarde_calcul_premiers.start();
			}
        }
        
        /**
         * Replaces the fixed French phrases produced by the solver with localized strings. A
         * phrase must match exactly, accents and spaces included, or it stays in French. Each
         * replacement works on the result of the previous ones.
         */
        public String traduire_latex(String texte)
        {
        	texte = texte.replace("Résolution d'équations par la méthode d'élimination de GAUSS-JORDAN", getString(R.string.T_GAUSS_JORDAN_latex1));
        	texte = texte.replace("Soit le système d'équations à résoudre :", getString(R.string.T_GAUSS_JORDAN_latex2));
        	texte = texte.replace("Ce qui donne la matrice suivante :", getString(R.string.T_GAUSS_JORDAN_latex3));
        	texte = texte.replace("Traitement de la colonne n°", getString(R.string.T_GAUSS_JORDAN_latex4)); 
        	texte = texte.replace("Le pivot pour la ligne n°", getString(R.string.T_GAUSS_JORDAN_latex5)); 
        	texte = texte.replace("est \"", getString(R.string.T_GAUSS_JORDAN_latex6));    
        	texte = texte.replace("Division de la ligne n°", getString(R.string.T_GAUSS_JORDAN_latex7));       
        	texte = texte.replace(" par le pivot ", getString(R.string.T_GAUSS_JORDAN_latex8));  
        	texte = texte.replace("Mise à zéro de la colonne du pivot des autres lignes : ", getString(R.string.T_GAUSS_JORDAN_latex9)); 
        	texte = texte.replace("--> Mise à zéro ligne n°",getString(R.string.T_GAUSS_JORDAN_latex10)); 
        	texte = texte.replace(" : non car cette ligne a été traitée par la division du pivot",getString(R.string.T_GAUSS_JORDAN_latex11));
        	texte = texte.replace("Résultat intermédiaire :", getString(R.string.T_GAUSS_JORDAN_latex12)); 
        	texte = texte.replace("Après réduction des fractions :", getString(R.string.T_GAUSS_JORDAN_latex13));
        	texte = texte.replace("Soit les solutions suivantes : ", getString(R.string.T_GAUSS_JORDAN_latex14));  
        	texte = texte.replace("... en valeurs décimales :", getString(R.string.T_GAUSS_JORDAN_latex15)); 
        	texte = texte.replace("* Image générée par l'application ANDROID 'Matrice : Gauss-Jordan'",getString(R.string.T_GAUSS_JORDAN_latex16)); 
        	texte = texte.replace("Application de la méthode d'élimintation de GAUSS/JORDAN.",getString(R.string.T_GAUSS_JORDAN_latex17));
        	texte = texte.replace("Ce qui donne le résultat suivant :",getString(R.string.T_GAUSS_JORDAN_latex18));

            return texte;
        }
        
        public void test()
        {
        }
}
