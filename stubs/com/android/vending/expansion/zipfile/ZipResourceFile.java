/*
 * REPLACEMENT for the expansion-file zip library (not served by any registry here), over
 * java.util.zip: the entries of several zip files, the first file that holds an entry winning.
 */
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

	private final ArrayList<ZipFile> mZipFiles = new ArrayList<ZipFile>();

	/** Opens those of the files that exist, in order; IOException when none does. */
	public ZipResourceFile(File... files) throws IOException {
		for (File file : files)
			if (file.isFile())
				mZipFiles.add(new ZipFile(file));
		if (mZipFiles.isEmpty())
			throw new FileNotFoundException("no expansion file: " + files[files.length - 1]);
	}

	/** The entry's content; FileNotFoundException when no file holds it. */
	public InputStream getInputStream(String assetPath) throws IOException {
		// A missing entry throws here, unlike the library's ZipResourceFile, which returns null.
		for (ZipFile zip : mZipFiles) {
			ZipEntry entry = zip.getEntry(assetPath);
			if (entry != null)
				return zip.getInputStream(entry);
		}
		throw new FileNotFoundException(assetPath);
	}
}
