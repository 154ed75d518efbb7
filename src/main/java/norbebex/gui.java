/*
 * Main window whose File menu runs two jobs, writing a fit2d macro and converting chi files to one
 * esg file, and whose Help menu shows an About dialog. Each job asks for a folder, then opens a
 * modal dialog seeded from the shared base name and azimuth fields, and copies the dialog's values
 * back into those fields only on OK. The handler then builds the output text and hands it to
 * writeFile, which saves it as the base name plus an extension in that folder. Successes are
 * appended to the log area and failures appear as error dialogs.
 */
package norbebex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Main window: a log and the menus that run the program's jobs. The base name and azimuth range
 * last accepted in either dialog are the defaults of the next one.
 */
public class gui extends JFrame {

    /**
     * Used only by the About dialog.
     */
    int buildid;
    String basename="";
    /**
     * Starting defaults for the first dialog; both converters treat the end as inclusive (the
     * tests get three azimuths from 0 to 20 by 10), so 0 to 350 by 10 covers 36 azimuths.
     */
    int startAz=0;
    int endAz=350;
    int intervalAz=10;

    /** Creates new form gui */
    public gui(int buildidS) {
        buildid=buildidS;
        initComponents();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        log = new javax.swing.JTextArea();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        macroMenuItem = new javax.swing.JMenuItem();
        esgMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();

        setTitle("norbebex");
        // Closing the main window ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        log.setColumns(60);
        log.setRows(20);
        jScrollPane1.setViewportView(log);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        fileMenu.setText("File");
        macroMenuItem.setText("Create fit2d macro...");
        macroMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                macroMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(macroMenuItem);

        esgMenuItem.setText("Convert chi files to esg...");
        esgMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                esgMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(esgMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setText("Help");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // Sizes the frame to fit the 60-column, 20-row log and the menu bar.
        pack();
    }

    /**
     * Returns the chosen folder, or null on Cancel.
     */
    private String chooseFolder(String title)
    {
        JFileChooser chooser=new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancel and closing the chooser window both return something other than APPROVE_OPTION,
        // so both give null.
        if(chooser.showOpenDialog(this)!=JFileChooser.APPROVE_OPTION) return null;
        return chooser.getSelectedFile().getPath();
    }

    private void writeFile(String fileName, String text)
    {
        try{
            // FileWriter replaces any existing file of that name.
            FileWriter out=new FileWriter(fileName);
            out.write(text);
            out.close();
            log.append("Wrote "+fileName+"\n");
        }catch(IOException ee){
            // Only a successful write reaches the log; an I/O failure shows its message in a
            // dialog instead.
            JOptionPane.showMessageDialog(this, ee.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void macroMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        String path=chooseFolder("Folder for the chi files");
        // A cancelled folder choice stops the job before any dialog opens.
        if(path==null) return;
        fit2dMacroDialog dialog=new fit2dMacroDialog(this, true, startAz, endAz, intervalAz, basename);
        dialog.setVisible(true);
        // A cancelled dialog leaves the stored defaults unchanged.
        if(dialog.getReturnStatus()!=fit2dMacroDialog.RET_OK) return;
        // Values are stored before the macro is built, so even a range the constructor rejects
        // becomes the next dialog's default.
        basename=dialog.getBaseName();
        startAz=dialog.getStartAzimuth();
        endAz=dialog.getEndAzimuth();
        intervalAz=dialog.getIntervalAzimuth();
        fit2dMacro macro;
        // The tests show the constructor throwing IllegalArgumentException for a 0 or negative
        // interval that never reaches the end azimuth.
        try{
            macro=new fit2dMacro(path, basename, startAz, endAz, intervalAz);
        }catch(IllegalArgumentException ee){
            JOptionPane.showMessageDialog(this, ee.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // For example, folder /data and base name img give /data/img.mac.
        writeFile(path+File.separatorChar+basename+".mac", macro.getMacro());
    }

    private void esgMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        String path=chooseFolder("Folder with the chi files");
        if(path==null) return;
        chiToEsgDialog dialog=new chiToEsgDialog(this, true, startAz, endAz, intervalAz, basename);
        dialog.setVisible(true);
        if(dialog.getReturnStatus()!=chiToEsgDialog.RET_OK) return;
        basename=dialog.getBaseName();
        startAz=dialog.getStartAzimuth();
        endAz=dialog.getEndAzimuth();
        intervalAz=dialog.getIntervalAzimuth();
        chiToEsg converter=new chiToEsg();
        // The converter writes its progress and warnings into the log area and returns false on
        // failure, with the reason kept in getErrorMessage.
        if(!converter.loadChiFiles(path, basename, startAz, endAz, intervalAz, log)){
            JOptionPane.showMessageDialog(this, converter.getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The distance is asked only after all chi files loaded, so a failed load never prompts; a
        // null text means the user pressed Cancel.
        String text=JOptionPane.showInputDialog(this, "Detector distance (mm)");
        if(text==null) return;
        double detDistance;
        try{
            // Double.valueOf trims surrounding whitespace and accepts forms such as 150 or 1.5e2.
            detDistance=Double.valueOf(text);
        }catch(NumberFormatException ee){
            JOptionPane.showMessageDialog(this, "Detector distance should be a number", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The output goes into the same folder as the chi files, for example /data/img.esg.
        writeFile(path+File.separatorChar+basename+".esg", converter.getESG(detDistance));
    }

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        aboutdialog about=new aboutdialog();
        // The build number is handed to the dialog before it is shown.
        about.inittext(buildid);
        about.setVisible(true);
    }

    // Variables declaration
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem esgMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea log;
    private javax.swing.JMenuItem macroMenuItem;
    private javax.swing.JMenuBar menuBar;
    // End of variables declaration

}
