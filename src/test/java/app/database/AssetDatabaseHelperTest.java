package app.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.App;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseHelperTest {
  private int favoriteOfHymn1() {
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

    App.database = new AssetDatabaseHelper(context, "afm.db", 2);
    assertEquals(1, favoriteOfHymn1());
    assertEquals(2, App.requireSettings().getInt("afm.db", 0));

    App.requireSettings().setInt("afm.db", 0);
    App.database = new AssetDatabaseHelper(context, "afm.db", 2);
    assertEquals(0, favoriteOfHymn1());
    assertEquals(2, App.requireSettings().getInt("afm.db", 0));
  }

  @Test
  public void aScriptRunsEachStatementEndingInASemicolonAndDropsTheRest() throws Exception {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    App.requireDatabase().executeScript(db, new BufferedReader(new StringReader(
        "CREATE TABLE t(a);\nINSERT INTO t\nVALUES (1);\nINSERT INTO t VALUES (2);\nINSERT INTO t VALUES (3)")));
    try (Cursor c = db.rawQuery("SELECT group_concat(a) FROM t", null)) {
      c.moveToFirst();
      assertEquals("1,2", c.getString(0));
    }
  }
}
