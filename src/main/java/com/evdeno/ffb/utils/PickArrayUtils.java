/*
 * A single-choice list dialog whose views and button handlers are wired once in the constructor,
 * while setList and setSureListener only store their values. show builds the adapter from whatever
 * list is current at that moment, checks row 0 and then sizes the window. The Sure handler reads
 * the checked row at click time and looks it up in the stored list, so setList belongs before
 * show.
 */
package com.evdeno.ffb.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.ffb.R;

import java.util.ArrayList;

/**
 * A dialog that lets the user pick one of a list of names (layout pick_array_z). Built in a chain:
 * setList, setTitle, setSureListener, show. Sure passes the chosen name to the listener; the first
 * name is chosen until the user picks another.
 */
public class PickArrayUtils {

    /**
     * Receives the name at the checked row, and only when a valid row is checked.
     */
    public interface onSureListener {
        void onSureClick(String msg);
    }

    private final Dialog dialog;
    private final TextView titleText;
    private final ListView listView;
    /**
     * Starts empty so that show before setList displays no rows and skips the preselection.
     */
    private ArrayList<String> list = new ArrayList<>();
    private onSureListener sureListener;

    public PickArrayUtils(Context context) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.pick_array_z);
        titleText = (TextView) dialog.findViewById(R.id.pick_array_title);
        listView = (ListView) dialog.findViewById(R.id.pick_array_list);
        // Single-choice mode keeps one checked row, which getCheckedItemPosition reports on Sure.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.findViewById(R.id.pick_array_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.pick_array_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before dismissing; this is -1 when nothing is checked, for example with an
                // empty list.
                int pos = listView.getCheckedItemPosition();
                dialog.dismiss();
                // The bounds check turns an empty list or an unchecked row into a plain dismiss
                // with no callback.
                if (sureListener != null && pos >= 0 && pos < list.size()) {
                    sureListener.onSureClick(list.get(pos));
                }
            }
        });
    }

    public PickArrayUtils setList(ArrayList<String> list) {
        // Only stored here; the rows shown are fixed when show builds the adapter.
        this.list = list;
        return this;
    }

    public PickArrayUtils setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public PickArrayUtils setSureListener(onSureListener listener) {
        this.sureListener = listener;
        return this;
    }

    public PickArrayUtils show() {
        listView.setAdapter(new ArrayAdapter<>(dialog.getContext(),
                android.R.layout.simple_list_item_single_choice, list));
        if (!list.isEmpty()) {
            // Preselects the first name so Sure works without a tap.
            listView.setItemChecked(0, true);
        }
        dialog.show();
        // Full screen width, with the height fitted to the title, the list and the buttons.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
