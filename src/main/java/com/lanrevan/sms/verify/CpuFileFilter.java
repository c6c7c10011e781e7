package com.lanrevan.sms.verify;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

class CpuFileFilter implements FileFilter {
	CpuFileFilter() {	}

	public boolean accept(File file) {
		// Whole-name match: accepts "cpu0" or "cpu12", rejects "cpufreq" and "cpu".
		return Pattern.matches("cpu[0-9]+", file.getName());
	}
}
