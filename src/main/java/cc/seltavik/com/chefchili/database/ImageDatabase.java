package cc.seltavik.com.chefchili.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The image cache: image data kept by image name, each under a group (the content table the
 * image belongs to). Get it with {@link #getInstance(Context)}.
 */
public class ImageDatabase extends SQLiteOpenHelper {

    /** File name of the image cache database. */
    public static final String NAME = "image_cache.db";
    /**
     * Raise this together with a migration in onUpgrade whenever the schema changes.
     */
    private static final int VERSION = 1;

    private static ImageDatabase instance;

    private ImageDatabase(Context context) {
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    /** The one shared instance for the application. */
    public static synchronized ImageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so each image name has at most one row. The group index serves
        // deletes by group.
        db.execSQL("CREATE TABLE image_cache (name TEXT PRIMARY KEY, image_group TEXT, data BLOB,"
                + " saved_at INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX image_cache_group ON image_cache (image_group)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /** Drops the cached images named {@code key} or grouped under it; returns how many went. */
    public int delete(String key) {
        // key is matched against both columns, so passing a content table's name drops every image
        // in that group.
        return getWritableDatabase().delete("image_cache", "name = ? OR image_group = ?", new String[]{key, key});
    }

    /** Drops every cached image. */
    public void clear() {
        getWritableDatabase().delete("image_cache", null, null);
    }
}
