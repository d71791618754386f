/*
 * Starts a prime-number computation on a background thread and shows its progress in a text view.
 * Lancer_calculs_premier_thread resets the shared static counter
 * Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS and starts two threads. The first stores the
 * result array in P. The second polls the counter every 250 ms and posts messages to mHandler,
 * which turns them into a percentage on the UI thread. The sequence runs once in onCreate and
 * again on each button press.
 */
package com.lorvenex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavator.Operation_chiffre;

public class detail_latex_elimination extends AppCompatActivity {

    Button button_test;
    /**
     * The count passed to the computation. It is also the denominator of the progress percentage,
     * and this value minus one is the poller's stop threshold.
     */
    int _nb_chiffres_premiers = 100000;
    TextView textView9;
    int[] P;
    private Thread mThread = null;
    private Thread mThread_regarde_calcul_premiers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_latex_elimination);

        button_test =(Button)findViewById(R.id.button_test);
        button_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lancer_calculs_premier_thread();
            }
        });


        Lancer_calculs_premier_thread();
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * binds to the main looper and may call setText. arg1 selects the mode: 0 reports progress and
     * 1 reports completion. Any other mode leaves the text empty.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String sInfos = "";

            int mode = msg.arg1;
            int nb_chiffre_premiers_en_cours = msg.arg2;

            // The int is cast to double before dividing, so 25000 of 100000 gives 25.0 and shows
            // "25%" instead of collapsing to 0 through int division.
            double pourcentage = (double)nb_chiffre_premiers_en_cours / _nb_chiffres_premiers * 100;

            switch (mode){
                case 0:
                    sInfos = "Calculs des nombres premiers en cours : " + (int)pourcentage + "%";
                    break;
            }

            switch (mode){
                case 1:
                    sInfos = "Calculs des nombres premiers en cours : 100 %";
                    break;
            }

            textView9 = (TextView)findViewById(R.id.textView9);
            textView9.setText(sInfos);
        }
    };

    public void Lancer_calculs_premier_thread(){
        // Reset before the threads start, so the first poll reads 0 instead of a count left over
        // from an earlier run.
        Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS = 0;

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                P = Operation_chiffre.get_tableau_chiffre_premiers(_nb_chiffres_premiers, Utilitaire._Temps_max_calc_chiffres_premiers);
            }
        });

        // Polls the progress of the prime computation and reports it to the UI
        mThread_regarde_calcul_premiers = new Thread(new Runnable() {
            @Override
            public void run() {
                int Fin_Calcul_premier = 0;

                while (Fin_Calcul_premier==0){
                    int nb_chiffre_premiers_en_cours = Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS;
                    Message message = mHandler.obtainMessage(0, 0, 0);
                    message.arg1 = 0;
                    message.arg2 = nb_chiffre_premiers_en_cours;
                    mHandler.sendMessage(message);

                    // The progress message is sent before this check, so the poller posts a final
                    // progress update and sleeps once more before it leaves the loop.
                    if (Operation_chiffre._NB_CHIFFRE_PREMIER_EN_COURS >= _nb_chiffres_premiers - 1){Fin_Calcul_premier = 1;}

                    final long THREAD_EVERY_MILLIS = 250;
                    try { Thread.sleep(THREAD_EVERY_MILLIS); } catch (InterruptedException e) { e.printStackTrace();}
                }

                // arg2 stays 0 from obtainMessage; mode 1 ignores it and shows 100 %.
                Message message = mHandler.obtainMessage(0, 0, 0);
                message.arg1 = 1;
                mHandler.sendMessage(message);
            }
        });

        mThread.start();
        mThread_regarde_calcul_premiers.start();

    }
}
