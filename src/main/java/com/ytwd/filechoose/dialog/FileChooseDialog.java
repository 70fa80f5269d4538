package com.ytwd.filechoose.dialog;

import android.app.Dialog;
import android.content.Context;

/** File browser dialog that reports the chosen file's path. */
public class FileChooseDialog extends Dialog {
    /** Receives the chosen file. */
    public interface Callback {
        void onFileChosen(String path);
    }

    private final boolean chooseFolder;
    private Callback callback;

    public FileChooseDialog(Context context, boolean chooseFolder) {
        super(context);
        this.chooseFolder = chooseFolder;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
