package com.lorvenex;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

import quavator.Chiffre;
import quavator.Operation_chiffre;

/**
 * Screen that reduces a whole number against the prime table P. The Solve button stays disabled
 * until a background thread has reported that P is ready.
 */
public class Decomposition_chiffre extends AppCompatActivity {

    int 	_nb_chiffres_premiers = Utilitaire._Nb_chiffres_premiers; // nombre de chiffres premiers calculés automatiquement
    int 	P[];   					    // tableau des chiffres premiers
    /**
     * 100,000,000 still fits in an int, and max - min + 1 = 100,000,001 is a valid bound for
     * Random.nextInt.
     */
    int 	_Rand_max_valeur = 100*1000*1000 ;	// valeur max des chiffres aléatoires à décomposer
    int 	_Rand_min_valeur= 0;			    // valeur min des chiffres aléatoires à décomposer

    private Thread mThread = null;    // mthread = Thread qui calcule les chiffres premiers
    private Thread mThread_regarde_calcul_premiers = null;    // mthread regarde_calcul_premiers = Thread qui regarde la progression des calculs de mthreads
    volatile boolean Thread_en_cours  = false;
    TextView  textView_resultat = null;
    EditText  editText_fraction = null ;
    Button 	  button_resoudre   = null ;
    Button 	  button_rand 		= null ;

