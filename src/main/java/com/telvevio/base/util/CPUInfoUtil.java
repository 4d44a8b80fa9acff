/*
 * Reads CPU frequencies and the core count from text files under /sys/devices/system/cpu. The
 * three frequency getters each pass a cpu0 file path to readLong, which parses the first line and
 * maps every read or parse failure to 0, so callers must treat 0 as unknown. Only cpu0 is read, so
 * other cores' frequencies are not reported. The core count lists the directory instead and falls
 * back to the processor count the VM reports.
 */
package com.telvevio.base.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * CPU facts read from sysfs. Frequencies are in kHz, as the kernel writes them.
 */
public class CPUInfoUtil {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";
    private static final String CPU0_FREQ_DIR = CPU_DIR + "cpu0/cpufreq/";
    /**
     * matches() needs the whole name to match, so cpu0 and cpu12 count but cpufreq and cpuidle do
     * not. With cpu0 through cpu7 plus those two entries, the count is 8.
     */
    private static final Pattern CPU_ENTRY = Pattern.compile("cpu[0-9]+");

    /** Maximum frequency of cpu0 in kHz; 0 when the file is missing or unreadable. */
    public static long getMaxCpuFreq() {
        // A file holding "1800000", for example, yields 1800000 kHz, that is 1.8 GHz.
        return readLong(CPU0_FREQ_DIR + "cpuinfo_max_freq");
    }

    /** Minimum frequency of cpu0 in kHz; 0 when the file is missing or unreadable. */
    public static long getMinCpuFreq() {
        return readLong(CPU0_FREQ_DIR + "cpuinfo_min_freq");
    }

    /** Current frequency of cpu0 in kHz; 0 when the file is missing or unreadable. */
    public static long getCurCpuFreq() {
        return readLong(CPU0_FREQ_DIR + "scaling_cur_freq");
    }

    /**
     * Counts the cpuN entries under /sys/devices/system/cpu. When the directory cannot be listed
     * or holds none, the count the VM sees (Runtime.availableProcessors()) is returned.
     */
    public static long getNumberOfCPUCores() {
        File[] cpus = new File(CPU_DIR).listFiles(file -> CPU_ENTRY.matcher(file.getName()).matches());
        if (cpus == null || cpus.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cpus.length;
    }

    /** Parses the first line of a sysfs file as a number; 0 when it is missing or not a number. */
    private static long readLong(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // An empty file gives null and so 0. An empty line makes parseLong throw
            // NumberFormatException, which also gives 0.
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
