package com.teltario.musicplayer;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;

class PlaybackUiHandler extends Handler {
    final MainActivity activity;
    PlaybackUiHandler(MainActivity ui) {
        super();
        activity = ui;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int progress = msg.arg1;
                break;
            case 1:
                activity.playButton.setBackgroundResource(R.drawable.icon_play_pause_small);
                com.facebook.drawee.d.a_2 controller = (com.facebook.drawee.d.a_2)activity.albumArt.getHierarchy();
                if(activity.themeName.equals("themeDefault")) {
                    controller.a(R.drawable.icon_cover_default);
                } else if(activity.themeName.equals("themeBlue")) {
                    controller.a(R.drawable.icon_cover_default_blue);
                } else if(activity.themeName.equals("themeGreen")) {
                    controller.a(R.drawable.icon_cover_default_green);
                } else if(activity.themeName.equals("themeOrange")) {
                    controller.a(R.drawable.icon_cover_default_orange);
                } else if(activity.themeName.equals("themeRed")) {
                    controller.a(R.drawable.icon_cover_default_red);
                } else if(activity.themeName.equals("themeDarkblue")) {
                    controller.a(R.drawable.icon_cover_default_darkblue);
                }

                if("SrcFromSysDb".equals(AudioService.playList.get(AudioService.currentIndex).getSource())){
                    Uri albumArtUri = ContentUris.withAppendedId(AlbumArtUris.albumArtUri,
                                Long.parseLong(AudioService.playList.get(AudioService.currentIndex).getAlbumId()));
                    activity.albumArt.setImageURI(albumArtUri);

                }else{
                    String albumArUrl = AudioService.playList.get(AudioService.currentIndex).getCoverPath();
                    if(!TextUtils.isEmpty(albumArUrl)){
                        activity.albumArt.setImageURI(Uri.parse(albumArUrl));
                    }
                }
                activity.smallTitle.setText(AudioService.playList.get(AudioService.currentIndex).getTitle());
                activity.smallSinger.setText(AudioService.playList.get(AudioService.currentIndex).getArtist());
                break;
        }
    }
}