    // Handler appelé par le thread mThread_regarde_calcul_premiers
    private final Handler mHandler = new Handler()
    {
        // Created with no looper argument during activity setup, so messages run on the main
        // thread. This is why the watcher thread posts here instead of touching views.
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // arg1 is the mode: 0 reports progress, 1 means the prime computation is over. arg2 is
            // the count of primes computed so far.
            int  _mode  = msg.arg1 ;
            int  _nb_premiers_en_cours = msg.arg2 ;
            // Example: 250 primes done out of 1000 gives 25.0, shown as 25%.
            double pourcent = ( (double) _nb_premiers_en_cours / (double) _nb_chiffres_premiers) * 100. ;

            textView_resultat = (TextView) findViewById(R.id.textView_resultat);
            String Texte_affiche = "";

            if (_mode == 0 ){
                Texte_affiche = getString(R.string.T_CHIFFRE_thread) + (int) pourcent + "%" ;}

            // Only mode 1 enables Solve. The text is cleared so the last percentage does not stay
            // on screen.
            if (_mode == 1 ){
                Texte_affiche = "";
                final Button button_resoudre = (Button) findViewById(R.id.button_resoudre);
                button_resoudre.setEnabled(true);

            }

            textView_resultat.setText(Texte_affiche);


        }

    };




    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decomposition_chiffre);
		
    	// bouton Lancer le calcul
        Button button_resoudre = (Button)findViewById(R.id.button_resoudre); 
        button_resoudre.setEnabled(false);	// le bouton est grisé tant que le thread de calcul des nombres premiers n'est pas terminé
        button_resoudre.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            	lancer_button_resoudre() ;
            } });          
        
        // écoutes lorsqu'une cellule de la matrice perd le focus. Permet de contrôler le format de la valeur saisie	
        editText_fraction   = (EditText)findViewById(R.id.editText_fraction) ; 
        editText_fraction.setOnFocusChangeListener(new OnFocusChangeListener() {

        public void onFocusChange(View v, boolean hasFocus) {
        		
            // vérifie de nouveau la cellule lors de la perte de focus
            if (!hasFocus) {
                if (verif_valeur_cellule_matrice(editText_fraction.getId(),0) == false) {

                	Toast.makeText(getBaseContext(), "Erreur de saisie sur derni"+ '\u00E8'+ "re cellule de la matrice", Toast.LENGTH_SHORT).show();   	               }
            }
            }   
        });	       
        
        // écoute des touches saisies dans la cellule. Permet de contrôler le format de la valeur saisie	
        editText_fraction.setOnKeyListener(new OnKeyListener() {

        	public boolean onKey(View v, int keyCode, KeyEvent event) {

                // vérifie de nouveau la cellule à chaque touche
               verif_valeur_cellule_matrice(editText_fraction.getId(),0);
                // Returning false leaves the key unconsumed, so the character is still typed. The
                // check only recolors the field.
                return false;
           }   
        });	
	       
    	// bouton Rand
        button_rand = (Button)findViewById(R.id.button_rand) ; 
        button_rand.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            	lancer_button_rand() ;
            } });  

        // Calcul des chiffres premiers
        Lancer_calculs_premier_thread()  ;
    
        // Non affichage du clavier android
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        

  	  AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);	
        
    } // fin On create
    
    public void lancer_button_resoudre() {

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // getCurrentFocus() can be null when no view has focus. The catch absorbs that so hiding
        // the keyboard never stops the calculation.
        try  {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);} 
        catch(Exception e) { }  

        editText_fraction   = (EditText)findViewById(R.id.editText_fraction) ; 
        // Appending an empty string turns the Editable into a String.
        String txt_editText_fraction = editText_fraction.getText() + "" ;

        simplifier(txt_editText_fraction );  
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	}  
    
    public void lancer_button_rand() {
    

    		genere_chiffre_aleatoire() ; 

    		
    	}    
    
    public void genere_chiffre_aleatoire(){

        Random r = new Random();
        int numerateur_min = _Rand_min_valeur;
        int numerateur_max = _Rand_max_valeur;
        // Uniform over [min, max] inclusive. With 0 and 100,000,000 the bound is 100,000,001.
        int numerateur_aleatoire =  r.nextInt(numerateur_max - numerateur_min + 1) + numerateur_min  ;
        
        int denominateur_min =  _Rand_min_valeur/100;
        int denominateur_max = _Rand_max_valeur / 100 ;
        r.nextInt(denominateur_max - denominateur_min + 1);
        r.nextInt(numerateur_max - numerateur_min + 1);

          final BigInteger nombre_x = new BigInteger(String.valueOf( numerateur_aleatoire));
          // A denominator of 1 makes the generated value a whole number.
          final BigInteger nombre_y = new BigInteger("1");
          Chiffre chiffre_aleatoire = new Chiffre(nombre_x,nombre_y) ;

        editText_fraction = (EditText)findViewById(R.id.editText_fraction) ; 
        editText_fraction.setText( chiffre_aleatoire.toString()) ;   
           }  
    
    public void simplifier(String saisie_utilisateur ){
    	
    	// trace de la durée du calcul
    	long debut_calcul = System.currentTimeMillis();

    	String texte_calcul = "" ;
        // The pattern "0" prints values in plain digits, never in exponent form.
        DecimalFormat format  = new DecimalFormat("0");
        format.setMaximumFractionDigits(340);
          
                   
          Chiffre entree  = StringToChiffre(saisie_utilisateur); // conversion de la matrice saisie en instances de chiffres
          

        Boolean saisie_correcte = true;
        // Input whose parsed denominator is zero is reported as a typing error instead of being
        // reduced.
        if ( entree.getDenominateur().compareTo(new BigInteger( "0")) == 0) 
          saisie_correcte = false;
        if (saisie_correcte) {
        	
        	// le dénominateur prend la valeur du numérateur
        	entree.setDenominateur(entree.getNumerateur()) ;
        	
        // calcul
        Chiffre  resultat	=  Operation_chiffre.reduire(entree, P, Utilitaire._Temps_max_reduction_chiffre_bonus) ; // réduction du chiffre
        
      	// mise en forme des résultat à afficher

        		String formule = resultat.getCommentaire() ;
        		// Only the text before the first ")/" is kept. If the commentary lacks it, indexOf
        		// gives -1 and substring throws StringIndexOutOfBoundsException.
        		String formule_tmp = formule.substring(0, formule.indexOf(")/")) ;	
        		formule_tmp =  formule_tmp.replace("(", "") ;
        		formule_tmp =  formule_tmp.replace(".0", "") ;
        		
        		texte_calcul = "\n"  
        			+ 	format.format(entree.getNumerateur())
        			+	" = " 
        			+   formule_tmp;
        		
        	
        	// A remaining factor of 1 is not printed.
        	if (resultat.getNumerateur().compareTo(new BigInteger( "1")) != 0) 
    			texte_calcul += " * " +  format.format(resultat.getNumerateur());
        	texte_calcul += "\n\n";

        	textView_resultat = (TextView) findViewById(R.id.textView_resultat);
        	textView_resultat.setText(texte_calcul);	

        	
        	
   
        }
              else{
            	      textView_resultat = (TextView) findViewById(R.id.textView_resultat);               
            	      textView_resultat.setText(getString(R.string.T_CHIFFRE_erreur_saisie)) ;  
          }
                  	
        // trace de la fonction utilisé
        long temps_execution = System.currentTimeMillis() - debut_calcul;
        Utilitaire.Trace_util(this, "id_appareil", "Decompose_chiffre", saisie_utilisateur, texte_calcul, String.valueOf(temps_execution), "", "", "", "", "");

    }

    
    public void Lancer_calculs_premier_thread() {
		
  	  // RAZ de la variable qui indique le nombre de chiffres premier calculés
  	  Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0 ;   
  	  
  	  // Calcul des chiffres premiers
  	   mThread = new Thread(new Runnable() {
  	      @Override
  	      public void run() {  	   
  	    	// P is assigned only here, once the whole table is returned.
  	    	P = Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers,Utilitaire._Temps_max_calc_chiffres_premiers) ;    
  	   	    // Clearing the flag lets Lancer_calculs_premier_thread start both threads again.
  	   	    Thread_en_cours = false ;
  	      }
  	   });  
  	   
  	  /*  mThread_regarde_calcul_premiers :
  	   * 	boucle qui attend la fin du calcul des chiffres premiers
  	   * 	active le bouton "resoudre" si les chiffres premiers sont générés
  	   * 	Récupére la progression du thread mthread de génération des chiffes premiers
  	   */
  	    mThread_regarde_calcul_premiers = new Thread(new Runnable() { 
	    	  @Override  
  			  public void run() {             
  			      boolean calcul_chiffres_fini = false ;
  			      while (!calcul_chiffres_fini) {
  			    	  
  			      		// Progression du calcul
  			      		int  Nb_chiffre_premier_en_cours = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS ;
  			      
  			      		int _mode = 0 ;
  			      		// A progress message is sent on every pass, even when the count has not
  			      		// moved.
  			      		Message msg = mHandler.obtainMessage(0,0,0); 
  			      		msg.arg1 = _mode;
  			      		msg.arg2 = Nb_chiffre_premier_en_cours;
  			      		mHandler.sendMessage(msg);
                  	      
  						// Completion is declared once mThread has set P and cleared the flag. The
  						// loop has no other exit.
  						if (Thread_en_cours == false) { 
  					  			calcul_chiffres_fini = true ;}
  			      
  			            // A 250 ms pause gives about four progress updates per second. An
  			            // interrupt is printed and the loop goes on.
  			            try	  { Thread.sleep(250); } 
  			            catch (InterruptedException e) { e.printStackTrace();}
  			       }
  			        	    

  					       // Bouton resoudre activé lorsque le calcul des chiffres est terminé                   	  
  					          		int _mode = 1 ; // passe à 1
  					          		// Mode 1 is sent once, after the loop, to enable Solve.
  					          		Message msg = mHandler.obtainMessage(0,0,0); 
  					          		msg.arg1 = _mode;
  					          		mHandler.sendMessage(msg);
  						       
  			   }
  	    });		

  	      
  	    // The guard keeps a second call from starting extra threads while a computation runs.
  	    if (Thread_en_cours == false) {
  	    	Thread_en_cours = true ;
  	    	 mThread.start();
  	    	 mThread_regarde_calcul_premiers.start();
  	    }
  	    
  	  }
    

    /**
     * Colors the field red when its text is neither a number nor a fraction, and black otherwise.
     * A missing view counts as valid.
     */
    public boolean verif_valeur_cellule_matrice(int id_cellule, int texte) {
    	
    	EditText _editText = (EditText)findViewById(id_cellule);
    	if (_editText != null) {
    	     String _editText_valeur = _editText.getText().toString();
    	     if (isChiffreoufraction(_editText_valeur) == false )
    	    	 {_editText.setTextColor(Color.parseColor("#FF0000")); return false; }
    	     else
    	    	 { _editText.setTextColor(Color.parseColor("#000000"));  } }
    		
    	return true;
    }
    
 	
	public boolean isChiffreoufraction(String valeur){
		// Accepts an optional sign, then a number with at most one dot that ends in a digit, or a
		// fraction of two such numbers, e.g. "12", "-1.5", "3/4".
		return valeur.matches(Utilitaire._Motif_chiffre_ou_fraction);
	}
    
    @SuppressWarnings("null")
	public Chiffre StringToChiffre(String saisie_utilisateur ) {
    	// The default 1/1 is returned when the text matches neither pattern.
    	Chiffre chiffre = new Chiffre("1","1");
    	
		  	if (isChiffreoufraction(saisie_utilisateur)) {
			  if (saisie_utilisateur.matches("[+-]?([\\d.]+)")){
				  chiffre =  Stringtofraction(saisie_utilisateur);
			  }
			  if (saisie_utilisateur.matches("[+-]?([\\d.]*\\/[\\d.]+)")){
					String numerateur_String_array[] = saisie_utilisateur.split("/");
					String numerateur_String   =  numerateur_String_array[0] ;
					String denominateur_String =  numerateur_String_array[1];
					
					Chiffre numerateur   =  Stringtofraction (numerateur_String);
					Chiffre denominateur =  Stringtofraction (denominateur_String);

					chiffre =  Operation_chiffre.divide(numerateur, denominateur);
			  }
		  	}

      
	    	return chiffre;	
	    }


    public Chiffre Stringtofraction(String saisie_utilisateur) {
    	Chiffre chiffre = new Chiffre("1","1");
	    	
    	// Example: "12.34" splits into "12" and "34", giving 1234/100.
    	String[] parts = saisie_utilisateur.split("\\.");
    	
    	// deux éléments avant et après le .
    	if (parts.length == 2) {
    		// 10 raised to the number of decimal digits: two digits give 100.
    		BigInteger _denominateur = BigInteger.TEN.pow(parts[1].length());
    		// A sign in parts[0] is kept, so "-1.5" gives -15/10.
    		chiffre.setNumerateur(String.valueOf(new BigInteger(parts[0]  + parts[1])));
    		chiffre.setDenominateur(String.valueOf(_denominateur));
    	}
    	    	
    	// élément avant le .
    	else{
    		int _denominateur = 1;
    		// Without a dot the text is passed as is, sign included.
    		chiffre.setNumerateur(saisie_utilisateur);
    		chiffre.setDenominateur(String.valueOf(_denominateur));
    	}  	
    	
	    	return chiffre;
    }
}
