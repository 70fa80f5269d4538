/*
 * Starts at the external storage directory and rebuilds the list each time a folder is opened.
 * entries and adapter are filled in step, so a click position indexes both. Picking a file calls
 * the Callback and dismisses the dialog, so setCallback has to run before the user can pick.
 */
package com.ytwd.filechoose.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltario.music.player.zenfone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses folders from external storage: ".." goes up, a folder opens, a file is handed to the
 * Callback and closes the dialog. The only caller passes false (choose a file, not a folder).
 */
public class FileChooseDialog extends Dialog implements AdapterView.OnItemClickListener {
    /** Receives the chosen file. */
    public interface Callback {
        void onFileChosen(String path);
    }

    private Callback callback;
    /**
     * Holds the files in the same order as the adapter's names; open clears and refills both
     * together.
     */
    private final List<File> entries = new ArrayList<File>();
    private final ArrayAdapter<String> adapter;
    private final TextView pathView;

    public FileChooseDialog(Context context, boolean chooseFolder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_choose_dialog);
        pathView = (TextView) findViewById(R.id.tv_file_path);
        adapter = new ArrayAdapter<String>(context, R.layout.item_text);
        ListView list = (ListView) findViewById(R.id.lv_files);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        open(Environment.getExternalStorageDirectory());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Lists folder: its parent as "..", then its folders, then its files, each by name. */
    private void open(File folder) {
        pathView.setText(folder.getAbsolutePath());
        entries.clear();
        adapter.clear();
        // A folder with no parent gets no ".." row, so the user can go no higher.
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        // null when the folder cannot be listed, which leaves only the ".." row.
        File[] files = folder.listFiles();
        if (files != null) {
            // File compares by path name, so each group comes out in path-name order.
            Arrays.sort(files);
            // Makes two passes over the same sorted array: folders first, marked with a trailing
            // "/", then files.
            for (boolean folders : new boolean[] {true, false}) {
                for (File file : files) {
                    if (file.isDirectory() == folders) {
                        entries.add(file);
                        adapter.add(folders ? file.getName() + "/" : file.getName());
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = entries.get(position);
        // The ".." row holds a real folder, so going up takes the same path as opening a folder.
        if (file.isDirectory()) {
            open(file);
        } else {
            callback.onFileChosen(file.getAbsolutePath());
            dismiss();
        }
    }
}
