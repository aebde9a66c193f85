package com.nd.android.coresdk.common.tools;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Environment;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.rx.ObservableHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilePathManagerTest {

    /** IM cache files are kept per user; a taken name gets the next free index. */
    @Test
    public void cacheFilesArePerUserAndNeverOverwritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMSDKGlobalVariable.setCurrentUid(77L);
        File first = FilePathManager.getImageCacheFile(app, "photo.jpg", true);
        assertTrue(first.getParent().endsWith(File.separator + "77"));
        assertTrue(first.createNewFile());
        File second = FilePathManager.getImageCacheFile(app, "photo.jpg", true);
        assertNotEquals(first, second);
    }

    /** When the SD card's folder cannot be made, the file goes to the app cache instead. */
    @Test
    public void anSdCardFolderThatCannotBeMadeFallsBackToTheAppCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMSDKGlobalVariable.setCurrentUid(78L);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file where the folder should be, so no folder can be made under it.
        File blocked = new File(Environment.getExternalStorageDirectory(), "blocked");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        FilePathManager.setSDCardDir("blocked");
        try {
            File image = FilePathManager.getImageFile(app, "photo.jpg", true);
            assertTrue(image.getPath().startsWith(app.getCacheDir().getPath()));
            File video = FilePathManager.getVideoFile(app, "clip.mp4", true);
            assertTrue(video.getPath().startsWith(app.getCacheDir().getPath()));
        } finally {
            FilePathManager.setSDCardDir("99U");
        }
    }

    /** The observable map tells its observer of changes unless asked not to. */
    @Test
    public void observableMapNotifiesChanges() {
        final int[] changes = new int[1];
        ObservableHashMap<String, Integer> map = new ObservableHashMap<>(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        map.put("a", 1);
        map.put("b", 2, false);
        map.remove("a", true);
        assertEquals(2, changes[0]);
    }
}
