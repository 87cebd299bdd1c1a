/*
 * Starts the matcher. It initializes JWNL from jwnl_properties.xml, opens a log file and loads the
 * configuration through OwlCtxMatchOaei2006Config.loadConfiguration, which reports into that log.
 * It then builds MainWindow with the configuration, the log and a shared monitor object. The main
 * thread blocks on that monitor until the window notifies it, then closes the log and exits.
 */
package elrafen;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import net.didion.jwnl.JWNL;
import net.didion.jwnl.JWNLException;

import elrafen.oaei2006.OwlCtxMatchOaei2006Config;
import elrafen.oaei2006.visual.MainWindow;

/** The OWL-CtxMatch OAEI 2006 Edition - main class.
 * <p/>
 * The application looks for the jwnl_properties.xml file in the working directory.
 */
public class MainClass {
    /**
     * This is a relative path, so the log goes to the working directory, and FileWriter truncates
     * it on every run.
     */
    private final static String LOG_FILENAME = "OWL-CtxMatch.log";

    public final static String VERSION = "0.1.20060914b";

    /**
     * The OWL-CtxMatch-OAEI2006 application starting point.
     *
     * @param args The program arguments.
     */
    public static void main(String[] args) {
        System.out.println("OWL-CtxMatch - OAEI 2006 Edition");
        System.out.println("Version: " + VERSION);
        System.out.println("Author: Alex Sample (Alex Sample)");
        System.out.println("e-mail: alex.sample@mail.example");
        System.out.println();

        try {
            System.out.println("JWNL initialization... <jwnl_properties.xml>");
            // If this file is missing, the FileNotFoundException skips everything below, including
            // log creation, and only a console line is printed.
            FileInputStream propertiesStream = new FileInputStream("jwnl_properties.xml");
            try {
                JWNL.initialize(propertiesStream);
            } finally {
                propertiesStream.close();
            }
            System.out.println("JWNL initialized.");

            System.out.println("Creating log file... <" + LOG_FILENAME + ">");
            PrintWriter logFile = new PrintWriter(new BufferedWriter(new FileWriter(LOG_FILENAME)));
            System.out.println("Log file created.");

            try {
                logFile.println("Start: " + new Date().toString());
                logFile.println();

                /**
                 * The OwlCtxMatch configuration parameters.
                 */
                System.out.println("Reading OWL-CtxMatch configuration...");
                logFile.println("Reading OWL-CtxMatch configuration...");
                logFile.println();
                OwlCtxMatchOaei2006Config owlCtxMatchConfig =
                        OwlCtxMatchOaei2006Config.loadConfiguration(logFile);
                System.out.println("OWL-CtxMatch configuration read.");
                logFile.println();
                logFile.println("OWL-CtxMatch configuration read.");

                // The writer is buffered, so this flush puts the configuration report on disk
                // before the GUI takes over and the main thread blocks.
                logFile.flush();

                System.out.println("Starting GUI...");
                // The GUI notifies this object when the application should end.
                final Object notifyObject = new Object();
                new MainWindow(owlCtxMatchConfig, logFile, notifyObject);
                System.out.println("GUI started.");
                // wait needs the monitor of notifyObject held. The main thread parks here until
                // the GUI calls notify or notifyAll on the same object, which is why the log stays
                // open until then.
                synchronized (notifyObject) {
                    notifyObject.wait();
                }
            } catch (Exception e) {
                // This catches failures from configuration loading, window construction or an
                // interrupted wait. The stack trace goes to the log and a one-line summary to the
                // console.
                e.printStackTrace(logFile);
                System.out.println(e.getClass().toString() + ": " + e.getMessage());
            } finally {
                // This runs after both a normal wake-up and a failure, so the log always ends with
                // a timestamp and close flushes the buffer.
                logFile.println("End: " + new Date().toString());
                logFile.println();
                logFile.close();
                logFile = null;
            }

            System.out.println("End.");

        } catch (FileNotFoundException e) {
            System.out.println(e.getClass().toString() + ": " + e.getMessage());
        } catch (IOException e) {
            System.out.println(e.getClass().toString() + ": " + e.getMessage());
        } catch (JWNLException e) {
            System.out.println(e.getClass().toString() + ": " + e.getMessage());
        }

        // Every path exits with status 0, the error paths included, and this also ends any threads
        // the GUI left running.
        System.exit(0);
    }

}
