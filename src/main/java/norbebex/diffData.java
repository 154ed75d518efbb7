/*
 * Reads a series of chi text files, one per azimuth and named base_az.chi in one folder, into
 * tables of two-theta and intensity. getESG then writes them out as one esg text with a block per
 * azimuth. loadFromChi must succeed before getESG gives data. On failure it returns false and
 * leaves the reason in errorMessage. Every file is checked before any is read, and the point count
 * comes from the first file's header.
 */
package norbebex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTextArea;

public class diffData {

    int startAz;
    int endAz;
    int intervalAz;
    int nTwoTheta;
    int nAz;
    /**
     * Indexed [azimuth index][point]. It holds the third column of each data row, while twotheta
     * holds the first column in degrees.
     */
    double[][] data;
    double[][] twotheta;
    /**
     * This becomes true only at the end of a load that ran through every file.
     */
    boolean set = false;
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean loadFromChi(String path, String basename, int startAzS, int endAzS, int intervalAzS, JTextArea log) {
        startAz = startAzS;
        endAz = endAzS;
        intervalAz = intervalAzS;
        // Checked before the division below, which would otherwise throw ArithmeticException.
        if (intervalAz == 0) {
            errorMessage = "Interval for azimuth should not be 0";
            return false;
        }
        // Integer division, matching the loop below. For example, 0..350 with a step of 20 gives
        // 350/20+1 = 18 files (0 to 340).
        nAz = (endAz - startAz) / intervalAz + 1;
        String line;

        // test files
        for (int az = startAz; az <= endAz; az += intervalAz) {
            // With path "d", base "s" and az 20, this names d/s_20.chi, using the platform's
            // separator.
            File chiFile = new File(path + File.separatorChar + basename + "_" + az + ".chi");
            if (!chiFile.canRead()) {
                errorMessage = "Can not read " + path + File.separatorChar + basename + "_" + az + ".chi";
                return false;
            }
        }
        // test for size: the fourth header line holds the number of points
        // The point count is read from the first file only, and all files are assumed to have that
        // many rows.
        File chiFile = new File(path + File.separatorChar + basename + "_" + startAz + ".chi");
        try {
            FileReader in = new FileReader(chiFile);
            BufferedReader s = new BufferedReader(in);
            // The first three header lines are skipped, and the fourth becomes line.
            line = s.readLine();
            line = s.readLine();
            line = s.readLine();
            line = s.readLine();
            try {
                // A file with fewer than four lines gives a null here, which is reported as a
                // number format error.
                nTwoTheta = Integer.valueOf(line.trim());

            } catch (NumberFormatException | NullPointerException e) {
                s.close();
                errorMessage = "Number format error in " + chiFile.getName() + "\nCan not convert " + line + " to integer";
                return false;
            }
            s.close();
            in.close();
        } catch (IOException e) {
            errorMessage = "Format error in " + chiFile.getName() + "\n" + e.getMessage();
            return false;
        }

        // loading data
        data = new double[nAz][nTwoTheta];
        twotheta = new double[nAz][nTwoTheta];
        try {
            for (int i = 0; i < nAz; i++) {
                // The same azimuth sequence as the readability check, recomputed from the index.
                int az = startAz + i * intervalAz;
                chiFile = new File(path + File.separatorChar + basename + "_" + az + ".chi");
                FileReader in = new FileReader(chiFile);
                BufferedReader s = new BufferedReader(in);
                // Skips the four header lines of each file, including the count that was only
                // taken from the first file.
                line = s.readLine();
                line = s.readLine();
                line = s.readLine();
                line = s.readLine();
                // These keep the last parsed values, so a missing row repeats the previous row,
                // and a file with no data rows gives 0 for both.
                double twoThetaValue = 0;
                double intensity = 0;
                for (int j = 0; j < nTwoTheta; j++) {
                    line = s.readLine();
                    if (line != null) {
                        // Single-space split: "1.50  200.0" gives "1.50", "" and "200.0", so
                        // columns[2] is the value after a double space.
                        String[] columns = line.trim().split(" ");
                        try {
                            twoThetaValue = Double.valueOf(columns[0]);
                            intensity = Double.valueOf(columns[2]);
                        } catch (Exception ee) {
                            s.close();
                            // Adding 5 gives the 1-based file line, since four header lines come
                            // before point 0.
                            errorMessage = "Format error at line " + (j + 5) + " in " + chiFile.getName() + "\nI read " + line;
                            return false;
                        }
                    } else {
                        // j counts data rows from 0, not lines of the file.
                        log.append("Data missing at azimuth " + az + " and line " + j + ". Using data from line " + (j - 1) + "\n");
                    }
                    data[i][j] = intensity;
                    twotheta[i][j] = twoThetaValue;
                }
                s.close();
                in.close();
            }
        } catch (IOException e) {
            errorMessage = "Error with " + chiFile.getName() + "\n" + e.getMessage();
            return false;
        }

        set = true;
        return true;

    }

    public String getESG(double detDistance) {
        if (!set) {
            return "Data not set";
        }

        String esg = "_pd_block_id noTitle|#0\n\n_diffrn_detector Image Plate\n_diffrn_detector_type ?\n_pd_meas_step_count_time ?\n_diffrn_measurement_method ?\n_diffrn_measurement_distance_unit cm\n_pd_instr_dist_spec/detc ";
        // The distance is written as detDistance/10 under the cm unit line, so 150 becomes 15.0.
        esg += detDistance / 10 + "\n_diffrn_radiation_wavelength ?\n_diffrn_source_target ?\n_diffrn_source_power ?\n_diffrn_source_current ?\n_pd_meas_angle_omega 0.0\n_pd_meas_angle_chi 0.0\n_pd_meas_angle_phi 0.0\n_riet_par_spec_displac_x 0\n_riet_par_spec_displac_y 0\n_riet_par_spec_displac_z 0\n_riet_meas_datafile_calibrated false\n";

        double[] pixels = new double[nTwoTheta];
        // Radial position on the detector, in the units of detDistance: 150*tan(45°) = 150. Only
        // the first azimuth's two-theta values are used for every block.
        for (int i = 0; i < nTwoTheta; i++) {
            pixels[i] = detDistance * Math.tan(twotheta[0][i] * Math.PI / 180);
        }

        // The first block has no id line of its own, because the header already opened block #0.
        // Later blocks open #1, #2 and so on.
        esg += dataESG(0, pixels);

        for (int i = 1; i < nAz; i++) {
            esg += "_pd_block_id noTitle|#" + i + "\n\n";
            esg += dataESG(i, pixels);
        }

        return esg;
    }

    /**
     * az is an index into data, not an angle.
     */
    private String dataESG(int az, double[] pixels) {

        // The angle is rebuilt from the index: with start 0, interval 20 and index 2, eta is 40.
        String esg = "_pd_meas_angle_eta " + (startAz + intervalAz * az) + "\n\n";
        esg += "loop_\n_pd_proc_2theta_corrected\n_pd_calc_intensity_total\n";
        for (int i = 0; i < nTwoTheta; i++) {
            // Each row holds the radial position, a space, then the intensity, both in Java's
            // default double format.
            esg += pixels[i] + " " + data[az][i] + "\n";
        }
        esg += "\n";
        return esg;

    }
}
