/*
 * Collects a base name for files and an azimuth start, end and interval, starting from the
 * constructor's defaults and showing them in a two-column form. Pressing OK parses the numbers in
 * order, and the first one that is not an integer brings up an error while the dialog stays open.
 * Only when all three parse does it close with RET_OK. Cancel and the window's close box both
 * close with RET_CANCEL. A caller reads getReturnStatus and the getters after the dialog is gone,
 * which for a modal dialog is when setVisible returns.
 */
package norbebex;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class fit2dMacroDialog extends JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * The getters return these, so they hold the defaults unless OK was pressed.
     */
    String basename;
    int startAz;
    int endAz;
    int intervalAz;

    /** Creates new form fit2dMacroDialog */
    public fit2dMacroDialog(java.awt.Frame parent, boolean modal,int defaultStartAz,int defaultEndAz,int defaultIntervalAz,String defaultBasename) {
        // With modal true, the caller's setVisible(true) does not return until the dialog is
        // hidden.
        super(parent, modal);
        startAz=defaultStartAz;
        endAz=defaultEndAz;
        intervalAz=defaultIntervalAz;
        basename=defaultBasename;
        // The fields above are set first because this copies them into the text fields.
        initComponents();
    }

    /**
     * Opens this dialog on its own. The launcher's hidden parent frame keeps the JVM running, so
     * the program ends here once the dialog is closed.
     */
    public static void main(String args[]) throws Exception {
        // Blocks the main thread until the launcher's run returns, which only happens after the
        // modal dialog closes.
        EventQueue.invokeAndWait(new fit2dMacroLauncher());
        System.exit(0);
    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        // Stays RET_CANCEL unless all three numbers parsed.
        return returnStatus;
    }

    public int getStartAzimuth()
    {
        return startAz;
    }

    public int getEndAzimuth()
    {
        return endAz;
    }

    public int getIntervalAzimuth()
    {
        return intervalAz;
    }

    public String getBaseName()
    {
        return basename;
    }

    private void initComponents() {

        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        basenameTF = new JTextField();
        jLabel3 = new JLabel();
        startAzTF = new JTextField();
        jLabel4 = new JLabel();
        endAzTF = new JTextField();
        jLabel5 = new JLabel();
        intervalAzTF = new JTextField();

        setTitle("Fit2d Macro");
        // The window's close box is routed to a cancel.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Creating macro for fit2d");
        getContentPane().add(jLabel1, BorderLayout.NORTH);

        // Any number of rows in two columns, so labels and fields added in pairs line up side by
        // side.
        jPanel1.setLayout(new GridLayout(0, 2));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jLabel2.setText("Base for file names");
        jPanel1.add(jLabel2);

        basenameTF.setColumns(15);
        // Concatenating with "" turns a null default into the visible text "null".
        basenameTF.setText(""+basename);
        jPanel1.add(basenameTF);

        jLabel3.setText("Start azimtuh");
        jPanel1.add(jLabel3);

        startAzTF.setText(""+startAz);
        jPanel1.add(startAzTF);

        jLabel4.setText("End azimuth");
        jPanel1.add(jLabel4);

        endAzTF.setText(""+endAz);
        jPanel1.add(endAzTF);

        jLabel5.setText("Interval");
        jPanel1.add(jLabel5);

        intervalAzTF.setText(""+intervalAz);
        jPanel1.add(intervalAzTF);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Stored unchecked, and kept even when a later number fails to parse.
        basename=basenameTF.getText();
        try{
            // Integer.valueOf accepts only a plain optionally signed integer, so "5 " or "5.0"
            // brings up the error.
            startAz=Integer.valueOf(startAzTF.getText());
        }catch(NumberFormatException ee){
            JOptionPane.showMessageDialog(this, "Start azimuth should be an integer", "Error", JOptionPane.ERROR_MESSAGE);
            // The dialog stays open and this field's old value is kept.
            return;
        }
        try{
            // A failure here leaves startAz already updated from the line above.
            endAz=Integer.valueOf(endAzTF.getText());
        }catch(NumberFormatException ee){
            JOptionPane.showMessageDialog(this, "End azimuth should be an integer", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try{
            // Any integer is accepted, including zero or negative intervals.
            intervalAz=Integer.valueOf(intervalAzTF.getText());
        }catch(NumberFormatException ee){
            JOptionPane.showMessageDialog(this, "Interval for azimuth should be an integer", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * returnStatus is set before hiding so that it is ready when a blocked setVisible call
     * returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
     * Starts as cancelled until OK parses every number.
     */
    private int returnStatus = RET_CANCEL;
    private JTextField basenameTF;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JTextField endAzTF;
    private JTextField intervalAzTF;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JButton okButton;
    private JTextField startAzTF;


}
