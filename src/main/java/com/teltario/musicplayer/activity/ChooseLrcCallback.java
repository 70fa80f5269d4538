/*
 * Links a file picked in the file chooser to one song shown on ActivityAudioPlay.
 */
package com.teltario.musicplayer.activity;

import com.ytwd.filechoose.dialog.FileChooseDialog;
import com.ytwd.greendao.SongInfo;

/** Stores the chosen file as the song's lyrics and shows them. */
class ChooseLrcCallback implements FileChooseDialog.Callback {
    final ActivityAudioPlay activity;
    final SongInfo audioInfo;

    ChooseLrcCallback(ActivityAudioPlay activity, SongInfo audioInfo) {
        this.activity = activity;
        this.audioInfo = audioInfo;
    }

    @Override
    public void onFileChosen(String path) {
        audioInfo.setLrcPath(path);
        // Written to the database before display, so the link outlasts the screen; bindLrc then
        // reads the path just set.
        activity.daoSession.getSongInfoDao().update(audioInfo);
        activity.bindLrc(audioInfo);
    }
}
