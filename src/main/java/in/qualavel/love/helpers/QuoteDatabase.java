/*
 * Keeps a bundled SQLite quote database in the app's databases folder and rotates one quote of the
 * day. The constructor copies the database from assets on first run or when the stored version
 * differs. Otherwise it advances the shown quote once a new day has started after 06:00. Each
 * query method opens its own connection into the shared database field and closes it in finally,
 * so calls run one after another and need the static path set by initDatabase. loadQuote fills the
 * public quoteText, quoteAuthor and quoteLike fields for callers to read.
 */
package in.qualavel.love.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import in.qualavel.love.model.Quote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class QuoteDatabase extends SQLiteOpenHelper {

	/**
	 * Filled by loadQuote, and null until a quote has been loaded.
	 */
	public String quoteText = null;
	public String quoteAuthor = null;
	private static String databaseName = "myDB";
	/**
	 * Day of month stored with the current quote, read by refreshDailyQuote.
	 */
	public int lastDate;
	/**
	 * Set by getCurrentQuoteId, and keeps its previous value (initially 0) when no row is marked
	 * shown.
	 */
	public int currentQuoteId;
	public int quoteLike;
	public static String tableName = "Quotes";

	private static String databasePath;
	private SQLiteDatabase database;
	private final Context context;


	
    public QuoteDatabase(Context applicationContext) throws IOException {
        // The version 2 here must match thisDb in initDatabase and createDatabase, which is stored
        // under db_ver.
        super(applicationContext, databaseName, null, 2); //Db Version
        this.context = applicationContext;
        initDatabase();
    }

    private void initDatabase() throws IOException {
        // The database is deleted via getDatabasePath, so this path is that file's folder.
        databasePath = context.getDatabasePath(databaseName).getParent() + File.separator;
        final boolean dbExists = databaseExists();
        if (dbExists) {
            SharedPreferences myPrefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // A missing db_ver reads as 1, so a database with no recorded version is replaced by
            // the bundled copy.
            int currentDb = myPrefs.getInt("db_ver", 1);
            int thisDb =  2;  //Db Version
            if ( thisDb != currentDb)
            {
                final boolean delDbOp = context.getDatabasePath(databaseName).delete();
                if (!delDbOp)  Log.d("DataBaseHelper", "Unable to update database");
			else
			{
				copyDatabaseFromAssets();
				myPrefs.edit().putInt("db_ver", thisDb).commit();
				Log.d("DB_Update", "Copying Database");
			}
            }
            // Runs after any replacement, using the row currently marked shown=1.
            refreshDailyQuote(getCurrentQuoteId());
        }
        if (!dbExists) {
            createDatabase();

        }
    }
	
	
	private void refreshDailyQuote(int quoteId)
	{
		openReadWrite();
		Cursor cursor = null;
		try
		{
			
			String query = "SELECT * FROM  " + tableName + " WHERE _id="+quoteId;
			cursor = database.rawQuery(query, null); 
			// If the row is missing, the error is caught and logged, so lastDate keeps its old
			// value.
			final int dateN = cursor.getColumnIndex("date");
			cursor.moveToFirst();
			if (cursor != null) {
				lastDate = cursor.getInt(dateN);
			}
		}
		catch (Exception e) {
	       	 	  
    		Log.e("Error", "Error", e);
    		}
		finally
		{
			if (cursor != null) cursor.close();
			if(database!=null)
	    	 {
	    		 close();
	    	 }
		}
		
		
		final Calendar cal = Calendar.getInstance();
		int currentDate = cal.get(Calendar.DATE);
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		// Advances only on a new day of the month and only from 06:00 onward, matching the alarm
		// time. On the 15th at 07:00 with lastDate 14 the quote moves on; at 05:30 it does not.
		if (currentDate != lastDate && currentHour >= 6) {
			clearShown(quoteId);
			int nextQuoteId;
			// After the last id the rotation wraps to 1, so 131 becomes 1 and 40 becomes 41.
			if (quoteId == 131) {
				nextQuoteId = 1;
			} else {
				nextQuoteId = quoteId + 1;
			}
			markAsShown(nextQuoteId);
			markDateAdded(nextQuoteId);
			updateDate(nextQuoteId);
		}

	}
	private void scheduleDailyAlarm() {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		// Targets the next 06:00. At 05:30 the alarm is set for 06:00 today; at 09:15 it is set
		// for 06:00 tomorrow.
		if (currentHour >= 6) cal.add(Calendar.DAY_OF_WEEK, 1);
		cal.set(Calendar.HOUR_OF_DAY, 6);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
	}

    private boolean databaseExists() {

        SQLiteDatabase checkDB = null;

		try {
			// Opening the computed path read-only tests whether the file exists as a database; a
			// failure is logged and reported as false.
			checkDB = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
						SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			Log.d("Database_Error","Not opened");
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
    }
	
	private void copyDatabaseFromAssets() throws IOException {
		InputStream databaseInputStream = context.getAssets().open(
				databaseName);

		String outFileName = databasePath + databaseName;


		OutputStream databaseOutputStream = new FileOutputStream(	outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies the asset named myDB in 1 KB chunks until read returns -1 at the end of the
		// stream.
		while ((length = databaseInputStream.read(buffer)) > 0) {
			databaseOutputStream.write(buffer, 0, length);
		}
		databaseOutputStream.flush();
		databaseOutputStream.close();
		databaseInputStream.close();
	}
	public void createDatabase() {
		// Lets the helper create the database file and folder before the copy overwrites the file
		// with the asset.
		this.getReadableDatabase();
		try {


				copyDatabaseFromAssets();
				SharedPreferences myPrefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = myPrefs.edit();
				int thisDb = 2;
				editor.putInt("db_ver", thisDb);
				editor.commit();

		} catch (IOException e) {

				// A failed copy is fatal, and because Error is not an IOException, callers cannot
				// catch it as one.
				throw new Error("Error copying database");

		}

		final Random random = new Random();
		// quote ids run from 1 to 131
		int randomId = random.nextInt(131) + 1;
		// On first run the rotation starts at a random quote and the first daily alarm is
		// scheduled.
		markAsShown(randomId);
		markDateAdded(randomId);
		updateDate(randomId);
		scheduleDailyAlarm();
	}

	/**
	 * The tables come from the copied asset, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {


	}

	@Override
	public void onUpgrade(SQLiteDatabase myDB, int oldVersion, int newVersion) {
		 
	}
	
	public void markAsShown(int quoteID)
    {
		openReadWrite();
    	 try
    	 {
    		 database.execSQL("UPDATE " + tableName + " SET shown=1 "
	                    + "WHERE _id=" + quoteID);
    	 }
    	 catch (Exception e) {
    	       	 	  
     		// Errors are logged and swallowed, so callers cannot tell whether the row changed.
     		Log.e("Error", "Error", e);
     		}
    	 finally
    	 {
    		 if(database!=null)
        	 {
        		 close();
        	 }
    	 }
    }
	
	public void openReadOnly()
    {
		 database = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
	                SQLiteDatabase.OPEN_READONLY);
    }
	public void updateDate(int index)
	{
		int dayOfMonth;
		Calendar cal = Calendar.getInstance();
		dayOfMonth = cal.get(Calendar.DATE);
		openReadWrite();
		try
		{
			// Stores only the day of month, which refreshDailyQuote later compares with today's.
			database.execSQL("UPDATE " + tableName + " SET date="+dayOfMonth+" "
	                    + "WHERE _id=" + index);
		}
		catch (Exception e) {
    	       	 	  
    		Log.e("Error", "Error", e);
    		}
		finally
		{
			if(database!=null)
	    	 {
	    		 close();
	    	 }
		}
	}
	public void openReadWrite()
    {
		 database = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
	                SQLiteDatabase.OPEN_READWRITE);
    }
	
	public void clearShown(int quoteID)
    {
		openReadWrite();
   	 try
   	 {
   		 database.execSQL("UPDATE " + tableName + " SET shown=0 "
	                    + "WHERE _id=" + quoteID);
   	 }
   	catch (Exception e) {
   	       	 	  
     		Log.e("Error", "Error", e);
     		}
   	 finally
   	 {
   		 if(database!=null)
    	 {
    		 close();
    	 }
   	 }
    }
	/**
	 * Closes the connection opened by openReadOnly or openReadWrite, as well as any connection
	 * held by the helper itself.
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}
	public int getCurrentQuoteId()
	{
		openReadOnly();
		Cursor cursor = null;
		try
		{
			String query = "SELECT * FROM  " + tableName + " WHERE shown=1";
			cursor = database.rawQuery(query, null); 
			final int quoteIdN = cursor.getColumnIndex("_id");
			// Takes the first row with shown=1. Rotation clears the old row before marking the
			// next one.
			cursor.moveToFirst();
			if (cursor != null) {
				currentQuoteId = cursor.getInt(quoteIdN);
			}
		}
		catch (Exception e) {
	       	 	  
    		Log.e("Error", "Error", e);
    		}
		finally
		{
			if (cursor != null) cursor.close();
			 if(database!=null)
	    	 {
	    		 close();
	    	 }
		}
		return currentQuoteId;
	}
	public void markDateAdded(int index)
	{
		openReadWrite();
		try
		{
			// datetime() with no arguments gives SQLite's current date and time in UTC.
			database.execSQL("UPDATE " + tableName + " SET dateadd=datetime() "
	                    + "WHERE _id=" + index);
		}
		catch (Exception e) {
    	       	 	  
    		Log.e("Error", "Error", e);
    		}
		finally
		{
			if(database!=null)
	    	 {
	    		 close();
	    	 }
		}
	}
	public List<Quote> getAllQuotes() {
		List<Quote> quoteList = new ArrayList<>();
		// Select All Query
		String selectQuery = "SELECT * FROM " + tableName;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Quote quote = new Quote();
				// Columns are read by position as id, text and author, so this depends on the
				// table's column order.
				quote.setId(Integer.parseInt(cursor.getString(0)));
				quote.setText(cursor.getString(1));
				quote.setAuthor(cursor.getString(2));
				quoteList.add(quote);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		// return quote list
		return quoteList;
	}
	public void loadQuote(int quoteId)
	{
		openReadOnly();
		Cursor cursor = null;
		try
		{
			
			String query = "SELECT * FROM  " + tableName + " WHERE _id="+quoteId;
			cursor = database.rawQuery(query, null); 
			final int quoteN = cursor.getColumnIndex("quoteVal");
			final int authorN = cursor.getColumnIndex("quoteAuth");
			final int likeN = cursor.getColumnIndex("quoteLike");
			cursor.moveToFirst();
			if (cursor != null) {
				quoteText = cursor.getString(quoteN);
				quoteAuthor = cursor.getString(authorN);
				quoteLike = cursor.getInt(likeN);
			}
		}
		catch (Exception e) {
	       	 	  
    		Log.e("Error", "Error", e);
    		}
		finally
		{
			if (cursor != null) cursor.close();
			if(database!=null)
	    	 {
	    		 close();
	    	 }
		}

	}

}
