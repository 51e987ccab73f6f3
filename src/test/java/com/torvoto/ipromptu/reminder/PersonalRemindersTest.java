/*
 * Robolectric tests for personal reminders, driven the way a user would drive them: from the main
 * screen through the calendar reminder builder, the lists, the calendar, a reminder's own screen,
 * categories and custom repeat rules. Each test checks its result in three ways. It reads rows
 * straight from the app's SQLite database through one, inspects alarms on the shadow AlarmManager,
 * and collects the texts shown in the view tree. Most tests start from overview(), which marks
 * first use as done before MainActivity is built. The static helpers here are also used by
 * OtherScreensTest.
 */
package com.torvoto.ipromptu.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalRemindersTest {

    /**
     * Opens MyClassDb on the Robolectric application each time it is called. The tests rely on it
     * reading the same database the app's screens write to.
     */
    static SQLiteDatabase db() {
        return new MyClassDb(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    /**
     * Returns the first column of the first row as a string, or null when there are no rows.
     * Counts therefore come back as text, for example "0". try-with-resources closes the cursor.
     */
    static String one(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static android.app.NotificationManager notifications() {
        return (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        // Walks the tree depth first and adds each view before its children. Only TextViews that
        // are shown and have non-empty text are kept. A card whose title comes first yields
        // something like ["Today", "Buy milk", ...], which is why callers can read the title at
        // index 0.
        List<String> found = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        // Children of hidden groups are still visited, but isShown fails for them too, because it
        // also checks every ancestor.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    @Test
    public void firstReminderFromTheEmptyScreenIsStoredAlarmedAndShownForToday() throws Exception {
        // No firstuse preference is set here, so MainActivity opens in its first-use state.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        AppHost.settle();
        main.findViewById(R.id.shared).performClick();
        ActivityController<SharedReminderBuilder> shared = AppHost.open(screen, SharedReminderBuilder.class);
        // The shared button opens SharedReminderBuilder with mode 1.
        assertEquals(1, shared.getIntent().getIntExtra("mode", 0));
        shared.get().findViewById(R.id.cancel).performClick();
        AppHost.close(screen, shared);
        // After cancelling, the shared button is still showing, so the first-use screen remains.
        assertTrue(main.findViewById(R.id.shared).isShown());

        main.findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builderScreen = AppHost.open(screen, CalendarReminderBuilder.class);
        CalendarReminderBuilder builder = builderScreen.get();
        AppHost.fillAndAdd(builder, "Buy milk", R.id.today, 23, 30);
        // The builder reports RESULT_OK once the reminder is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(builder).getResultCode());

        // ReminderTime is stored as 12-hour text, so 23:30 is looked up as "11:30 PM".
        String id = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = ? AND ReminderTime = ?", "Buy milk", "11:30 PM");
        Calendar today = new GregorianCalendar();
        // A reminder for today stores its month and day, zero-based month mapped through
        // Util.monthNumStr. For example, day 5 of the fourth month gives "1:" + monthNumStr.get(3)
        // + ";2:5".
        assertEquals("1:" + Util.monthNumStr.get(today.get(Calendar.MONTH)) + ";2:" + today.get(Calendar.DATE),
                one("SELECT ReminderFormat FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        // Each reminder gets one SpecialEventCard row when it is made.
        assertEquals("1", one("SELECT count(*) FROM SpecialEventCard WHERE SpecialEventId = ?", id));
        // The two tables are joined on category._id = ReminderMaster._id. A reminder made without
        // picking a category reads "General".
        assertEquals("General", one("SELECT Category FROM category JOIN ReminderMaster ON category._id = ReminderMaster._id WHERE ReminderMasterId = ?", id));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Calendar alarm = new GregorianCalendar();
        // The next scheduled alarm must trigger today at 23:30 local time.
        alarm.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(today.get(Calendar.DATE), alarm.get(Calendar.DATE));
        assertEquals(23, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, alarm.get(Calendar.MINUTE));

        AppHost.close(screen, builderScreen);
        // After the builder closes, the today card shows the title "Today" first and then the new
        // reminder.
        List<String> shown = texts(main.findViewById(R.id.today_card_view));
        assertEquals("Today", shown.get(0));
        assertTrue(shown.contains("Buy milk"));
        // Adding the first reminder sets firstuse's "first" to false.
        assertFalse(main.getSharedPreferences("firstuse", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void reminderWithoutTextIsRefused() throws Exception {
        CalendarReminderBuilder builder = Robolectric.buildActivity(CalendarReminderBuilder.class).setup().get();
        // With empty text, the builder shows errortask, stays open and writes no row.
        AppHost.fillAndAdd(builder, "", R.id.today, 10, 0);
        assertEquals(View.VISIBLE, builder.findViewById(R.id.errortask).getVisibility());
        assertFalse(builder.isFinishing());
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
    }

    /** MainActivity after first use, showing the overview. */
    static ActivityController<MainActivity> overview() throws InterruptedException {
        // commit() writes the preference at once, before MainActivity is created, so the activity
        // reads false at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstuse", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        return screen;
    }

    /** Adds a reminder for today through the shown list's personal button, as the user does. */
    static void addToday(ActivityController<MainActivity> screen, String text, int hour) throws InterruptedException {
        // The search is limited to content_frame, where the personal button of the shown list
        // sits.
        screen.get().findViewById(R.id.content_frame).findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        AppHost.fillAndAdd(builder.get(), text, R.id.today, hour, 0);
        AppHost.close(screen, builder);
    }

    @Test
    public void overviewShowsSixOfTodayAndMoreOpensTheDayList() throws Exception {
        ActivityController<MainActivity> screen = overview();
        MainActivity main = screen.get();
        for (int k = 1; k <= 7; k++) {
            // The loop adds seven reminders for today at 13:00 through 19:00 (hour 12 + k).
            addToday(screen, "Task " + k, 12 + k);
        }
        // The add confirmation text appears under coordinatorLayout.
        assertTrue(texts(main.findViewById(R.id.coordinatorLayout)).contains("Reminder added to Calendar"));
        List<String> today = texts(main.findViewById(R.id.today_card_view));
        // The today card shows six of the seven. Filtering by the "Task " prefix leaves out the
        // card's other texts.
        assertEquals(6, today.stream().filter(t -> t.startsWith("Task ")).count());
        View more = main.findViewById(R.id.today_card_view).findViewById(R.id.morerem);
        // The card's more link replaces the overview with the full day list, titled "Today", which
        // holds all seven.
        more.performClick();
        AppHost.settle();
        assertEquals("Today", main.getTitle());
        ViewGroup list = main.findViewById(R.id.reminders);
        assertEquals(7, texts(list).stream().filter(t -> t.startsWith("Task ")).count());
        assertTrue(main.getSupportFragmentManager().a("today") instanceof RemindersDetail);
    }

    /** The cell of this day on the calendar's page in view. */
    static TextView dayCell(MainActivity main, int day) {
        // Asks the pager's adapter for the page at the current item and takes that page's view. It
        // returns null while the page has no view yet, which the await in the calendar test relies
        // on.
        ViewPager pager = main.findViewById(R.id.pager);
        View page = ((android.support.v4.a.j) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        if (page == null) return null;
        ViewGroup dates = page.findViewById(R.id.dates);
        for (int r = 0; r < dates.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) dates.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                // A cell's text starts with its day number, and any reminder text follows after a
                // newline. For "5\nBuy m", the part before the first newline, "5", is compared
                // with the day. Only shown cells count.
                if (cell.isShown() && cell.getText().toString().split("\n")[0].equals(String.valueOf(day))) return cell;
            }
        }
        return null;
    }

    @Test
    public void calendarShowsTheDaysReminderAndAddsOneFromTheDayDialog() throws Exception {
        ActivityController<MainActivity> screen = overview();
        MainActivity main = screen.get();
        addToday(screen, "Buy milk", 21);
        AppHost.chooseOption(main, R.id.calendar);
        int today = new GregorianCalendar().get(Calendar.DATE);
        // The condition checks dayCell again on each poll, because the page may not exist when the
        // calendar first opens. Only the prefix "Buy m" is checked in the cell.
        assertTrue(AppHost.await(() -> dayCell(main, today) != null && dayCell(main, today).getText().toString().contains("Buy m")));
        // The title strip shows the name of the current month, taken from MyClassDBHelper.months
        // by its zero-based index.
        assertEquals(MyClassDBHelper.months.get(new GregorianCalendar().get(Calendar.MONTH)), ((TextView) main.findViewById(R.id.pager_title_strip)).getText().toString());

        dayCell(main, today).performClick();
        // Tapping the cell opens a dialog fragment tagged "dialog"; the test waits until it is
        // added.
        assertTrue(AppHost.await(() -> main.getSupportFragmentManager().a("dialog") != null));
        Dialog day = AppHost.dialog(main, "dialog");
        assertTrue(texts(day.getWindow().getDecorView()).contains("Buy milk"));
        day.findViewById(R.id.add).performClick();
        // The day dialog's add button opens a popup, and the personal item opens the builder.
        AppHost.choosePopupItem(R.id.personalmenu);
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        // A builder opened from the calendar gets calendarEvent 1 and the tapped day as a string.
        assertEquals(1, builder.getIntent().getIntExtra("calendarEvent", 0));
        assertEquals(String.valueOf(today), builder.getIntent().getStringExtra("date"));
        AppHost.fillAndAdd(builder.get(), "Call Tom", R.id.today, 22, 0);
        AppHost.close(screen, builder);
        // After the builder closes, the same dialog lists both the old reminder and the new one.
        List<String> listed = texts(day.getWindow().getDecorView());
        assertTrue(listed.contains("Buy milk"));
        assertTrue(listed.contains("Call Tom"));
    }

    @Test
    public void overviewListsEachOfSeveralEveryDayReminders() throws Exception {
        ActivityController<MainActivity> screen = overview();
        for (String text : new String[] {"Walk dog", "Feed cat"}) {
            screen.get().findViewById(R.id.content_frame).findViewById(R.id.personal).performClick();
            ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
            // Both reminders repeat every day at 23:00, and both must be listed on today's card.
            AppHost.fillAndAdd(builder.get(), text, R.id.everyday, 23, 0);
            AppHost.close(screen, builder);
        }
        List<String> today = texts(screen.get().findViewById(R.id.today_card_view));
        assertTrue(today.contains("Walk dog"));
        assertTrue(today.contains("Feed cat"));
    }

    /** The shown view, under the screen's content, whose text is this. */
    static TextView withText(View root, String text) {
        // Returns the first shown TextView, depth first, whose text equals the given text exactly,
        // or null if there is none.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View rowOf(View text) {
        View row = text;
        while (!(row.getParent() instanceof LinearLayout && ((View) row.getParent()).getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void personalListSwipeCompletesThenDeletes() throws Exception {
        ActivityController<MainActivity> screen = overview();
        MainActivity main = screen.get();
        addToday(screen, "Water plants", 20);
        AppHost.chooseOption(main, R.id.personal);
        RecyclerView list = main.findViewById(R.id.reminders);
        String id = one("SELECT ReminderMasterId FROM ReminderMaster WHERE ReminderTxt = 'Water plants'");

        // In the personal list, the first swipe marks the reminder done, with ReminderStatus 1.
        AppHost.swipe(list, rowOf(withText(list, "Water plants")));
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        // The list is looked up again after the swipe, before its row is read.
        list = main.findViewById(R.id.reminders);
        // Strike-through must be the only paint flag on the text.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, withText(list, "Water plants").getPaintFlags());

        // A second swipe on a completed row deletes it from the table and from the list.
        AppHost.swipe(list, rowOf(withText(list, "Water plants")));
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster WHERE ReminderMasterId = ?", id));
        assertEquals(null, withText(main.findViewById(R.id.reminders), "Water plants"));
    }

    /** In the builder, the user picks the end date from the end-date row's menu. */
    static void pickEndDate(CalendarReminderBuilder builder, Calendar end) throws InterruptedException {
        // Tapping the end-date text opens a popup; its date item opens a DatePickerDialog, which
        // is set and confirmed.
        builder.findViewById(R.id.enddatetxt).performClick();
        AppHost.choosePopupItem(R.id.datemenu);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    @Test
    public void overdueShowsUnfinishedRemindersPastTheirEndAndSwipeCompletesThem() throws Exception {
        // On New Year's Day no day of this year has passed, so nothing can be overdue yet.
        Assume.assumeFalse(new GregorianCalendar().get(Calendar.DAY_OF_YEAR) == 1);
        ActivityController<MainActivity> screen = overview();
        MainActivity main = screen.get();
        main.findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        // The end date is yesterday and the reminder repeats every day at 9:00. Once it is
        // backdated, every due day lies before today.
        Calendar yesterday = new GregorianCalendar();
        yesterday.add(Calendar.DATE, -1);
        pickEndDate(builder.get(), yesterday);
        AppHost.fillAndAdd(builder.get(), "Pay bill", R.id.everyday, 9, 0);
        AppHost.close(screen, builder);
        // The reminder was made a week ago, or on New Year's Day if that is later (the calendars
        // show this year only): every day since, up to yesterday, it was due.
        Calendar made = new GregorianCalendar();
        // When today is the year's third day, seven days back falls in the previous year, so made
        // moves to the first day of this year.
        made.add(Calendar.DATE, -7);
        if (made.get(Calendar.YEAR) < yesterday.get(Calendar.YEAR)) made = new GregorianCalendar(yesterday.get(Calendar.YEAR), Calendar.JANUARY, 1);
        // There is no WHERE clause, so every reminder row is backdated; this test has made only
        // one. The stored month is one-based, hence the + 1.
        db().execSQL("UPDATE ReminderMaster SET ReminderSetYear = ?, ReminderSetMonth = ?, ReminderSetDate = ?",
                new Object[] {made.get(Calendar.YEAR), made.get(Calendar.MONTH) + 1, made.get(Calendar.DATE)});

        // The overdue option shows the reminder, and its more link opens the full list titled
        // "Overdue".
        AppHost.chooseOption(main, R.id.overdue);
        assertTrue(texts(main.findViewById(R.id.reminders)).contains("Pay bill"));
        main.findViewById(R.id.reminders).findViewById(R.id.morerem).performClick();
        AppHost.settle();
        assertEquals("Overdue", main.getTitle());
        RecyclerView list = main.findViewById(R.id.reminders);
        assertTrue(texts(list).contains("Pay bill"));

        // In the overdue list, a swipe completes the reminder (status 1) and the row drops out of
        // the list.
        AppHost.swipe(list, rowOf(withText(list, "Pay bill")));
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderTxt = 'Pay bill'"));
        assertEquals(null, withText(main.findViewById(R.id.reminders), "Pay bill"));
    }

    /** The user taps the row of this reminder in the list shown, which opens its screen. */
    static <T extends Activity> ActivityController<T> openRow(ActivityController<MainActivity> screen, String text, Class<T> type) throws InterruptedException {
        View row = withText(screen.get().findViewById(R.id.content_frame), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return AppHost.open(screen, type);
    }

    @Test
    public void reminderScreenEditsMovingTheAlarmThenCompletesAndDeletes() throws Exception {
        ActivityController<MainActivity> screen = overview();
        addToday(screen, "Pay rent", 20);
        AppHost.chooseOption(screen.get(), R.id.personal);

        ActivityController<PersonalReminderView> view = openRow(screen, "Pay rent", PersonalReminderView.class);
        // 20:00 is shown as zero-padded 12-hour text, "08:00 PM".
        assertEquals("08:00 PM", ((TextView) view.get().findViewById(R.id.alarmtimetxt)).getText().toString());
        view.get().findViewById(R.id.editrem).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(view, CalendarReminderBuilder.class);
        assertEquals("Pay rent", ((TextView) builder.get().findViewById(R.id.remText)).getText().toString());
        // Editing changes only the time, to 21:15, which shows as "09:15 PM" on the screen and in
        // ReminderTime.
        AppHost.setTime(builder.get().findViewById(R.id.radiotime), 21, 15);
        builder.get().findViewById(R.id.add).performClick();
        AppHost.settle();
        AppHost.close(view, builder);
        assertEquals("09:15 PM", ((TextView) view.get().findViewById(R.id.alarmtimetxt)).getText().toString());
        assertTrue(texts(view.get().findViewById(R.id.coordinatorLayout)).contains("Reminder Updated in Calendar"));
        assertEquals("09:15 PM", one("SELECT ReminderTime FROM ReminderMaster WHERE ReminderTxt = 'Pay rent'"));
        AlarmManager alarms = (AlarmManager) view.get().getSystemService(Context.ALARM_SERVICE);
        Calendar moved = new GregorianCalendar();
        moved.set(Calendar.HOUR_OF_DAY, 21);
        moved.set(Calendar.MINUTE, 15);
        // Both times are cut to whole minutes (ms / 60000), because moved keeps the current
        // seconds and milliseconds.
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() / 60000 == moved.getTimeInMillis() / 60000));

        // Complete closes the reminder screen. The list row then shows strike-through, and
        // ReminderStatus is 1.
        view.get().findViewById(R.id.complete).performClick();
        AppHost.close(screen, view);
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderTxt = 'Pay rent'"));
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, withText(screen.get().findViewById(R.id.reminders), "Pay rent").getPaintFlags());

        view = openRow(screen, "Pay rent", PersonalReminderView.class);
        // Delete also closes the screen and removes the only reminder.
        view.get().findViewById(R.id.delete).performClick();
        AppHost.close(screen, view);
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
        assertEquals(null, withText(screen.get().findViewById(R.id.reminders), "Pay rent"));
    }

    /** The row of the list view that shows this category. */
    static View categoryRow(ListView categories, String name) {
        // Searches only the rows the ListView has laid out, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (((TextView) row.findViewById(R.id.categorynametxt)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    static void enterCategory(CategoryManager manager, String name) throws InterruptedException {
        ((TextView) manager.findViewById(R.id.category)).setText(name);
        manager.findViewById(R.id.addcategory).performClick();
        AppHost.settle();
    }

    @Test
    public void categoriesAreAddedOnceRenamedRecolouredAndPickedForAReminder() throws Exception {
        ActivityController<MainActivity> screen = overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        builder.get().findViewById(R.id.catglayout).performClick();
        ActivityController<CategoryManager> categories = AppHost.open(builder, CategoryManager.class);
        CategoryManager manager = categories.get();
        ListView list = manager.findViewById(R.id.categories);

        enterCategory(manager, "Work");
        assertTrue(categoryRow(list, "Work") != null);
        // Adding a name that already exists shows a toast and writes no second row.
        enterCategory(manager, "Work");
        assertEquals("Category already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", one("SELECT count(*) FROM category WHERE Category = 'Work'"));

        // The row's edit button loads its name into the field, and the next add renames it.
        categoryRow(list, "Work").findViewById(R.id.edit).performClick();
        assertEquals("Work", ((TextView) manager.findViewById(R.id.category)).getText().toString());
        enterCategory(manager, "Office");
        assertEquals("0", one("SELECT count(*) FROM category WHERE Category = 'Work'"));

        categoryRow(list, "Office").findViewById(R.id.pallete).performClick();
        AppHost.settle();
        // The colour dialog's content holds a row of swatches. Index 1 in its first row is
        // expected to be colors.get(1).
        ViewGroup palette = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(1).performClick();
        int blue = android.graphics.Color.parseColor(CategoryManager.colors.get(1));
        // The colour is stored as the decimal text of Color.parseColor's int.
        assertEquals(String.valueOf(blue), one("SELECT CategoryColor FROM category WHERE Category = 'Office'"));

        View office = categoryRow(list, "Office");
        // Clicking the row picks that category. After the manager closes, the builder shows its
        // name in that colour.
        list.performItemClick(office, list.indexOfChild(office), 0);
        AppHost.close(builder, categories);
        TextView chosen = builder.get().findViewById(R.id.category);
        assertEquals("Office", chosen.getText().toString());
        assertEquals(blue, chosen.getCurrentTextColor());

        AppHost.fillAndAdd(builder.get(), "Clear the desk", R.id.today, 22, 30);
        AppHost.close(screen, builder);
        Spanned shown = (Spanned) withText(screen.get().findViewById(R.id.today_card_view), "Clear the desk").getText();
        // Today's card shows the reminder's text as a Spanned whose first ForegroundColorSpan has
        // the category colour.
        assertEquals(blue, shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void customRuleOfWeekdayAndWeekNumberInChosenMonthsIsStored() throws Exception {
        ActivityController<MainActivity> screen = overview();
        screen.get().findViewById(R.id.personal).performClick();
        ActivityController<CalendarReminderBuilder> builder = AppHost.open(screen, CalendarReminderBuilder.class);
        // The custom button opens ReminderBuilder, where the repeat rule is built from weekday,
        // week number and month toggles.
        builder.get().findViewById(R.id.custom).performClick();
        ActivityController<ReminderBuilder> rule = AppHost.open(builder, ReminderBuilder.class);
        ReminderBuilder days = rule.get();
        withText(days.findViewById(R.id.weeks), "Mon").performClick();
        ((ViewGroup) days.findViewById(R.id.weeknumlayout)).getChildAt(1).performClick();
        withText(days.findViewById(R.id.monthsonly), "Mar").performClick();
        withText(days.findViewById(R.id.monthsonly), "Sep").performClick();
        // Whitespace in the summary is collapsed before comparing.
        assertEquals("2nd Mon in Mar, Sep", ((TextView) days.findViewById(R.id.result)).getText().toString().replaceAll("\\s+", " ").trim());
        days.findViewById(R.id.save).performClick();
        AppHost.close(builder, rule);

        ((TextView) builder.get().findViewById(R.id.remText)).setText("Team lunch");
        // The time is set directly and add is pressed, rather than calling fillAndAdd, so the
        // custom rule stays selected.
        AppHost.setTime(builder.get().findViewById(R.id.radiotime), 12, 30);
        builder.get().findViewById(R.id.add).performClick();
        AppHost.settle();
        // The rule rows hang off ReminderDetail, so the detail id is found through the reminder's
        // text.
        String detail = one("SELECT ReminderDetailId FROM ReminderDetail JOIN ReminderMaster USING (ReminderMasterId) WHERE ReminderTxt = 'Team lunch'");
        // Week is trimmed, so surrounding spaces in the stored weekday don't matter. There is one
        // month row for each chosen month: Mar and Sep give 2.
        assertEquals("Mon", one("SELECT Week FROM ReminderWeekEntry WHERE ReminderDetailId = ?", detail).trim());
        assertEquals("2", one("SELECT WeekNum FROM ReminderWeekNumEntry WHERE ReminderDetailId = ?", detail));
        assertEquals("2", one("SELECT count(*) FROM ReminderMonthEntry WHERE ReminderDetailId = ?", detail));
    }

    @Test
    public void overviewSwipeCompletesThenDeletes() throws Exception {
        ActivityController<MainActivity> screen = overview();
        addToday(screen, "Stretch", 19);
        ViewGroup today = screen.get().findViewById(R.id.today_card_view);
        // Four getParent steps lead from the text up to the swipeable view of the overview card
        // row. This depends on how deep the text sits in the card's layout.
        AppHost.swipe(today, (View) withText(today, "Stretch").getParent().getParent().getParent().getParent());
        assertEquals("1", one("SELECT ReminderStatus FROM ReminderMaster WHERE ReminderTxt = 'Stretch'"));
        today = screen.get().findViewById(R.id.today_card_view);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, withText(today, "Stretch").getPaintFlags());

        // On the overview, a second swipe also deletes the reminder once it has been completed.
        AppHost.swipe(today, (View) withText(today, "Stretch").getParent().getParent().getParent().getParent());
        assertEquals("0", one("SELECT count(*) FROM ReminderMaster"));
    }
}
