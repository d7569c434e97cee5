/*
 * Reads assets from the app's APK expansion zip files, which the constructor opens for the given
 * main and patch versions. Each construction replaces the static instance that getInstance
 * returns, and that instance is null until one construction succeeds. The read methods look up a
 * path inside the zip and either decode it or hand back the open stream.
 */
package com.rentevo.ArelWars2.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.io.InputStream;

public class ExpansionFile {

  static ExpansionFile instance;
  ZipResourceFile mExFile;
  
  public static ExpansionFile getInstance() {
    return instance;
  }

  public ExpansionFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
    mExFile =
        APKExpansionSupport.getAPKExpansionZipFile(ctx, mainVersion, patchVersion);
    // This is assigned only after the zip has opened; if opening throws, any earlier instance
    // stays in place.
    instance = this;
  }

  public Drawable readDrawable(String path, String name) throws IOException {
    InputStream fileStream = mExFile.getInputStream(path);
    Drawable output = Drawable.createFromStream(fileStream, name);
    fileStream.close();
    return output;
  }

  public Bitmap readBitmap(String path) throws IOException {
    InputStream fileStream = mExFile.getInputStream(path);
    Bitmap output = BitmapFactory.decodeStream(fileStream);
    fileStream.close();
    return output;
  }
  
  /**
   * The caller owns the returned stream and must close it.
   */
  public InputStream openStream(String path) throws IOException {
    return mExFile.getInputStream(path);
  }
  
}
