/*
 * Keeps one day as a Joda DateTime at local midnight and shows it in a label. The previous and
 * next buttons move it by one day, refresh the label and then tell the listener, if one is set.
 */
package de.dorvatra.koelner2go;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.Date;

/**
 * Bar on the map screen showing the chosen day, with controls for the previous and the next day.
 * A change passes the start of the chosen day to the listener.
 */
public class DateNavFragment extends android.support.v4.a.i {

    public interface DateChangedListener {
        void onDateChanged(Date date);
    }

    private DateChangedListener listener;
    /**
     * Starts at the beginning of today in the default time zone.
     */
    private DateTime day = new DateTime().withTimeAtStartOfDay();
    private TextView label;

    public static DateNavFragment create() {
        return new DateNavFragment();
    }

    public void setDateChangedListener(DateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_nav, container, false);
        label = (TextView) view.findViewById(R.id.date_label);
        view.findViewById(R.id.date_previous).setOnClickListener(v -> changeDay(-1));
        view.findViewById(R.id.date_next).setOnClickListener(v -> changeDay(1));
        // The label must exist before showDay runs, so this call follows the findViewById above.
        showDay();
        return view;
    }

    private void changeDay(int offset) {
        // Taking the start of the day again keeps the value at midnight, so toDate gives the first
        // instant of the chosen day.
        day = day.plusDays(offset).withTimeAtStartOfDay();
        showDay();
        if (listener != null) {
            listener.onDateChanged(day.toDate());
        }
    }

    private void showDay() {
        label.setText(DateFormat.getDateInstance(DateFormat.FULL).format(day.toDate()));
    }
}
