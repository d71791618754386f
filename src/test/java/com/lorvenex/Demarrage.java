/*
 * Starts whichever activity the app's manifest names as its launcher, using Robolectric with
 * native graphics, and prints the class name. A recursive walk then prints every toolbar title and
 * non-empty text in the visible view tree. Last, the window is laid out at 720 by 1280 pixels,
 * drawn over white and written as a PNG. The walk only reads the views, so it can run before the
 * layout and drawing steps.
 */
package com.lorvenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, outside the normal test run (README: "Start"). Android's launcher intent of
 * the manifest picks the activity; it is started in Robolectric, its labels are printed and the
 * screen is saved as target/accueil.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry rather than a fixed class; asSubclass throws ClassCastException if that
        // component is not an Activity.
        Intent lanceur = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> classe = Class.forName(lanceur.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view holds the full content when it is read.
        Activity activite = Robolectric.buildActivity(classe, lanceur).setup().get();

        View ecran = activite.getWindow().getDecorView();
        System.out.println("Écran de départ : " + classe.getSimpleName());
        afficher(ecran);

        // Exact specs force 720 by 1280 whatever the views ask for, and layout has to follow
        // measure so children get positions before draw.
        ecran.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        ecran.layout(0, 0, 720, 1280);
        Bitmap image = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // The white fill gives transparent parts of the window a background in the saved image.
        canvas.drawColor(Color.WHITE);
        ecran.draw(canvas);
        // The relative path resolves against the test run's working directory, so the target
        // folder must exist there or FileOutputStream throws.
        try (OutputStream sortie = new FileOutputStream("target/accueil.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
        System.out.println("Image de l'écran : target/accueil.png");
    }

    /**
     * Depth-first walk in which a view that is INVISIBLE or GONE is skipped with its whole
     * subtree. Toolbar is checked on its own because it is not a TextView.
     */
    private static void afficher(View vue) {
        if (vue.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vue instanceof Toolbar && ((Toolbar) vue).getTitle() != null) {
            System.out.println("  [barre] " + ((Toolbar) vue).getTitle());
        }
        // Empty texts are skipped, and the tag is the runtime class name, so buttons and edit
        // texts, which extend TextView, show under their own names.
        if (vue instanceof TextView && ((TextView) vue).getText().length() > 0) {
            System.out.println("  [" + vue.getClass().getSimpleName() + "] " + ((TextView) vue).getText());
        }
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                afficher(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
