/*
 * Starts the program: on the Swing event thread it builds the main window, passes it the build id
 * and shows it.
 */
package norbebex;

import java.awt.EventQueue;

public class Main {

    static int buildid=7;

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new gui(buildid).setVisible(true);
            }
        });
    }
}
