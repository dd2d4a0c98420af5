/*
 * Tests AssetDatabaseHelper's versioning, a failing migration, its sort handling and its script
 * runner against the app's database. The helper records the version it reached in settings under
 * the database name. The tests read and change that entry to decide whether a new helper migrates
 * the existing file or copies the asset again. Migration scripts are read as assets; the
 * failing-migration test swaps the assets for a zip through a ContextWrapper.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.App;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseHelperTest {
  private int favoriteOfHymn1() {
    // Reads hymn 1's favorite flag straight from the data table; if the row is missing, getInt
    // throws on the empty cursor.
    try (Cursor c = App.requireDatabase().getReadableDatabase()
        .rawQuery("SELECT favorite FROM data WHERE key = ? AND type = ?", new String[] {"1", "Hymm"})) {
      c.moveToFirst();
      return c.getInt(0);
    }
  }

  @Test
  public void aRisenVersionMigratesInPlaceWhileNoStoredVersionCopiesTheAssetAgain() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(0, favoriteOfHymn1());
    App.requireDatabase().setFavorite(1, 1, "Hymm");

    // Version 2 over the stored 1 migrates in place and keeps the favourite set above.
    App.database = new AssetDatabaseHelper(context, "afm.db", 2);
    assertEquals(1, favoriteOfHymn1());
    assertEquals(2, App.requireSettings().getInt("afm.db", 0));

    // With the stored version cleared to 0, the next helper copies the asset afresh, and the
    // favourite is lost.
    App.requireSettings().setInt("afm.db", 0);
    App.database = new AssetDatabaseHelper(context, "afm.db", 2);
    assertEquals(0, favoriteOfHymn1());
    assertEquals(2, App.requireSettings().getInt("afm.db", 0));
  }

  @Test
  public void aFailingMigrationScriptKeepsTheStoredVersion() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    App.requireDatabase().getReadableDatabase();
    File scripts = new File(app.getCacheDir(), "scripts.zip");
    // A zip with an assets tree can serve as an asset path. The 1_2.sql entry is read as the
    // migration from version 1 to 2, and it updates a table that does not exist.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(scripts))) {
      zip.putNextEntry(new ZipEntry("assets/databases/1_2.sql"));
      zip.write("UPDATE missing SET a = 1;\n".getBytes());
    }
    AssetManager assets = new AssetManager();
    assets.addAssetPath(scripts.getPath());
    Context context = new ContextWrapper(app) {
      @Override
      public AssetManager getAssets() {
        return assets;
      }
    };
    // The script's SQL error surfaces as a RuntimeException from opening the database, and the
    // stored version stays at 1.
    assertThrows(RuntimeException.class, new AssetDatabaseHelper(context, "afm.db", 2)::getReadableDatabase);
    assertEquals(1, App.requireSettings().getInt("afm.db", 0));
  }

  @Test
  public void requestedSortTermsApplyWhereTheMaskLeavesThemOut() {
    // With title DESC the keys come back from Rock of Ages (2) down to Abide with Me (5).
    assertEquals("[2, 4, 3, 6, 1, 5]", AssetDatabaseHelper.queryItems(App.requireDatabase(), "Hymm", "title", "DESC", 0, 1, 24, null)
        .stream().map(item -> String.valueOf(((app.model.Item) item).key)).collect(java.util.stream.Collectors.toList()).toString());
  }

  @Test
  public void aScriptRunsEachStatementEndingInASemicolonAndDropsTheRest() throws Exception {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    // The first three statements end in a semicolon, and the INSERT split over two lines is joined
    // into one. The last INSERT has no semicolon and is dropped, so the table holds only 1 and 2.
    App.requireDatabase().executeScript(db, new BufferedReader(new StringReader(
        "CREATE TABLE t(a);\nINSERT INTO t\nVALUES (1);\nINSERT INTO t VALUES (2);\nINSERT INTO t VALUES (3)")));
    try (Cursor c = db.rawQuery("SELECT group_concat(a) FROM t", null)) {
      c.moveToFirst();
      assertEquals("1,2", c.getString(0));
    }
  }
}
