/*
 * Checks that starting the home screen posts a form to the statistics address, by pointing that
 * address at a local HTTP server bound to the loopback interface. The server's handler queues each
 * request's method and body and answers 204. The test reads the queue until a body whose categorie
 * is Lancement appli arrives, then checks its fields. The finally block restores the address and
 * stops the server, even when the test fails.
 */
package com.lorvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class TraceTest {

    @Test
    public void le_lancement_de_l_appli_est_poste_au_serveur_de_statistiques() throws Exception {
        LinkedBlockingQueue<String> recus = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which getAddress reads back.
        HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serveur.createContext("/get2.php", echange -> {
            recus.add(echange.getRequestMethod() + " " + new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 204 with no response body.
            echange.sendResponseHeaders(204, -1);
            echange.close();
        });
        serveur.start();
        // The static field is saved because the test overwrites it for the whole JVM.
        String adresse = Utilitaire._URL_site_web_trace;
        try {
            Utilitaire._URL_site_web_trace = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/get2.php";
            Robolectric.buildActivity(MainActivity.class).setup();

            Map<String, String> champs = new HashMap<>();
            // Other posts may arrive first, so each body is parsed into fields until the launch
            // category appears. A 20-second poll that returns null fails the test.
            while (!"Lancement appli".equals(champs.get("categorie"))) {
                String requete = recus.poll(20, TimeUnit.SECONDS);
                assertNotNull(requete);
                assertTrue(requete.startsWith("POST "));
                champs.clear();
                for (String champ : requete.substring("POST ".length()).split("&")) {
                    String[] cle_valeur = champ.split("=", 2);
                    // A field with no = gets a null value; values are URL-decoded as UTF-8.
                    champs.put(cle_valeur[0], cle_valeur.length > 1 ? URLDecoder.decode(cle_valeur[1], "UTF-8") : null);
                }
            }
            assertEquals("fra", champs.get("c"));
            // The traced address is one of this machine's own.
            assertNotNull(champs.get("d"), NetworkInterface.getByInetAddress(InetAddress.getByName(champs.get("d"))));
            // The launch post must carry exactly ten distinct field names.
            assertEquals(10, champs.size());
        } finally {
            Utilitaire._URL_site_web_trace = adresse;
            serveur.stop(0);
        }
    }
}
