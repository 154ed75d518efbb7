/*
 * Tests chiToEsg against chi files written into a fresh temporary folder for each test. The helper
 * writeChi builds a file with the four header lines, row computes the line the converter is
 * expected to emit for one data point, and load runs loadChiFiles with interval 10 and asserts its
 * result. The tests cover a successful three-azimuth conversion, error messages for a missing
 * file, a non-integer point count, a zero interval and a malformed data row, and the fallback when
 * a file holds fewer rows than its count.
 */
package norbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class chiToEsgTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards, so files never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per test, so each test starts with an empty log.
     */
    JTextArea log = new JTextArea();

    /** Writes basename_<az>.chi in fit2d's layout: four header lines, the fourth the point count. */
    void writeChi(String basename, int az, String count, String... rows) throws IOException {
        FileWriter out = new FileWriter(new File(folder.getRoot(), basename + "_" + az + ".chi"));
        out.write("title\n2-Theta Angle (Degrees)\nIntensity\n" + count + "\n");
        for (String row : rows) out.write(row + "\n");
        out.close();
    }

    /**
     * Expected converted row: the distance times tan of the angle, e.g. 150 and 10 degrees give
     * about 26.45, followed by the intensity.
     */
    static String row(double detDistance, double twotheta, double intensity) {
        return detDistance * Math.tan(twotheta * Math.PI / 180) + " " + intensity + "\n";
    }

    chiToEsg load(String basename, int startAz, int endAz, boolean expected) {
        chiToEsg converter = new chiToEsg();
        assertEquals(expected, converter.loadChiFiles(folder.getRoot().getPath(), basename, startAz, endAz, 10, log));
        return converter;
    }

    @Test
    public void convertsOneBlockPerAzimuth() throws IOException {
        // Three files at azimuths 0, 10 and 20, with intensities offset by the azimuth so that
        // each block can be told apart.
        for (int az = 0; az <= 20; az += 10) writeChi("img", az, "2", "10.0  " + (100 + az), "20.0  " + (200 + az));
        String esg = load("img", 0, 20, true).getESG(150);
        assertTrue(esg.startsWith("_pd_block_id noTitle|#0\n"));
        // A distance of 150 passed to getESG is expected to appear as 15.0, one tenth of it.
        assertTrue(esg.contains("_pd_instr_dist_spec/detc 15.0\n"));
        for (int i = 0; i < 3; i++) {
            int az = 10 * i;
            // The first block's id line sits in the file header, so only later blocks are expected
            // to be preceded by their id line and a blank line.
            String block = (i == 0 ? "" : "_pd_block_id noTitle|#" + i + "\n\n") + "_pd_meas_angle_eta " + az + "\n\n"
                    + "loop_\n_pd_proc_2theta_corrected\n_pd_calc_intensity_total\n"
                    + row(150, 10, 100 + az) + row(150, 20, 200 + az) + "\n";
            assertTrue(esg, esg.contains(block));
        }
    }

    @Test
    public void reportsMissingFile() throws IOException {
        writeChi("img", 0, "1", "10.0  1.0");
        // The range 0 to 10 needs img_10.chi, which was never written.
        chiToEsg converter = load("img", 0, 10, false);
        assertEquals("Can not read " + folder.getRoot().getPath() + File.separatorChar + "img_10.chi", converter.getErrorMessage());
        // After a failed load getESG returns this placeholder instead of data.
        assertEquals("Data not set", converter.getESG(150));
    }

    @Test
    public void reportsBadPointCount() throws IOException {
        writeChi("img", 0, "many", "10.0  1.0");
        assertEquals("Number format error in img_0.chi\nCan not convert many to integer", load("img", 0, 0, false).getErrorMessage());
    }

    @Test
    public void reportsZeroInterval() {
        chiToEsg converter = new chiToEsg();
        // The folder is empty, so this passing shows that the zero interval is rejected with its
        // own message rather than a missing-file error.
        assertEquals(false, converter.loadChiFiles(folder.getRoot().getPath(), "img", 0, 0, 0, log));
        assertEquals("Interval for azimuth should not be 0", converter.getErrorMessage());
    }

    @Test
    public void reportsBadDataRowWithItsLine() throws IOException {
        writeChi("img", 0, "2", "10.0  1.0", "11.0  x");
        assertEquals("Format error at line 6 in img_0.chi\nI read 11.0  x", load("img", 0, 0, false).getErrorMessage());
    }

    @Test
    public void shortFileRepeatsPreviousRow() throws IOException {
        // The count says 3 but only two rows follow; the log names 0-based point indexes, and
        // point 2 is expected to repeat point 1.
        writeChi("img", 0, "3", "10.0  1.0", "20.0  2.0");
        String esg = load("img", 0, 0, true).getESG(100);
        assertTrue(log.getText(), log.getText().contains("Data missing at azimuth 0 and line 2. Using data from line 1\n"));
        assertTrue(esg, esg.contains(row(100, 10, 1.0) + row(100, 20, 2.0) + row(100, 20, 2.0) + "\n"));
    }
}
