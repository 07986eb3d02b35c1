// Stand-in for TimeSelector under its obfuscated name: a plain DatePickerDialog limited to the start and
// end times ("yyyy-MM-dd HH:mm..."); the chosen day, at the start time's hour and minute, goes to the
// ResultHandler as "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class b {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final DatePickerDialog dialog;

    /** ResultHandler */
    public interface b_2 {
        void handle(String time);
    }

    /** MODE: YMD picks the day only, as this dialog does. */
    public enum a_2 {
        YMD
    }

    public b(Context context, final b_2 resultHandler, String startDate, String endDate) {
        final Calendar start = parse(startDate);
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar chosen = (Calendar) start.clone();
            chosen.set(year, month, day);
            resultHandler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(chosen.getTime()));
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(parse(endDate).getTimeInMillis());
    }

    private static Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time: " + text, e);
        }
        return calendar;
    }

    /** setMode: only YMD exists, which is what this picker shows. */
    public void a(a_2 mode) {
    }

    /** setIsLoop: the wheels' looping; a date picker has no wheels. */
    public void a(boolean loop) {
    }

    /** show */
    public void a() {
        dialog.show();
    }

    /** dismiss */
    public void b() {
        dialog.dismiss();
    }
}
