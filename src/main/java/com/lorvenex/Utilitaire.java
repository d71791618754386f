package com.lorvenex;

import android.content.Context;
import android.provider.Settings;

/**
 * Limits and tracing shared by the screens.
 */
public class Utilitaire {

/**
 * Simplification_fraction enables solving once the prime counter reaches this value minus one.
 */
static int _Nb_chiffres_premiers = 900000; // Nombre de nombres premiers a generer

static int _TailleMaxMatrice = 7;
static int _nb_points_max = 12;
static int _Temps_max_reduction_matrice = 300;
static int _Temps_max_reduction_chiffre = 5;
static int _Temps_max_reduction_chiffre_bonus = 2000;
static int _Temps_max_calc_chiffres_premiers = 3000;

/**
 * A number or a fraction as the four screens accept it: an optional sign, then one number, or two
 * around a "/", each with at most one dot and ending in a digit.
 */
static final String _Motif_chiffre_ou_fraction = "[+-]?(\\d*\\.?\\d+\\/\\d*\\.?\\d+)|[+-]?(\\d*\\.?\\d+)";

static String signature = "* Image générée par l'application ANDROID 'Matrice : Gauss-Jordan'";

////////////////////////////////////////////////////////////////////////////////////////////
// Adresse du serveur de trace (la propriété système url.trace la remplace, ex. pour ce poste)
    protected static String _URL_site_web_trace = System.getProperty("url.trace", "https://stats.example/get2.php");

    public static void  Trace_util(  Context context, String id_user, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9 )
    {
        // id_user is not used. The ANDROID_ID of the device is sent with info1 to info9 through
        // Envoi_infos_put.
        String android_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);

        Envoi_infos_put  thread_envoi_donnees = new Envoi_infos_put();
        thread_envoi_donnees.execute(  android_id, info1, info2, info3, info4, info5, info6, info7, info8, info9 );
    }
}
