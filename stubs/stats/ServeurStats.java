// Stand-in for the usage stats server, which can't be had here: it listens on a loopback port,
// takes the POST of each trace record (form fields id, categorie, a to h) and records the
// record's fields as one line, printed and appended to a file.
// Start: java stubs/stats/ServeurStats.java [port, 8089] [file, stats.log]

import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

public class ServeurStats {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String fichier = args.length > 1 ? args[1] : "stats.log";
        HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serveur.createContext("/get2.php", echange -> {
            if (!"POST".equals(echange.getRequestMethod())) {
                echange.sendResponseHeaders(405, -1);
                echange.close();
                return;
            }
            String corps = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder ligne = new StringBuilder(LocalDateTime.now().toString());
            for (String champ : corps.split("&")) {
                String[] cle_valeur = champ.split("=", 2);
                ligne.append('\t').append(URLDecoder.decode(cle_valeur[0], StandardCharsets.UTF_8)).append('=')
                        .append(cle_valeur.length > 1 ? URLDecoder.decode(cle_valeur[1], StandardCharsets.UTF_8) : "");
            }
            synchronized (ServeurStats.class) {
                System.out.println(ligne);
                try (Writer sortie = new FileWriter(fichier, StandardCharsets.UTF_8, true)) {
                    sortie.write(ligne + "\n");
                }
            }
            echange.sendResponseHeaders(204, -1);
            echange.close();
        });
        serveur.start();
        System.out.println("Serveur de statistiques : http://127.0.0.1:" + port + "/get2.php, enregistrements dans " + fichier);
    }
}
