/*
 * Robolectric tests that build QuoteDatabase as the screens do, then read the myDB file and
 * default preferences directly. The first build copies in 131 quotes, stores version 2 and marks
 * one quote for today. A stored version other than 2 brings the bundled file back, and a new day
 * moves the mark to the next id. Each helper opens a fresh connection, so every check sees what
 * the last construction wrote.
 */
package in.qualavel.love.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The daily quote, through QuoteDatabase as every screen creates it. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SQLiteDatabase open() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("myDB").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Joins the first column of every row with commas, so a one-row query returns just its value
     * and an empty result returns an empty string.
     */
    private String query(String sql) {
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery(sql, null)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) rows.append(rows.length() == 0 ? "" : ",").append(c.getString(0));
            return rows.toString();
        }
    }

    private void exec(String sql, Object... args) {
        try (SQLiteDatabase db = open()) {
            db.execSQL(sql, args);
        }
    }

    @Test
    public void firstRunCopiesTheBundledFileAndShowsOneQuote() throws Exception {
        // Closing right after construction is enough: the copy, the daily mark and the alarm are
        // all in place once construction returns.
        new QuoteDatabase(context).close();

        assertEquals("131", query("SELECT count(*) FROM Quotes WHERE _id BETWEEN 1 AND 131"));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 0));
        String shown = query("SELECT _id FROM Quotes WHERE shown=1");
        int id = Integer.parseInt(shown);
        assertTrue(id >= 1 && id <= 131);
        // The date column holds the day of the month, not a full date.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DATE)),
                query("SELECT date FROM Quotes WHERE shown=1"));

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(6, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, next.get(Calendar.MINUTE));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());

        // The same day, a second construction keeps the quote.
        new QuoteDatabase(context).close();
        assertEquals(shown, query("SELECT _id FROM Quotes WHERE shown=1"));
    }

    @Test
    public void anOtherStoredVersionGetsTheBundledFileBack() throws Exception {
        new QuoteDatabase(context).close();
        String first = query("SELECT quoteVal FROM Quotes WHERE _id=1");
        exec("UPDATE Quotes SET quoteVal=? WHERE _id=1", "changed");
        // db_ver 1 differs from the stored 2, so the next construction copies the bundled file
        // over the edited row.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 1).commit();

        new QuoteDatabase(context).close();

        assertEquals(first, query("SELECT quoteVal FROM Quotes WHERE _id=1"));

        // The version is stored again, so the next launch keeps the file.
        exec("UPDATE Quotes SET quoteLike=1 WHERE _id=1");
        new QuoteDatabase(context).close();
        // With the version matching again, the quoteLike edit survives, which shows that no second
        // copy happened.
        assertEquals("1", query("SELECT quoteLike FROM Quotes WHERE _id=1"));
    }

    @Test
    public void aNewDayFromSixMovesTheMarkOnAndWrapsAfterTheLastId() throws Exception {
        new QuoteDatabase(context).close();
        int today = Calendar.getInstance().get(Calendar.DATE);
        exec("UPDATE Quotes SET shown=0");
        // today % 31 + 1 always differs from today: the 31st gives 1 and the 15th gives 16. With
        // the mark on the last id, 131, this forces the new-day path.
        exec("UPDATE Quotes SET shown=1, date=? WHERE _id=131", today % 31 + 1);

        new QuoteDatabase(context).close();

        boolean fromSix = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 6;
        // Before 06:00 the mark stays on 131; from 06:00 it moves on and wraps from 131 to 1.
        assertEquals(fromSix ? "1" : "131", query("SELECT _id FROM Quotes WHERE shown=1"));
    }
}
