package norbebex;

import javax.swing.JFrame;

/**
 * Window that shows the program name and the build id.
 */
public class aboutdialog extends JFrame {

    /** Creates new form aboutdialog */
    public aboutdialog() {
        initComponents();
    }

    /**
     * The build id is passed in so the text matches the running build.
     */
    public void inittext(int buildid)
    {
        String text="\nnorbebex\nSimple program to use Fit2d to create MAUD input files\nJ. Doe 2006-2008\nversion: 1.4 - 7/18/2008\nbuildid = "+buildid;
        log.setText(text);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        jScrollPane2 = new javax.swing.JScrollPane();
        log = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        Ok = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));

        // Closing this window from its title bar only disposes of it, as the Ok button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        log.setColumns(30);
        log.setRows(10);
        log.setTabSize(15);
        jScrollPane2.setViewportView(log);

        getContentPane().add(jScrollPane2, java.awt.BorderLayout.CENTER);

        Ok.setText("Ok");
        Ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OkActionPerformed(evt);
            }
        });

        jPanel2.add(Ok);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }// </editor-fold>

    /**
     * Hides and releases this window only; the application keeps running.
     */
    private void OkActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    // Variables declaration
    private javax.swing.JButton Ok;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea log;
    // End of variables declaration

}
