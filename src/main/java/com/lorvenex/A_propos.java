/*
 * Shows the about screen: the activity inflates its layout, renders the HTML held in the A_propos
 * string resource into one TextView, then passes a trace to Utilitaire.Trace_util.
 */
package com.lorvenex;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class A_propos extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a_propos);
		
		TextView txtProgress = (TextView) findViewById(R.id.textView_a_propos);
		
		// Html.fromHtml turns the resource's markup into styled spans, so tags appear as
		// formatting rather than literal text.
		Spanned A_propos_web_texte = Html.fromHtml(getString(R.string.A_propos));
		
		txtProgress.setText(A_propos_web_texte);
		
		// trace de la fonction utilisé
		Utilitaire.Trace_util(this, "id_appareil", "A_propos", "", "", "", "", "", "", "", "");
		
	}

}
