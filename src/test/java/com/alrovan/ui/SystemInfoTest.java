/*
 * Registers storage stats for the data directory, opens the system info page and compares each
 * shown value with what Build, the display metrics and /proc/meminfo report. Storage and memory
 * are checked as fractional gigabytes, with storage fixed by the registered stats.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Environment;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {
    @Test
    public void showsThisDevicesValuesWithFractionalGigabytes() throws Exception {
        // 3994 MB of 4096-byte blocks: 3.9 GB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 3994 * 256, 0, 0);
        AppDriver app = new AppDriver();
        SystemInfoActivity page = (SystemInfoActivity) app.start(SystemInfoActivity.class);

        assertEquals(Build.BRAND, page.brandValue.getText2());
        assertEquals(Build.MODEL, page.modelValue.getText2());
        assertEquals(Build.CPU_ABI, page.cpuInstructionValue.getText2());
        assertEquals("3.9GB", page.storageValue.getText2());
        // The first line of /proc/meminfo is MemTotal, and its second field is the size in kB.
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1];
        String memory = page.memoryValue.getText2();
        assertTrue(memory, memory.endsWith("G"));
        double gb = Double.parseDouble(memory.substring(0, memory.length() - 1));
        // Dividing kB by 1048576 gives GB, so 8048000 kB is 7.675; the page's value must be within
        // 0.01 of that.
        assertEquals(Long.parseLong(memTotal) / 1048576.0, gb, 0.01);
        int width = page.getResources().getDisplayMetrics().widthPixels;
        int height = page.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width + "x" + height, page.resolutionValue.getText2());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), page.sdkValue.getText2());
        assertEquals(Build.VERSION.RELEASE, page.androidValue.getText2());
    }
}
