/*
 * Turns image bytes into Drawables, either from a named entry in a zip archive or from fixed asset
 * paths held in CommonConfig. Every method catches any exception, prints the stack trace and
 * returns null, so callers get null rather than an error. FloatIcon passes these results straight
 * to setBackground, so a missing asset leaves that view without an image.
 */
package com.bz.online.game.common.agreement.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bz.online.game.common.CommonConfig;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DrawableUtil {

    /**
     * Returns null in two cases: when the archive has no entry with that name, or when opening or
     * decoding throws.
     */
    public static Drawable createDrawableFromZip(File zipFile, String entryName) {
        // Closing the archive also closes the entry stream, once the drawable is decoded.
        try (ZipFile zip = new ZipFile(zipFile)) {
            ZipEntry ze = zip.getEntry(entryName);
            if (ze == null) {
                return null;
            }
            InputStream pngStream = zip.getInputStream(ze);

            // The decode must finish inside the try block, because the stream is no longer
            // readable once the archive is closed.
            return Drawable.createFromStream(pngStream, entryName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable getLogo(Context context){
        // The asset stream is closed by try-with-resources after createFromStream has read it. A
        // missing asset path throws, and the method then returns null.
        try (InputStream inputStream = context.getAssets().open(CommonConfig.logo)) {
            return Drawable.createFromStream(inputStream,CommonConfig.logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getClose(Context context){
        // Same pattern as getLogo, reading the CommonConfig.close asset instead.
        try (InputStream inputStream = context.getAssets().open(CommonConfig.close)) {
            return Drawable.createFromStream(inputStream,CommonConfig.close);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getPrivacyPolicy(Context context){
        // Same pattern as getLogo, reading the CommonConfig.privacyPolicy asset instead.
        try (InputStream inputStream = context.getAssets().open(CommonConfig.privacyPolicy)) {
            return Drawable.createFromStream(inputStream,CommonConfig.privacyPolicy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Drawable getUserAgreement(Context context){
        // Same pattern as getLogo, reading the CommonConfig.userAgreement asset instead.
        try (InputStream inputStream = context.getAssets().open(CommonConfig.userAgreement)) {
            return Drawable.createFromStream(inputStream,CommonConfig.userAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
