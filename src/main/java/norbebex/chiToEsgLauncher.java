/*
 * Shows a modal chiToEsgDialog with zero azimuths and an empty base name, owned by a hidden frame.
 */
package norbebex;

import javax.swing.JFrame;

class chiToEsgLauncher implements Runnable{

    @Override
    public void run() {
        chiToEsgDialog dialog = new chiToEsgDialog(new JFrame(), true, 0, 0, 0, "");
        dialog.setVisible(true);
    }

}
