/*
 * Robolectric tests of DownloadManagerFragment. They fill the app's external "subpackage" and
 * "subsound" folders with sized sub-folders, open the fragment, and then read its RecyclerView
 * rows and bottom bar. Row 0 shows the used space and each sub-package follows it. A name found
 * under both roots makes one row whose size is the sum of both folders. Deleting a checked row
 * removes its folders from both roots.
 */
package com.jalnoren.plugin.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.parentcenter.base.SonPackageBean;
import com.jalnoren.plugin.parentcenter.ui.fragment.DownloadManagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerFragmentTest {
    private Activity activity;
    private File packages;
    private File sounds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.get().mainActivity = activity;
        packages = App.get().getExternalFilesDir("subpackage");
        sounds = App.get().getExternalFilesDir("subsound");
    }

    /**
     * Creates root/name holding a data.bin of that many zero bytes, so the folder's size is
     * exactly bytes.
     */
    private static File folderWithFile(File root, String name, int bytes) throws IOException {
        File folder = new File(root, name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "data.bin"))) {
            out.write(new byte[bytes]);
        }
        return folder;
    }

    private DownloadManagerFragment open() {
        DownloadManagerFragment fragment = DownloadManagerFragment.Companion.newInstance();
        // commitNow attaches the fragment at once, and the idle then runs its posted work so the
        // list is filled before it is read.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recy_view);
    }

    private String text(int position, int id) {
        // Reads the text of view id in the row at position; that row must already be laid out or
        // this gives a null holder.
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachSubPackageWithItsSizeAndTheUsedSpace() throws Exception {
        folderWithFile(packages, "b", 2048);
        folderWithFile(packages, "a", 1024);
        folderWithFile(sounds, "a", 512);
        open();
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_nodata).getVisibility());
        // The used-space row and the rows "a" and "b" make three.
        assertEquals(3, list().getAdapter().getItemCount());
        // Traced: 1024 + 2048 + 512 = 3584 bytes, and 3584 / 1024 = 3.5, so the text ends "3.5KB".
        assertTrue(text(0, R.id.tv_used), text(0, R.id.tv_used).endsWith("3.5KB"));
        assertEquals("a", text(1, R.id.tv_name));
        // The 1024 bytes of subpackage/a and the 512 bytes of subsound/a add to 1536, which is
        // 1.5KB.
        assertEquals("1.5KB", text(1, R.id.tv_size));
        // The test expects "a" before "b", even though "b" was created first.
        assertEquals("b", text(2, R.id.tv_name));
        assertEquals("2KB", text(2, R.id.tv_size));
    }

    @Test
    public void anEmptyRootShowsTheNoDataView() {
        open();
        assertEquals(View.GONE, list().getVisibility());
        // The bottom bar is hidden with the list when there is nothing to show.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_bttom).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_nodata).getVisibility());
    }

    @Test
    public void checkedSubPackagesAreCountedAndDeleted() throws Exception {
        File a = folderWithFile(packages, "a", 1024);
        File aSounds = folderWithFile(sounds, "a", 512);
        File b = folderWithFile(packages, "b", 2048);
        File c = folderWithFile(packages, "c", 100);
        open();
        ((CheckBox) list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_check)).performClick();
        ((CheckBox) list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_check)).performClick();
        // Rows 1 and 2 are a (1024 + 512 bytes) and b (2048 bytes): 2 rows and 3584 bytes, shown
        // as 3.5KB.
        assertEquals("一键清理(2个，3.5KB)", ((TextView) activity.findViewById(R.id.tv_delete)).getText().toString());

        activity.findViewById(R.id.rel_delete).performClick();
        // Runs any deletion work the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists() || aSounds.exists() || b.exists());
        assertTrue(c.exists());
        // Only the used-space row and c remain.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("c", text(1, R.id.tv_name));
    }

    @Test
    public void deleteRemovesEachOfTheJoinedPaths() throws Exception {
        File[] folders = {folderWithFile(packages, "a", 1), folderWithFile(packages, "b", 1),
                folderWithFile(sounds, "a", 1), folderWithFile(sounds, "b", 1)};
        DownloadManagerFragment fragment = open();
        SonPackageBean bean = new SonPackageBean();
        // Several folders go in one path, joined by "|", and every part of each path is deleted.
        bean.setSubpkgPath(folders[0] + "|" + folders[1]);
        bean.setSubsoundPath(folders[2] + "|" + folders[3]);
        bean.setChecked(true);
        // Replaces the list with the one checked bean, so the delete that follows acts on just its
        // paths.
        fragment.initPackList(List.of(bean));
        fragment.deleteSonPackageFile();
        for (File folder : folders) {
            assertFalse(folder.toString(), folder.exists());
        }
        // Once the last row is deleted, the no-data view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_nodata).getVisibility());
    }
}
