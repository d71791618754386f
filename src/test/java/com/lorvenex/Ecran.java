/*
 * Static helpers for Robolectric screen tests. attendre drains the main looper in a polling loop
 * until a condition holds, and the other helpers read an image or text by view id or fill numbered
 * cells in order.
 */
package com.lorvenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper, where the screens' worker threads post, until a condition holds. */
final class Ecran {

    private Ecran() {
    }

    /**
     * Each round runs every task queued on the main looper before testing the condition, so
     * results posted by background threads are visible. It sleeps 50 ms between rounds and fails
     * with an AssertionError after 60 seconds.
     */
    static void attendre(BooleanSupplier condition) throws InterruptedException {
        long fin = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("délai dépassé");
            }
            Thread.sleep(50);
        }
    }

    /** The bitmap that an ImageView shows, or null. */
    static Bitmap image(Activity activite, int id) {
        Drawable image = ((ImageView) activite.findViewById(id)).getDrawable();
        // Null also covers an empty ImageView or a drawable of another kind.
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }

    static String texte(Activity activite, int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }

    /**
     * Values go to the views with ids 0, 1, 2 and so on, in order, so the screen must number its
     * cells from zero; three values fill ids 0, 1 and 2.
     */
    static void saisir(Activity activite, String... valeurs) {
        for (int i = 0; i < valeurs.length; i++) {
            ((TextView) activite.findViewById(i)).setText(valeurs[i]);
        }
    }
}
