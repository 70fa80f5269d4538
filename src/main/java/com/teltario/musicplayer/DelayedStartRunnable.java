package com.teltario.musicplayer;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.TitleKeyGenerator;
import com.ytwd.greendao.SongInfo;
import com.ytwd.greendao.SongInfoDao;
import com.ytwd.greendao.SongInfoDao$Properties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the file of MainActivity's VIEW intent as the only song in the queue: the library's song
 * of that path, else a new stored one named after the file with the length MediaPlayer finds and, as the
 * library scan stores a song it knows little about, the unknown artist and album and the path's title key.
 */
class DelayedStartRunnable implements Runnable {
    final MainActivity activity;

    DelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String path = activity.getIntent().getData().getPath();
        SongInfoDao dao = AsusMusicPlayerApplication.getNoteDao().getSongInfoDao();
        List<SongInfo> known = dao.h().a(SongInfoDao$Properties.Path.a(path)).b();
        SongInfo song = known.isEmpty() ? new SongInfo() : known.get(0);
        if (known.isEmpty()) {
            String name = new File(path).getName();
            song.setPath(path);
            song.setDisplayName(name);
            song.setTitle(name.replaceFirst("\\.[^.]*$", ""));
            song.setArtist(activity.getString(R.string.unknow_singer));
            song.setAlbum(activity.getString(R.string.unknow_album));
            song.setTitleKey(new TitleKeyGenerator().generate(path));
            song.setDuration("0");
            // Stored, so that it can be marked favourite and listed as recently played.
            dao.insert(song);
        }
        AudioService.playList = new ArrayList<SongInfo>();
        AudioService.playList.add(song);
        MainActivity.playStarted = true;
        AudioService.play(activity, 0);
        if (known.isEmpty() && AudioService.player.isPlaying()) {
            song.setDuration("" + AudioService.player.getDuration());
            dao.d(song);
        }
    }
}
