/*
 * Reports device facts: the external storage path, the total size of the data partition and the
 * total RAM. Each figure is in mebibytes, and the memory figure is read from /proc/meminfo.
 */
package app.ui.list;

import android.os.Environment;
import android.os.StatFs;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
public class SystemInfo {
	public final static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public final static long getInternalStorageSizeMb() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		// blockSize is a long, so the product cannot overflow int. For example, 4096-byte blocks
		// times 2621440 blocks gives 10240.
		return (blockSize * stat.getBlockCount()) / 1024 / 1024; 
	}
	
	public final static long getTotalMemoryMb() {
		int mem = 0;
		try {
			FileReader fstream = new FileReader("/proc/meminfo");
			BufferedReader in = new BufferedReader(fstream, 8192);
			String mem_str = in.readLine();
			// The first line looks like "MemTotal: 3891232 kB", so token 1 is the size in kB, and
			// 3891232 kB gives 3800.
			String[] mem_data = mem_str.split("\\s+");
			mem = Integer.valueOf(mem_data[1]).intValue();
			in.close();
		} 
		catch (IOException e) {
			return 0;
		}
		
		// A read failure or a non-positive value both give 0.
		return mem > 0 ? mem / 1024 : 0;
	}
}
