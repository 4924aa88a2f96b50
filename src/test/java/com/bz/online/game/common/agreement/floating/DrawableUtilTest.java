/*
 * Tests DrawableUtil.createDrawableFromZip against zip files written during the test. A PNG entry
 * must become a Drawable with the image's pixel size, and a missing entry or a missing archive
 * must give null. The second test counts the process's open file descriptors to show that each
 * call releases the archive, whether or not the entry was found.
 */
package com.bz.online.game.common.agreement.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;

import com.bz.online.game.GameTestBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class DrawableUtilTest extends GameTestBase
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File pngZip(String name) throws Exception
    {
        File zip = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
        {
            out.putNextEntry(new ZipEntry("img/logo.png"));
            // A blank 24 by 12 ARGB image; because its sides differ, the test can tell width from
            // height.
            ImageIO.write(new BufferedImage(24, 12, BufferedImage.TYPE_INT_ARGB), "png", out);
            out.closeEntry();
        }
        return zip;
    }

    private static int openFiles()
    {
        // Lists the entries under /proc/self/fd, which exists on Linux, to count the file
        // descriptors this process holds open.
        return new File("/proc/self/fd").list().length;
    }

    @Test
    public void pngEntryGivesDrawableAndMissingEntryOrArchiveGivesNull() throws Exception
    {
        File zip = pngZip("skin.zip");

        Drawable drawable = DrawableUtil.createDrawableFromZip(zip, "img/logo.png");
        assertEquals(24, drawable.getIntrinsicWidth());
        assertEquals(12, drawable.getIntrinsicHeight());
        assertNull(DrawableUtil.createDrawableFromZip(zip, "img/none.png"));
        assertNull(DrawableUtil.createDrawableFromZip(new File(folder.getRoot(), "none.zip"), "img/logo.png"));
    }

    @Test
    public void eachCallClosesTheArchive() throws Exception
    {
        // The first call is made before counting, so one-time opens made on a first call are part
        // of the baseline and are not counted as leaks.
        DrawableUtil.createDrawableFromZip(pngZip("first.zip"), "img/logo.png");
        int open = openFiles();
        DrawableUtil.createDrawableFromZip(pngZip("second.zip"), "img/logo.png");
        // The missing-entry case is included because returning early without the entry must also
        // close the archive.
        DrawableUtil.createDrawableFromZip(pngZip("third.zip"), "img/none.png");
        assertEquals(open, openFiles());
    }
}
