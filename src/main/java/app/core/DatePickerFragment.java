package app.core;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * The order expiration's date picker: the served material date picker, in the app's date locale,
 * telling its listener of the date chosen with itself as the view.
 */
public class DatePickerFragment extends DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragment view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerFragment newInstance(OnDateSetListener listener, DateLocale locale, int year, int monthOfYear, int dayOfMonth) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.initialize((view, y, m, d) -> listener.onDateSet(fragment, y, m, d), year, monthOfYear, dayOfMonth);
        fragment.setLocale(locale.getLocale());
        return fragment;
    }
}
