/*
 * Shows a modal fit2dMacroDialog with zero azimuths and an empty base name, under a hidden frame.
 */
package norbebex;

import javax.swing.JFrame;

class fit2dMacroLauncher implements Runnable{

    @Override
    public void run() {
        fit2dMacroDialog dialog = new fit2dMacroDialog(new JFrame(), true, 0, 0, 0, "");
        dialog.setVisible(true);
    }

}
