/*
 * Tests the macro text from fit2dMacro and the constructor's rejection of intervals that never
 * reach the end azimuth.
 */
package norbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class fit2dMacroTest {

    @Test
    public void oneCakeIntegrationPerAzimuth() {
        String macro = new fit2dMacro("/data", "img", 170, 190, 10).getMacro();
        // Splitting on the integrate command yields the text before the first block plus one piece
        // per azimuth, hence 4 for three azimuths.
        String[] blocks = macro.split("CAKE\nINTEGRATE\nO.K.\n");
        assertEquals(4, blocks.length);
        // Each window spans half an interval on either side and wraps into -180 to 180; 180 gives
        // 175 to 185, written as 175 to -175.
        String[][] bounds = {{"165.0", "175.0"}, {"175.0", "-175.0"}, {"-175.0", "-165.0"}};
        for (int i = 0; i < 3; i++) {
            String block = blocks[i + 1];
            assertTrue(block, block.contains("START AZIMUTH\n" + bounds[i][0] + "\nEND AZIMUTH\n" + bounds[i][1] + "\n"));
            assertTrue(block, block.contains("FILE NAME\n/data" + File.separatorChar + "img_" + (170 + 10 * i) + ".chi\n"));
            assertEquals(i == 0, block.contains("SCAN TYPE\n2-THETA\n"));
            assertEquals(i == 0, block.contains("Z-AXIS LABEL\nIntensity\n"));
        }
    }

    /**
     * The timeout makes a constructor that loops forever fail instead of hanging the test run.
     */
    @Test(timeout = 5000)
    public void refusesIntervalThatNeverReachesTheEnd() {
        for (int interval : new int[] {0, -10}) {
            assertThrows(IllegalArgumentException.class, () -> new fit2dMacro("/data", "img", 0, 350, interval));
        }
    }
}
