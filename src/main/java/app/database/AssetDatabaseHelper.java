/*
 * Installs an SQLite database shipped under assets/databases and upgrades it with numbered SQL
 * scripts. The installed version is kept in app preferences under the database name, since
 * onCreate and onUpgrade are empty. getReadableDatabase checks that stored version first: 0 copies
 * the asset file, and a lower number runs migrate. queryItems and setFavorite work on its data
 * table.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.core.App;
import app.model.Item;
import app.prefs.Preferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Database class that uses an assets file for the database itself.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
  // Instance
  public final Context context;
  public String databaseName;
  public int databaseVersion;

	/**
	 * Constructor for AssetDatabaseHelper
	 * @param context - Application context
	 * @param databaseName - Filename of database file in assets/databases
	 * @param databaseVersion - databases version number
	 */
  public AssetDatabaseHelper(Context context, String databaseName, int databaseVersion) {
    super(context, databaseName, null, databaseVersion);
    this.context = context;
    this.databaseName = databaseName;
    this.databaseVersion = databaseVersion;
  }

  @Override
  public SQLiteDatabase getReadableDatabase() {
    synchronized (this) {
      // getInt returns 0 when nothing is stored for this name, so 0 marks a database this helper
      // has never installed.
      int setDatabaseVersion = App.requireSettings().getInt(databaseName, 0);
      if (setDatabaseVersion == 0) {
        context.deleteDatabase(databaseName);
        copyDatabaseFromAssets();
        Preferences settings = App.requireSettings();
        // The version is stored only after the copy returns; a failed copy throws before this,
        // leaving 0, so the next call tries again.
        settings.setInt(databaseName, databaseVersion);
      } else if (setDatabaseVersion < databaseVersion) {
        // For example, stored 2 and databaseVersion 4 runs 2_3.sql then 3_4.sql; the preference
        // moves to 4 only if migrate returns without throwing.
        migrate(getWritableDatabase());
        Preferences settings = App.requireSettings();
        settings.setInt(databaseName, databaseVersion);
      }
    }
    return super.getReadableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {}

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  /**
   * Installs the database that comes from the assets directory.
   */
  public final void copyDatabaseFromAssets() {
    InputStream mInput;
    try {
      // An asset that can't be opened is rethrown as its original IOException through sneakyThrow,
      // outside the wrapping catch below.
      mInput = context.getAssets().open("databases/" + databaseName);
    } catch (IOException e) {
      // failing to open the asset database propagates unchanged
      throw sneakyThrow(e);
    }
    try (mInput) {
      String outFileName = context.getApplicationInfo().dataDir + "/databases/";
			File databaseDirectory = new File(outFileName);
	    if (!databaseDirectory.exists()) {
		    databaseDirectory.mkdir();
	    }
      FileOutputStream mOutput = new FileOutputStream(outFileName + databaseName);
      try (mOutput) {
      byte[] mBuffer = new byte[8192];
      int mLength = 0;
      while ((mLength = mInput.read(mBuffer)) >= 0) {
        mOutput.write(mBuffer, 0, mLength);
      }
      mInput.close();
      mOutput.flush();
      mOutput.close();
      }
    } catch (Throwable t) {
      throw new RuntimeException("The " + databaseName + " database couldn't be installed.", t);
    }
  }

  /**
   * Lines gather until one ends with ';', then run as one statement: 'CREATE TABLE t (' plus 'a
   * INTEGER);' make one execSQL call. Text after the last such line never runs.
   */
  public final void executeScript(SQLiteDatabase db, BufferedReader reader) throws IOException {
    String line = reader.readLine();
    StringBuilder statement = new StringBuilder();
    while (line != null) {
      statement.append(line).append("\n");
      if (line.endsWith(";")) {
        db.execSQL(statement.toString());
        statement = new StringBuilder();
      }
      line = reader.readLine();
    }
  }

  /**
   * A null or empty name does nothing. An IOException, such as a script absent from assets, is
   * caught and that script is skipped, while SQL errors still propagate.
   */
  public final void executeAssetScript(SQLiteDatabase db, Context context, String file) {
    BufferedReader reader = null;
    if (!TextUtils.isEmpty(file)) {
      try {
        reader = new BufferedReader(new InputStreamReader(context.getAssets().open("databases/" + file)));
        executeScript(db, reader);
      } catch (IOException e) {
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
          }
        }
      }
    }
  }

  public final void migrate(SQLiteDatabase db) {
    int startVersion = App.requireSettings().getInt(databaseName, 0);
    // A failing script stops the remaining migration steps and reaches the caller, which then
    // keeps the old version
    try {
      for (int i = startVersion; i < databaseVersion; i++) {
        // For i = 1 this gives 1_2.sql, one script per version step.
        String scriptName = String.format("%d_%d.sql", Integer.valueOf(i), Integer.valueOf(i + 1));
        executeAssetScript(db, context, scriptName);
      }
    } catch (Exception e) {
      throw new RuntimeException("The " + databaseName + " database couldn't be migrated.", e);
    }
  }

  /**
   * Each defaultsMask bit swaps one argument for a default: 1 type "", 2 column key, 4 ASC, 8 low
   * favorite 0, 16 high favorite 1. Mask 6 sorts by key ascending but keeps the given type and
   * range. Only type is bound; the rest is pasted into the SQL, and BETWEEN includes both ends.
   */
  public static ArrayList queryItems(AssetDatabaseHelper helper, String dataType, String orderBy, String ascOrDesc, int minFavorite, int maxFavorite, int defaultsMask, Object marker) {
    String type = ((defaultsMask & 1) != 0) ? "" : dataType;
    String sortColumn = ((defaultsMask & 2) != 0) ? "key" : orderBy;
    String sortOrder = ((defaultsMask & 4) != 0) ? "ASC" : ascOrDesc;
    int lowFavorite = ((defaultsMask & 8) != 0) ? 0 : minFavorite;
    int highFavorite = ((defaultsMask & 16) != 0) ? 1 : maxFavorite;
    ArrayList<Item> itemList = new ArrayList<Item>();
    String query = "SELECT * FROM data WHERE type = ? AND favorite BETWEEN " + lowFavorite + " AND " + highFavorite
        + " ORDER BY " + sortColumn + " " + sortOrder;

	  Cursor c = helper.getReadableDatabase().rawQuery(query, new String[]{type});
    if (c == null) {
      throw new NullPointerException();
    }

    if (c.moveToFirst()) {
      do {
        Item item = new Item(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("type")), c
            .getInt(c.getColumnIndex("key")), c.getString(c.getColumnIndex("title")), c.getString(c
            .getColumnIndex("data")), c.getInt(c.getColumnIndex("favorite")));
        itemList.add(item);
      } while (c.moveToNext());
    }

    c.close();
    return itemList;
  }

  public final boolean setFavorite(int favorite, int key, String type) {
    boolean result;
    ContentValues values = new ContentValues();
    values.put("favorite", favorite);
    SQLiteDatabase db = getWritableDatabase();
    // update returns the number of rows changed, so result is true when at least one row with this
    // key and type was updated.
    long id = db.update("data", values, "key =? AND type=?", new String[]{String.valueOf(key), type});
    getWritableDatabase().close();
    result = id > 0;
    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
