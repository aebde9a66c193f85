package com.nd.smartcan.frame.orm;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrmHandlerTest {

    @Before
    public void noDatabaseOpenYet() {
        OrmHandler.releaseResourceAll();
        OrmHandler.releaseResource();
        OpenHelperManager.setHelper(null);
    }

    /** A database at a full path, opened after the default one, is the file at that path. */
    @Test
    public void aFullPathDatabaseAfterTheDefaultIsItsOwnFile() {
        Context app = RuntimeEnvironment.getApplication();
        String path = new File(app.getFilesDir(), "frank.db").getAbsolutePath();
        OrmHandler.initialize(app);
        OrmHandler.initialize(app, path, true);

        assertEquals(path, OrmHandler.getOrmDatabaseHelper(path, true).getWritableDatabase().getPath());
    }

    /** The default database, opened after one named by the caller, is still the default file. */
    @Test
    public void theDefaultDatabaseAfterANamedOneIsTheDefaultFile() {
        Context app = RuntimeEnvironment.getApplication();
        OrmHandler.initialize(app, "frank.db", false);
        OrmHandler.initialize(app);

        assertEquals(app.getDatabasePath("smartcanOrmAutoCreate.db").getPath(),
                OrmHandler.getOrmDatabaseHelper().getWritableDatabase().getPath());
    }
}
