/*
 * Serves as the app's home screen: a toolbar and four buttons, each of which starts one of the
 * calculation screens, with a picture to the left of each button's text. On creation it sends a
 * launch record through Utilitaire.Trace_util with the Android version, the ISO3 country and
 * language codes and the first non-loopback IP address, and onDestroy sends a stop record. It also
 * requests storage permissions when write access is missing and loads an ad banner. The options
 * menu opens the about screen or switches the locale, which restarts the activity.
 */
package com.lorvenex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
{
    Button  Button_GaussJordan = null;
    Button  Button_points_equation = null;
    Button  Button_simplification_fraction = null;
    Button  Button_decomposition_chiffre = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar  toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);

        Button_GaussJordan = (Button) findViewById(R.id.button_GaussJordan);
        // The Gauss-Jordan button uses a touch listener rather than a click listener, so its
        // screen starts as soon as the finger goes down instead of on release.
        Button_GaussJordan.setOnTouchListener(TouchListener_Button_GaussJordan);

        Button_points_equation = (Button) findViewById(R.id.Button_points_equation);
        Button_points_equation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lancer_points_equation();
            }
        });

        Button_simplification_fraction = (Button) findViewById(R.id.Button_simplification_fraction);
        Button_simplification_fraction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lancer_simplification_fraction();
            }
        });

        Button_decomposition_chiffre = (Button) findViewById(R.id.Button_decomposition_chiffre);
        Button_decomposition_chiffre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Lancer_decomposition_chiffre();
            }
        });


        ////////////////////////////////////////////////////////////
        // Mise en place des icones sur les boutons
        Button bt_gauss = (Button)findViewById(R.id.button_GaussJordan);
        // setCompoundDrawables draws a drawable only inside bounds already set on it, so each icon
        // gets explicit pixel bounds first: 240 by 120 here and for the polynomial icon, then 240
        // by 100 and 240 by 80 for the last two.
        Drawable drawable = getResources().getDrawable(R.drawable.matrice);
        drawable.setBounds( 0, 0, 240, 120); // left, top, right, bottom
        bt_gauss.setCompoundDrawables(drawable, null, null, null);

        Button bt_polynome = (Button)findViewById(R.id.Button_points_equation);
        Drawable polynome = getResources().getDrawable(R.drawable.eq_polynomiale);
        polynome.setBounds( 0, 0, 240, 120); // left, top, right, bottom
        bt_polynome.setCompoundDrawables(polynome, null, null, null);

        Button bt_fraction = (Button)findViewById(R.id.Button_simplification_fraction);
        Drawable fraction = getResources().getDrawable(R.drawable.reduction_fraction);
        fraction.setBounds( 0, 0, 240, 100); // left, top, right, bottom
        bt_fraction.setCompoundDrawables(fraction, null, null, null);

        Button bt_décompositon_chiffre = (Button)findViewById(R.id.Button_decomposition_chiffre);
        Drawable chiffre = getResources().getDrawable(R.drawable.decomposition_chiffre);
        chiffre.setBounds( 0, 0, 240, 80); // left, top, right, bottom
        bt_décompositon_chiffre.setCompoundDrawables(chiffre, null, null, null);

        // May be null when no non-loopback address is found; it is passed to the trace as is.
        String ip = getLocalIpAddress();

        Configuration config = getResources().getConfiguration();
        Locale locale = config.locale;
        String Code_Pays = locale.getISO3Country();
        String Code_langue = locale.getISO3Language();
        String version_android = String.valueOf(Build.VERSION.SDK_INT);

        // Trace_util does not use its id_user argument: it sends the device's ANDROID_ID with the
        // nine info strings through an Envoi_infos_put task.
        Utilitaire.Trace_util(  this, "id_appareil", "Lancement appli", version_android, Code_Pays, Code_langue, ip, "", "", "", "" );

        ////////////////////////////////////////////////////////////

        try
        {
            ViewConfiguration config2 = ViewConfiguration.get( this );
            // Sets the private static flag that says whether the device has a hardware menu key to
            // false, so the toolbar shows its overflow button on such devices too; any reflection
            // failure, such as the field not existing, is ignored.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if( menuKeyField != null )
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config2, false );
            }
        }
        catch (Exception e) { }

        ////////////////////////////////////////////////////////////

        if( checkIfAlreadyhavePermission() == false )
        {
            // Only write access is checked, but read and write are both requested; the answer
            // comes back in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
            requestForSpecificPermission();
        }

        ////////////////////////////////////////////////////////////
        // Google AdMob(r)
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ////////////////////////////////////////////////////////////
    }

    private Button.OnTouchListener TouchListener_Button_GaussJordan = new Button.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                Lancer_Gauss_Jordan();
            }
            // Returning true consumes every event, ACTION_UP included, so the button's own click
            // handling never runs.
            return true;
        }
    };

    ///////////////////////////////////////////////////////////////////
    // Verifie et demande l'acces aux fichiers
    private boolean checkIfAlreadyhavePermission()
    {
        // True only when WRITE_EXTERNAL_STORAGE is granted; read access is not looked at here.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE );
        if( result == PackageManager.PERMISSION_GRANTED )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Any value works as long as onRequestPermissionsResult tests the same one; results carrying
     * other codes go to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private void requestForSpecificPermission()
    {
        ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSION_REQUEST_CODE:
                // The result arrays are empty when the request is interrupted, hence the length
                // check; only the first entry, READ_EXTERNAL_STORAGE as requested first, is
                // inspected.
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    // Code ok
                }
                else
                {
                    // Code pas ok
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // Recuperer adresse ip sans autorisation
    public String getLocalIpAddress()
    {
        try
        {
            // Returns the first non-loopback address of any interface, as its usual text (IPv4 or
            // IPv6). Null when none is found or listing fails with SocketException.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements())
            {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements())
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Interfaces and addresses are taken in the order the platform lists them, so
                    // with several networks the first non-loopback one wins, and that may be an
                    // IPv6 address.
                    if (!inetAddress.isLoopbackAddress())
                    {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Affiche les icones dans les menus
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if(featureId == Window.FEATURE_ACTION_BAR && menu != null){
            // The class is matched by simple name, so the reflection is only tried on menus of a
            // class called MenuBuilder; setOptionalIconsVisible(true) makes it draw item icons in
            // the overflow list.
            if(menu.getClass().getSimpleName().equals("MenuBuilder")){
                try{
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                }
                catch(NoSuchMethodException e){
                }
                catch(Exception e){
                    // A missing method just leaves the menu without icons, but any other
                    // reflection failure is rethrown and ends the call.
                    throw new RuntimeException(e);
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            Lancer_a_propos();
            return true;
        }
        if (id == R.id.Langue_Francais)
        {
            // The codes go to new Locale, which lowercases the language, so "FR" gives French with
            // no country.
            changer_langue( "FR", "" );
            return true;
        }
        if (id == R.id.Langue_Espagnol)
        {
            changer_langue( "ES", "" );
            return true;
        }
        if (id == R.id.Langue_Anglais)
        {
            changer_langue( "EN", "" );
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

     /**
      * Each launcher below follows this pattern: an explicit intent to one screen class, with any
      * exception from startActivity, such as a screen not declared in the manifest, swallowed so
      * the home screen stays up.
      */
     public void Lancer_a_propos()
     {
         try
         {
             Intent QuestionIntent = new Intent( this, A_propos.class );
             startActivity(QuestionIntent);
         }
         catch (Exception e)
         {
         }
     }

    public void Lancer_Gauss_Jordan()
    {
        try
        {
            Intent QuestionIntent = new Intent( this, Gaus_Jordan.class );
            startActivity(QuestionIntent);
        }
        catch (Exception e) { }
    }

    public void Lancer_points_equation()
    {
        try
        {
            Intent QuestionIntent = new Intent( this, com.lorvenex.Points_equation.class );
            startActivity(QuestionIntent);
        }
        catch (Exception e) { }
    }

    public void Lancer_simplification_fraction()
    {
        try
        {
            Intent QuestionIntent = new Intent( this, com.lorvenex.Simplification_fraction.class );
            startActivity(QuestionIntent);
        }
        catch (Exception e) { }
    }

    public void Lancer_decomposition_chiffre()
    {
        try
        {
            Intent QuestionIntent = new Intent( this, com.lorvenex.Decomposition_chiffre.class );
            startActivity(QuestionIntent);
        }
        catch (Exception e) { }
    }

    public void changer_langue( String langue, String pays )
    {
        final Resources	resources = getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        android.content.res.Configuration	configuration = resources.getConfiguration();

        // The locale is written into the Resources' own Configuration and pushed back with
        // updateConfiguration, which changes the app's resources in place.
        configuration.locale = new Locale(langue, pays);

        resources.updateConfiguration(configuration, metrics);

        // Finishing and restarting with the same intent rebuilds this screen so strings and
        // layouts reload in the new language; finish also leads to onDestroy, so a stop record is
        // sent before the new launch record.
        finish();
        Intent intent = getIntent();
        startActivity(intent);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Quand l'activité s'arrête écrire une trace comme quoi l'application s'arrete
    @Override
    protected void onDestroy()
    {
        // Only the stop label is sent; the other eight info values are empty strings.
        Utilitaire.Trace_util(  this, "id_appareil", "Arret appli", "","","","","","","","" );
        super.onDestroy();
    }
}
