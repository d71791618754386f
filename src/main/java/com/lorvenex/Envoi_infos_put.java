/*
 * Posts one form-encoded HTTP request from a background thread: doInBackground takes ten strings,
 * pairs them with the field names id, categorie and a to h, and sends them to the address in
 * Utilitaire._URL_site_web_trace. The progress and completion callbacks are empty and the result
 * is always null, so callers get no feedback on success or failure.
 */
package com.lorvenex;

import android.os.AsyncTask;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class Envoi_infos_put extends AsyncTask<String, Integer, Long> {
	Utilitaire		utilitaire = null;
	
	Envoi_infos_put() {	
		 utilitaire = new Utilitaire();
	
	}


	@Override
	 protected void onProgressUpdate(Integer... values) {
	 }

	@Override
	 protected void onPostExecute(Long result) {
	 }
	
	@Override
	protected Long doInBackground(String... urls) {
		
		try {
			
			// The caller must pass at least ten strings; fewer throw
			// ArrayIndexOutOfBoundsException, which the catch below absorbs, so nothing is sent.
			String var_id 		= urls[0];
			String	 var_categorie 	= urls[1];
			String	 var_a 			= urls[2];
			String	 var_b 			= urls[3];
			String	 var_c 			= urls[4];
			String	 var_d 			= urls[5];
			String	 var_e 			= urls[6];
			String	 var_f 			= urls[7];	
			String	 var_g 			= urls[8];
			String	 var_h 			= urls[9];
			URI url = new URI(Utilitaire._URL_site_web_trace);

		    HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost(url);
		    
		    // The 7 is only an initial capacity; the list grows to hold all ten pairs.
		    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		    nameValuePairs.add(new BasicNameValuePair("id", var_id ));
		    nameValuePairs.add(new BasicNameValuePair("categorie", var_categorie));
		    nameValuePairs.add(new BasicNameValuePair("a", var_a));
		    nameValuePairs.add(new BasicNameValuePair("b", var_b));
		    nameValuePairs.add(new BasicNameValuePair("c", var_c));
		    nameValuePairs.add(new BasicNameValuePair("d", var_d));
		    nameValuePairs.add(new BasicNameValuePair("e", var_e));
		    nameValuePairs.add(new BasicNameValuePair("f", var_f));
		    nameValuePairs.add(new BasicNameValuePair("g", var_g));
		    nameValuePairs.add(new BasicNameValuePair("h", var_h));

		    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		    // Execute HTTP Post Request
		    httpclient.execute(httppost);
		    	     
		}
		catch (Exception e) {
		}
		
		return null;
	}

}
