/*
 * Supplies a prebuilt SQLite database and reads message categories and texts from it.
 * prepareDataBase extracts a zip shipped in the app's assets into external storage and copies the
 * extracted file over the database path, so it must run before any query relies on that content.
 * onCreate and onUpgrade do nothing because the schema comes from the copied file. GetMainList
 * lists a table's distinct categories, and GetMainDetailList reads one category's rows and decodes
 * the message column with decrypt. The context lives in a static field shared by all instances, so
 * the most recently constructed helper's context serves every method.
 */
package com.pellaria.hindismsmessage.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.pellaria.hindismsmessage.model.Category;
import com.pellaria.hindismsmessage.model.CategoryDetails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.core.ZipFile;

public class SqlLiteDbHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper, getDatabasePath and openDataBase all use this name, so they address the
     * same file.
     */
    private static final String DATABASE_NAME = "roboto-liit.sqlite";
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Each constructor call sets this; getDatabasePath, the toast and the file operations depend
     * on it, so a helper must be constructed before they run.
     */
    static Context ctx = null;

    private static final int DATABASE_VERSION = 1;

    /**
     * Empty because the tables come from the copied file; without that file, getReadableDatabase
     * creates an empty database that has no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
    }

    public void testnn() {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns one Category for each distinct value in table's category column, in the order SQLite
     * yields them. table is placed into the SQL text as given, so it must name an existing table.
     * On any error it shows a toast and returns the categories collected so far, possibly none.
     */
    public ArrayList<Object> GetMainList(String table) {
        ArrayList<Object> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor mCursor = db.rawQuery("SELECT DISTINCT category FROM " + table, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    category.setcName(mCursor.getString(0));
                    arrayList.add(category);
                } while (mCursor.moveToNext());
            }
            // Closing the database here means each call reopens it through getReadableDatabase.
            mCursor.close();
            db.close();

        } catch (Exception e) {
            Toast.makeText(ctx, "Error Ocuured Please Restart Application", Toast.LENGTH_SHORT).show();
            db.close();
        }

        return arrayList;

    }

    /**
     * Returns the header (column 1) and the decoded text (column 2) for each row whose category
     * equals catName. Columns are read by position from SELECT *, so the table's column order must
     * match. Unlike GetMainList there is no catch, so a bad table name throws to the caller.
     */
    public ArrayList<CategoryDetails> GetMainDetailList(String catName, String table) {
        ArrayList<CategoryDetails> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Character shift used to decode the stored message text
        int privatekey = 300;
        // Any table name containing "en", such as "english", uses shift 2500; other names, such as
        // "hindi", use 300.
        if (table.contains("en")) {
            privatekey = 2500;
        }

        String filelist[] = {"heer", "history", "love", "loveone", "seven",
                "hinglish", "hinglishone", "hinglishtwo", "hinglishthree", "hinglishfour", "user", "userone"};

        // The category is bound as a parameter, while the table name is concatenated into the SQL.
        Cursor mCursor = db.rawQuery("SELECT * FROM " + table + " where category = ?", new String[]{catName});
        if (mCursor != null && mCursor.moveToFirst()) {
            do {
                CategoryDetails categoryDetails = new CategoryDetails();
                categoryDetails.setCatHeader(mCursor.getString(1));

                String encrypted = mCursor.getString(2);
                String decryptdata = decrypt(encrypted, privatekey);

                categoryDetails.setCatDetail(decryptdata);
                arrayList.add(categoryDetails);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        db.close();

        return arrayList;
    }

    /**
     * Reads the file at path and overwrites the database file with it. mkdir creates only
     * the last level, so it relies on dataDir existing.
     */
    public void CopyDataBaseFromFile(String path) throws IOException {

        InputStream myInput = new FileInputStream(path);

        String outFileName = getDatabasePath();

        // The directory must exist before FileOutputStream opens the target, which would otherwise
        // throw FileNotFoundException.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();

        OutputStream myOutput = new FileOutputStream(outFileName);
        try {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports end of stream, replacing whatever was
            // at the database path.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Both streams are closed even if a read or write fails, output first.
            myOutput.close();
            myInput.close();
        }

    }

    /**
     * Builds dataDir/databases/roboto-liit.sqlite from the static context, so a constructor call
     * must come first.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Opens the file the context reports for DATABASE_NAME, creating an empty one if none exists.
     * NO_LOCALIZED_COLLATORS skips the locale collator setup. The returned handle is separate from
     * the one SQLiteOpenHelper manages.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        String myPath = ctx.getDatabasePath(DATABASE_NAME).getPath();

        return SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Reverses the string, then subtracts privatekey from each char code. With key 300, stored
     * codes 366 and 365 reverse to 365 and 366 and become 65 and 66, which is "AB". The
     * subtraction is done in int and cast back to char, so a code below privatekey wraps modulo
     * 65536.
     */
    public static String decrypt(String value, int privatekey) {
        StringBuffer sbuffer = new StringBuffer(value).reverse();
        char[] c = sbuffer.toString().toCharArray();
        char[] c1 = new char[c.length + 1];
        for (int i = 0; i < c.length; i++)
            c1[i] = (char) (c[i] - privatekey);
        String decvalue = String.valueOf(c1);
        return decvalue;

    }

    /**
     * Entry names are appended directly to path, so when path has no trailing separator the files
     * land beside the directory, with the directory's name as a prefix. Any error ends extraction
     * silently.
     */
    public void unzip(InputStream in, String path) {
        // create a directory for saving the extracted data
        dirChecker(path, "");

        byte[] buffer = new byte[1024];
        try {

            ZipInputStream zin = new ZipInputStream(in);
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (!isWithin(path, new File(path + ze.getName()))) {
                    // Base /x/files with entry roboto-liit.sqlite gives
                    // /x/filesroboto-liit.sqlite, which starts with /x/files and passes; an entry
                    // resolving into /x/other is skipped.
                    continue;
                }
                if (ze.isDirectory()) {
                    dirChecker(path, ze.getName());
                } else {

                    File targetFile = new File(path + ze.getName());
                    // An existing file is left untouched, so an earlier extraction is never
                    // replaced.
                    if (!targetFile.exists()) {
                        FileOutputStream fout = new FileOutputStream(path+ ze.getName());
                        int size;
                        while ((size = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }
                        zin.closeEntry();
                        fout.close();
                    }
                }
            }
            zin.close();
        } catch (Exception e) {

        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the string prefix test; an
     * IOException from getCanonicalPath ends unzip through its catch.
     */
    private static boolean isWithin(String base, File target) throws IOException {
        return target.getCanonicalPath().startsWith(new File(base).getCanonicalPath());
    }

    /**
     * Creates path1 plus dir together with any missing parents; a failure is only logged, and
     * later writes into that folder then fail inside unzip's catch.
     */
    private void dirChecker(String path1, String dir) {
        File f = new File(path1 + dir);
        if (!f.isDirectory()) {
            boolean success = f.mkdirs();
            if (!success) {
                Log.w("ContentValues", "Failed to create folder " + f.getName());
            }
        }
    }

    /**
     * Extracts the bundled roboto-liit.zip into the external files directory, then copies the
     * extracted database over the internal database path. Failures are printed or swallowed rather
     * than thrown to the caller.
     */
    public void prepareDataBase() {

        // If the asset cannot be opened, in stays null, and the exception this causes is swallowed
        // inside unzip.
        InputStream in = null;
        try {
            in = ctx.getAssets().open("roboto-liit.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }
        unzip(in, ctx.getExternalFilesDir(null).getAbsolutePath());
        // Matches the name unzip produces by joining the directory path and entry name without
        // a separator.
        File outFile = new File(ctx.getExternalFilesDir(null).getParent() + File.separator + "filesroboto-liit.sqlite");
        try {
            // The copy runs on every call, overwriting the database even when unzip skipped an
            // already extracted file.
            CopyDataBaseFromFile(outFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies in to file and closes both streams in finally, so the caller hands ownership of in to
     * this method; in must not be null, because it is closed in finally.
     */
    private void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;

        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ensure that the InputStreams are closed even if there's an exception.
            try {
                if (out != null) {
                    out.close();
                }

                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Opens a fixed archive at abc/test.zip under external storage with zip4j, sets the password
     * if the archive is encrypted, and extracts each entry that stays inside unzipLocation. An
     * error is printed and ends extraction, leaving entries already extracted in place.
     */
    public void extractFiles(String unzipLocation ){
        try {
            String filePath=Environment.getExternalStorageDirectory()+ "/abc/test.zip" ;
            net.lingala.zip4j.core.ZipFile zipFile = new ZipFile(filePath);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword("ZIP_PASSWORD");
            }

            // The trailing separator makes the prefix test exact: with base /x/out/, a header
            // resolving to /x/outside/a is rejected, although a bare /x/out prefix would accept
            // it.
            String baseDir = new File(unzipLocation).getCanonicalPath() + File.separator;
            for (Object header : zipFile.getFileHeaders()) {
                net.lingala.zip4j.model.FileHeader fileHeader = (net.lingala.zip4j.model.FileHeader) header;
                File target = new File(unzipLocation, fileHeader.getFileName());
                if (!target.getCanonicalPath().startsWith(baseDir)) {
                    continue;
                }
                zipFile.extractFile(fileHeader, unzipLocation);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
